/*
 * Builds the Top Rated podcast screen as a table of rows assembled in code, then walks those rows
 * by child index to attach play, like and rating listeners. Each record is a list of strings read
 * at fixed positions, and the tab codes 0 to 3 select the trending, recent, top rated and folder
 * lists together with their matching playing sets. All playback goes through one shared
 * MediaPlayer. playNewSong stops whatever is playing, prepares the stream on a worker thread, and
 * then records currentPlayingSongId on the UI thread. stopCurrentSong releases the player and
 * resets the seek bar and time labels. Rating changes are posted to the podcast service and
 * written back into the in-memory records.
 */
package com.taldetec.biharkrishiradio;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Set;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Keeps all screen, playback and list state in instance fields, so each tab screen rebuilds its
 * content view from these fields instead of holding its own objects.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener  {
	// UI widgets
	public static Context jAppContext = null;
	/**
	 * Replaced each time a tab layout is inflated, so it always refers to the layout currently set
	 * as content.
	 */
	public static View audpodView = null;
	public TableLayout recentaudpodtablelayout;
	public TableRow recentaudpodtablerow;
	BottomNavigationView bottom_podcast_nav;
	/**
	 * When true, the next row play click first calls playAudio with StreamURL and clears the flag,
	 * so that call happens once each time the flag is set.
	 */
	boolean bPlayBtn;
	// Media player
	MediaPlayer mjMedialPlayerInstace;
	String StreamURL;
	private Handler myHandler,myPodcastMediaHandler;
	static int i=0;
	// Data containers
	ArrayList<ArrayList<String>> AudPodDataRecentDetailsArray;
	ArrayList<ArrayList<String>> AudPodDataTrendingDetailsArray;
	ArrayList<ArrayList<String>> AudPodDataTopRatedDetailsArray;
	/**
	 * Each inner list is one podcast record read by position: 0 folder path, 1 file name, 2 image
	 * name, 3 rating, 4 like count, 5 description, 6 display name.
	 */
	ArrayList<ArrayList<String>> PodFolderDetailsArray;

	/**
	 * Integer lists written by updateArray at a row position, one list per tab code.
	 */
	ArrayList<Integer> FolderArray;
	ArrayList<Integer> TrendingArray;
	ArrayList<Integer> RecentArray;
	ArrayList<Integer> TopRatedArray;
	// Share Manifest
	String manifestfoldername;
	String manifestsongname;
	boolean manifestsharedlink;
	String id;
	/**
	 * Song ids here have the form path + "/" + file. playNewSong clears a set before adding to it,
	 * so each set holds at most one id, and a rebuilt tab shows the stop icon only on that row.
	 */
	private Set<String> trendingPlayingSongs;
	private Set<String> recentPlayingSongs;
	private Set<String> topRatedPlayingSongs;
	private Set<String> folderPlayingSongs;
	/**
	 * Decides whether a Top Rated row shows the filled or the outlined like icon.
	 */
	private Set<String> topRatedLikedSongs;
	/**
	 * Set only after the stream has started, and cleared by stopCurrentSong only when a player
	 * instance exists.
	 */
	private String currentPlayingSongId = null; // Track currently playing song across tabs
	// Podcast
	String CurrentFolder;
	/**
	 * Inflates the shared list layout, fills the table with one row per top rated record, wires
	 * the bottom tabs and radio button, and then hands the finished rows to the play, like and
	 * rating wiring with tab code 2.
	 */
	public void DisplayAudPodTopRatedTableData() {

		// Drops runnables still queued on myHandler from the previous screen, so they cannot run
		// against views that are about to be replaced.
		this.myHandler.removeCallbacksAndMessages(null);

		// An empty list only shows the dialog and does not return. The screen is still built with
		// an empty table, and the listener loops below run zero times.
		if(AudPodDataTopRatedDetailsArray.size()==0)
		{
			final AlertDialog.Builder builder = new AlertDialog.Builder(jAppContext);
			builder.setTitle("Information");
			builder.setMessage("No files are in Top Rated");
			builder.setIcon(R.drawable.logo);
			builder.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface paramDialogInterface, int paramInt) {
					paramDialogInterface.cancel();
				}
			});
			final AlertDialog alert = builder.create();
			alert.show();
		}
		// Inflation and setContentView must come before the findViewById calls below, because
		// those calls search the new content view.
		LayoutInflater lf = (LayoutInflater) jAppContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		audpodView = lf.inflate(R.layout.activity_recent_audfile, null);
		setContentView(audpodView);
		bottom_podcast_nav =(BottomNavigationView)audpodView.findViewById(R.id.bottom_podcast);
		// The selection is set before the listener is attached, so no callback fires for it and
		// the screen is not rebuilt recursively.
		bottom_podcast_nav.setSelectedItemId(R.id.top_rated);
		bottom_podcast_nav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
			@Override
			public boolean onNavigationItemSelected(MenuItem item) {
				switch (item.getItemId())
				{
					case R.id.category:
						DisplayAudPodCategoryTableData();
						return true;
					case R.id.trending:
						DisplayAudPodTrendingTableData();
						return true;
					case R.id.top_rated:

						// Reselecting the current tab does nothing except keep it highlighted.
						return true;
					case R.id.recent:
						DisplayAudPodRecentTableData();
						return true;
				}

				return false;
			}
		});
		ImageButton radioIcon = (ImageButton)findViewById(R.id.radio_icon);
		radioIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Playback is stopped before switching to the radio layout. All four playing sets
				// are then cleared so that rebuilt tabs show play icons; the liked set is kept.
				stopAndReleaseMediaPlayer();
				SetContentViewRadio();
				trendingPlayingSongs.clear();
				recentPlayingSongs.clear();
				topRatedPlayingSongs.clear();
				folderPlayingSongs.clear();
			}
		});
		//For Dynamically created TableLayout
		recentaudpodtablelayout = (TableLayout) findViewById(R.id.jrecentaudpodtablelayout);
		for (int i = 0; i < AudPodDataTopRatedDetailsArray.size(); i++) {
			//Row
			recentaudpodtablerow = new TableRow(this);
			// Each row has a fixed height of 600 px and is filled by one vertical container.
			TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 600, 3.0f);
			recentaudpodtablerow.setLayoutParams(lp);
			recentaudpodtablerow.setPadding(20, 20, 20, 20);
			recentaudpodtablerow.setBackgroundResource(R.drawable.recent_row_border);
			recentaudpodtablerow.setOrientation(LinearLayout.VERTICAL);
			recentaudpodtablerow.setGravity(Gravity.CENTER);
			recentaudpodtablerow.setWeightSum(3.0f);

			//Row Image part
			LinearLayout jlinearlayout_image = new LinearLayout(this);
			TableRow.LayoutParams lp_laout_image = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 600, 3.0f);
			jlinearlayout_image.setLayoutParams(lp_laout_image);
			jlinearlayout_image.setOrientation(LinearLayout.VERTICAL);
			jlinearlayout_image.setGravity(Gravity.CENTER_VERTICAL);
			jlinearlayout_image.setWeightSum(3.0f);

			//Horizontal Layout
			LinearLayout jlinearlayout_rowover = new LinearLayout(this);
			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(0, 400, 2.5f);
			jlinearlayout_rowover.setOrientation(LinearLayout.HORIZONTAL);
			jlinearlayout_rowover.setGravity(Gravity.CENTER_HORIZONTAL);
			// The weight sum 2.5 matches the three children added later: image 0.7, title 0.7 and
			// rating column 1.1.
			jlinearlayout_rowover.setWeightSum(2.5f);
			// Podcast Image row
			//Image
			String subfoldername_image = AudPodDataTopRatedDetailsArray.get(i).get(0);
			// Takes the second segment of the path, so "Season1/Soil Care" gives "Soil Care". A
			// path with no "/" throws ArrayIndexOutOfBoundsException.
			String foldername = subfoldername_image.split("/")[1];
			String manifest_imagename = AudPodDataTopRatedDetailsArray.get(i).get(2);

			String finalfilepath_image;
			// An empty image name falls back to youtube.png inside the same folder of the archive.
			if (manifest_imagename.isEmpty())
				finalfilepath_image = "https://s3.amazonaws.com/example-bucket/Podcast/BiharKrishiPodcast/archives/" + subfoldername_image + "/youtube.png";
			else
				finalfilepath_image = "https://s3.amazonaws.com/example-bucket/Podcast/BiharKrishiPodcast/archives/" + subfoldername_image + "/" + manifest_imagename;
			// Only spaces are escaped, so "Season1/Soil Care" becomes "Season1/Soil%20Care" in the
			// URL. Other characters pass through unchanged.
			finalfilepath_image = finalfilepath_image.replaceAll(" ", "%20");
			// Podcast Image
			ImageView jimageviewpodcast = new ImageView(this);
			LinearLayout.LayoutParams jimageviewLayout = new LinearLayout.LayoutParams(0,400,0.7f);
			jimageviewLayout.gravity = Gravity.CENTER_VERTICAL;
			jimageviewLayout.setMargins(5, 0, 5, 0);
			jimageviewpodcast.setLayoutParams(jimageviewLayout);
			jimageviewpodcast.setScaleType(ImageView.ScaleType.FIT_XY);
			jimageviewpodcast.setAdjustViewBounds(true);
			// Glide loads the image asynchronously and shows the logo until it arrives. Binding to
			// the application context ties the request to the application lifecycle rather than
			// this activity.
			Glide.with(getApplicationContext()).load(finalfilepath_image).placeholder(R.drawable.logo).into(jimageviewpodcast);
			jimageviewpodcast.setBackgroundColor(Color.TRANSPARENT);
			jlinearlayout_rowover.addView(jimageviewpodcast);
			//Podcast Heading row
			String manifest_songfile = AudPodDataTopRatedDetailsArray.get(i).get(1);
			// split takes a regular expression, so the dot matches any character and the cut falls
			// before the first match; "ep1.mp3" gives "ep1".
			String manifest_songname = manifest_songfile.split(".mp3")[0];
			String cpodup_songname = AudPodDataTopRatedDetailsArray.get(i).get(6);

			// A non-empty display name at position 6 replaces the name derived from the file.
			if(!cpodup_songname.isEmpty())
				manifest_songname = cpodup_songname;
			TextView jtextviewpodcast = new TextView(this);
			LinearLayout.LayoutParams jimageviewLayout1 = new LinearLayout.LayoutParams(0, 400, 0.7f);
			jimageviewLayout1.gravity = Gravity.CENTER_VERTICAL;
			jimageviewLayout1.setMargins(5, 0, 5, 0);
			jtextviewpodcast.setLayoutParams(jimageviewLayout1);
			jtextviewpodcast.setText(manifest_songname);
			jtextviewpodcast.setGravity(Gravity.CENTER);
			jtextviewpodcast.setTextColor(Color.WHITE);
			jtextviewpodcast.setTextSize(16);

			LinearLayout JRatingLike = new LinearLayout(this);
			LinearLayout.LayoutParams lp_featunit = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.1f);
			JRatingLike.setLayoutParams(lp_featunit);
			JRatingLike.setOrientation(LinearLayout.VERTICAL);
			JRatingLike.setPadding(2, 0, 2, 0);
			JRatingLike.setGravity(Gravity.CENTER_VERTICAL);
			// The weight sum 0.9 is shared equally by the three 0.3 rows for rating, play and
			// like, and share.
			JRatingLike.setWeightSum(0.9f); // Adjusted for three rows

			// First row for rating
			LinearLayout linlayrate = new LinearLayout(this);
			LinearLayout.LayoutParams lp_linlayrate = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.3f);
			linlayrate.setLayoutParams(lp_linlayrate);
			linlayrate.setOrientation(LinearLayout.HORIZONTAL);
			linlayrate.setPadding(2, 0, 2, 0);
			linlayrate.setGravity(Gravity.CENTER_VERTICAL);
			String record_rating = AudPodDataTopRatedDetailsArray.get(i).get(3);
			MaterialRatingBar rating = new MaterialRatingBar(this);
			LinearLayout.LayoutParams lp_rating = new LinearLayout.LayoutParams(100, 100, 0.3f);
			lp_rating.gravity = Gravity.CENTER;
			rating.setLayoutParams(lp_rating);
			rating.setProgressBackgroundTintList(ColorStateList.valueOf(Color.RED));
			rating.setProgressTintList(ColorStateList.valueOf(Color.RED));
			rating.setSecondaryProgressTintList(ColorStateList.valueOf(Color.RED));
			rating.setBackgroundColor(Color.parseColor("#00000000"));
			rating.setDrawingCacheBackgroundColor(Color.parseColor("#FF0000"));
			rating.setNumStars(5);
			rating.setStepSize(0.5f);
			// The stored text must parse as a float, or parseFloat throws. With a step size of
			// 0.5, values show in half stars, for example 3.5.
			rating.setRating(Float.parseFloat(record_rating));
			linlayrate.addView(rating);

			// Second row for play icon, like icon and like count text view
			LinearLayout linlaylike = new LinearLayout(this);
			LinearLayout.LayoutParams lp_linlaylike = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.3f);
			linlaylike.setLayoutParams(lp_linlaylike);
			linlaylike.setOrientation(LinearLayout.HORIZONTAL);
			linlaylike.setPadding(2, 0, 2, 0);
			linlaylike.setGravity(Gravity.CENTER_VERTICAL);

			// Icon for play
			ImageButton imagebtn = new ImageButton(this);
			LinearLayout.LayoutParams llp_image = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f);
			llp_image.gravity = Gravity.CENTER;
			imagebtn.setLayoutParams(llp_image);
			// Built the same way as in PlayPausePodSong, so lookups match the ids stored by
			// playNewSong, for example "Season1/Soil Care/ep1.mp3".
			String song_id = subfoldername_image + "/" + manifest_songfile;
			// Restores the stop icon on the row whose song was playing before the screen was
			// rebuilt.
			if (topRatedPlayingSongs.contains(song_id)) {
				imagebtn.setImageResource(R.drawable.pod_stop);
			} else {
				imagebtn.setImageResource(R.drawable.pod_play);
			}
			imagebtn.setBackgroundColor(Color.TRANSPARENT);
			linlaylike.addView(imagebtn);

			// Like icon for like
			ImageButton imagebtnlike = new ImageButton(this);
			LinearLayout.LayoutParams llp_imagelike = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f);
			llp_imagelike.gravity = Gravity.CENTER;
			imagebtnlike.setLayoutParams(llp_imagelike);
			if (topRatedLikedSongs.contains(song_id)) {
				imagebtnlike.setImageResource(R.drawable.like_30);
			} else {
				imagebtnlike.setImageResource(R.drawable.like_border);
			}
			imagebtnlike.setBackgroundColor(Color.TRANSPARENT);
			linlaylike.addView(imagebtnlike);

			// TextView for the count of likes
			String record_likes = AudPodDataTopRatedDetailsArray.get(i).get(4);
			TextView savetextview = new TextView(this);
			LinearLayout.LayoutParams lp_savetextview = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f);
			savetextview.setLayoutParams(lp_savetextview);
			savetextview.setGravity(Gravity.CENTER);
			savetextview.setTextSize(16.0f);
			savetextview.setTextColor(Color.WHITE);
			savetextview.setText(record_likes);
			// A count of exactly "0" is hidden with INVISIBLE, which keeps its space so the icons
			// do not shift. Any other text is shown as it is.
			savetextview.setVisibility(record_likes.equals("0") ? View.INVISIBLE : View.VISIBLE);
			linlaylike.addView(savetextview);

			// Third row for share icon
			LinearLayout linlayshare = new LinearLayout(this);
			LinearLayout.LayoutParams lp_linlayshare = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.3f);
			linlayshare.setLayoutParams(lp_linlayshare);
			linlayshare.setOrientation(LinearLayout.HORIZONTAL);
			linlayshare.setPadding(2, 0, 2, 0);
			linlayshare.setGravity(Gravity.CENTER_VERTICAL);

			// Share icon
			ImageButton imagebtnshare = new ImageButton(this);
			LinearLayout.LayoutParams llp_imageshare = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.3f);
			llp_imageshare.gravity = Gravity.CENTER;
			imagebtnshare.setLayoutParams(llp_imageshare);
			imagebtnshare.setImageResource(R.drawable.ic_share);
			imagebtnshare.setBackgroundColor(Color.TRANSPARENT);
			linlayshare.addView(imagebtnshare);

			// Add rows to JRatingLike
			JRatingLike.addView(linlayrate);
			JRatingLike.addView(linlaylike);
			JRatingLike.addView(linlayshare);

			// Add title and JRatingLike to jlinearlayout_rowover
			jlinearlayout_rowover.addView(jtextviewpodcast);
			jlinearlayout_rowover.addView(JRatingLike);


			//Webview middle part
			LinearLayout jlinearlayout_text = new LinearLayout(this);
			LinearLayout.LayoutParams llp_text = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.5f);
			jlinearlayout_text.setPadding(10, 50, 10, 50);
			jlinearlayout_text.setOrientation(LinearLayout.HORIZONTAL);
			jlinearlayout_text.setGravity(Gravity.CENTER_HORIZONTAL);
			jlinearlayout_text.setWeightSum(0.5f);

			// Webview for the description; long descriptions scroll as a marquee
			String record_desc = AudPodDataTopRatedDetailsArray.get(i).get(5);
			// Opens a no-wrap page that scrolls its text leftwards; it is used only for long
			// descriptions.
			String handwrittenTextStyle = "<html><head>"
					+ "<meta http-equiv='Content-Type' content='text/html; charset=UTF-8' />"
					+ "<style>body {white-space: nowrap; margin:0; padding:0;}</style>"
					+ "</head><body><font color='FFFFFF' face='Arial' size='3'>"
					+ "<marquee behavior='scroll' direction='left' scrollamount='5'><b>"; // Adjust scrollamount for speed

			// Trims the text and splits it on runs of whitespace, so "  a  b " counts 2 words. An
			// empty description still counts 1. More than 10 words gives the marquee; otherwise
			// the text is centred.
			int wordCount = record_desc.trim().split("\\s+").length;
			// Escapes characters such as <, > and & so that description text is shown literally
			// rather than read as markup.
			String record_desc_html = TextUtils.htmlEncode(record_desc);

			String finaltext = handwrittenTextStyle;
			if(wordCount > 10)
				finaltext += record_desc_html + "</b></marquee></font></body></html>";
			else
				finaltext = "<html><head><meta http-equiv='Content-Type' content='text/html; charset=UTF-8' /><style>body {margin:0; padding:0;}</style></head><body><font color='FFFFFF' face='Arial' size='3'><div style='text-align:center;'><b>"+record_desc_html+"</b></div></font></body></html>";

			WebView webview = new WebView(this);
			webview.setBackgroundColor(Color.TRANSPARENT);
			webview.getSettings().setJavaScriptEnabled(true);
			webview.setWebViewClient(new WebViewClient());
			webview.setHorizontalScrollBarEnabled(true);
			webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			webview.loadData(finaltext, "text/html", "utf-8");
			if(webview.getParent()!=null)
				((ViewGroup)webview.getParent()).removeView(webview);
			jlinearlayout_text.addView(webview);



			//Both Image and Text to vertical layout
			jlinearlayout_image.addView(jlinearlayout_rowover);
			jlinearlayout_image.addView(jlinearlayout_text);
			//Adding row to table
			recentaudpodtablerow.addView(jlinearlayout_image);
			if(recentaudpodtablerow.getParent()!=null)
				((ViewGroup)recentaudpodtablerow.getParent()).removeView(recentaudpodtablerow);
			recentaudpodtablelayout.addView(recentaudpodtablerow);
		}

		// Listeners are attached only after every row exists, because the wiring methods fetch row
		// i with getChildAt(i) and expect it to match record i.
		setupMediaControls();
		// Tab code 2 selects the Top Rated list and topRatedPlayingSongs in the shared handlers.
		PlayPausePodSong(AudPodDataTopRatedDetailsArray,2);
		LikePodSong(AudPodDataTopRatedDetailsArray,2);
		RatePodSong(AudPodDataTopRatedDetailsArray,2);

		// Restore updateRunnable if mjMedialPlayerInstace is playing
		if (mjMedialPlayerInstace != null && mjMedialPlayerInstace.isPlaying()) {
			startUpdateRunnable();
		}
	}
	/**
	 * For each record, finds the play button through the fixed child path (row, container 0, strip
	 * 0, column 2, row 1, button 0) and attaches a toggle that stops or starts that song. It also
	 * auto-plays a shared-link match in the folder tab.
	 */
	public void PlayPausePodSong(ArrayList<ArrayList<String>> recordset, int jIndex2)
	{
		for (int i = 0; i < recordset.size(); i++)
		{
			String podrootfolder = recordset.get(i).get(0);
			// The second path segment is used only to match a shared link against
			// manifestfoldername.
			String subfoldername = podrootfolder.split("/")[1];
			String songname = recordset.get(i).get(1);
			// Assumes the table children are in the same order as recordset, as
			// DisplayAudPodTopRatedTableData builds them.
			TableRow tablerow = (TableRow) recentaudpodtablelayout.getChildAt(i);
			tablerow.setFocusable(true); // Ensure row can receive focus
			tablerow.setFocusableInTouchMode(true); // Ensure row can receive focus

			LinearLayout jLinearLayout_Podcast_RowCombine = (LinearLayout) tablerow.getChildAt(0);
			LinearLayout jLinearLayout_Podcast_Row1 = (LinearLayout) jLinearLayout_Podcast_RowCombine.getChildAt(0);
			LinearLayout JRatingLike = (LinearLayout) jLinearLayout_Podcast_Row1.getChildAt(2);
			LinearLayout linlaylike = (LinearLayout) JRatingLike.getChildAt(1);
			ImageButton imagebtn = (ImageButton) linlaylike.getChildAt(0);
			// One dialog per row is captured by that row's listener, and playNewSong shows and
			// dismisses it.
			final ProgressDialog jProgressDialog = new ProgressDialog(this);
			jProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			jProgressDialog.setTitle("Please wait");
			jProgressDialog.setMessage("Loading.......");
			final int jIndex2_F = jIndex2;

			final int finalI = i; // Capture the current index for use in the listener
			imagebtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (bPlayBtn) {
						bPlayBtn = false;
						playAudio(StreamURL);
					}

					String song_id = podrootfolder + "/" + songname;

					// Check if this specific song is playing
					boolean songIsPlaying = song_id.equals(currentPlayingSongId) && isPlayingInCurrentTab(song_id, jIndex2_F);

					if (songIsPlaying) {
						// Stop only the specific song
						stopCurrentSong(imagebtn, jIndex2_F);
					} else {
						// Play the selected song, stopping any song already playing
						playNewSong(song_id, imagebtn, podrootfolder, songname, jIndex2_F, finalI, jProgressDialog);
					}
				}
			});

			// Automatically click the matching row's play button if sharedlink is true
			if(manifestsharedlink && jIndex2 == 3) // Making sure correct tab is active and it's a folder (jIndex2 == 3)
			{
				// Compares the second path segment and the file name including its extension, for
				// example "Soil Care" and "ep1.mp3".
				if(subfoldername.equals(manifestfoldername) && songname.equals(manifestsongname)) // Check if both folder and song names match
				{
					tablerow.requestFocus(); // Request focus on the row
					imagebtn.performClick(); // Simulate a click on the play button
					// Clearing the flag limits the auto-play to the first matching row and stops
					// later rebuilds of the folder tab from playing again.
					manifestsharedlink = false;
				}
			}
		}
	}

	/**
	 * Maps tab codes 0 to 3 to their playing sets. Any other code gives false.
	 */
	private boolean isPlayingInCurrentTab(String songId, int jIndex2) {
		if (jIndex2 == 0) {
			return trendingPlayingSongs.contains(songId);
		}
		if (jIndex2 == 1) {
			return recentPlayingSongs.contains(songId);
		}
		if (jIndex2 == 2) {
			return topRatedPlayingSongs.contains(songId);
		}
		if (jIndex2 == 3) {
			return folderPlayingSongs.contains(songId);
		}
		return false;
	}

	/**
	 * Switches playback to the clicked song. It updates icons and the tab set at once, then opens
	 * the stream off the UI thread and publishes the new current id only after playback has
	 * started.
	 */
	private void playNewSong(String song_id, ImageButton imagebtn, String subfoldername, String songname, int jIndex2, int finalI, ProgressDialog jProgressDialog) {
		// Stop the currently playing song
		if (currentPlayingSongId != null) {
			// Passing null and -1 clears all four sets and releases the old player before the new
			// one is created. The clicked button is set to stop on the next line.
			stopCurrentSong(null, -1);
		}
		// Set the clicked song's play button to stop
		imagebtn.setImageResource(R.drawable.pod_stop);

		//Default Play Button
		ImageButton jpodsongplaypausebtn = (ImageButton) findViewById(R.id.jpodsongplaypausebtn);
		jpodsongplaypausebtn.setVisibility(View.VISIBLE);
		jpodsongplaypausebtn.setImageResource(R.drawable.pod_stop);

		// Show progress dialog
		jProgressDialog.show();
		// Update the playing sets and media player
		if (jIndex2 == 0) {
			trendingPlayingSongs.clear();
			trendingPlayingSongs.add(song_id);
		} else if (jIndex2 == 1) {
			recentPlayingSongs.clear();
			recentPlayingSongs.add(song_id);
		} else if (jIndex2 == 2) {
			topRatedPlayingSongs.clear();
			topRatedPlayingSongs.add(song_id);
		} else if (jIndex2 == 3) {
			folderPlayingSongs.clear();
			folderPlayingSongs.add(song_id);
		}


		// Start the new song in a background thread
		new Thread(() -> {
			try {
				// Construct the URL for the selected song
				String mStreamURL = "https://s3.amazonaws.com/example-bucket/Podcast/BiharKrishiPodcast/archives/" + subfoldername + "/" + songname;

				// Initialize and start the media player
				mjMedialPlayerInstace = new MediaPlayer();
				mjMedialPlayerInstace.setDataSource(mStreamURL);
				mjMedialPlayerInstace.prepare();
				mjMedialPlayerInstace.start();

				// Update the UI on the main thread
				runOnUiThread(() -> {
					SeekBar seekBar_Second = (SeekBar) findViewById(R.id.audpodReportProgress);
					// getDuration is in milliseconds, so 185500 ms gives a maximum of 185, and the
					// seek bar moves in whole seconds.
					seekBar_Second.setMax(mjMedialPlayerInstace.getDuration() / 1000);
					jProgressDialog.dismiss(); // Dismiss the progress dialog

					// Update the globally currently playing song ID
					currentPlayingSongId = song_id;

					// Start the seek bar update runnable
					startUpdateRunnable();
				});
			} catch (IOException e) {
				e.printStackTrace();
				// Dismiss the progress dialog if the song could not be loaded
				runOnUiThread(() -> {
					jProgressDialog.dismiss();
				});
			}
		}).start(); // Call start to run the thread
	}

	/**
	 * Shows play icons, clears the playing set chosen by the tab code, and releases the player
	 * together with its seek bar and time display.
	 */
	private void stopCurrentSong(ImageButton imagebtn, int jIndex2) {
		if (imagebtn != null) {
			imagebtn.setImageResource(R.drawable.pod_play);
		}
		//For Default Play Button
		ImageButton jpodsongplaypausebtn = (ImageButton) findViewById(R.id.jpodsongplaypausebtn);
		jpodsongplaypausebtn.setVisibility(View.VISIBLE);
		jpodsongplaypausebtn.setImageResource(R.drawable.pod_play);

		// Clear the playing set of the given tab, or of all tabs for any other index
		if (jIndex2 == 0) {
			trendingPlayingSongs.clear();
		} else if (jIndex2 == 1) {
			recentPlayingSongs.clear();
		} else if (jIndex2 == 2) {
			topRatedPlayingSongs.clear();
		} else if (jIndex2 == 3) {
			folderPlayingSongs.clear();
		}
		else
		{
			trendingPlayingSongs.clear();
			recentPlayingSongs.clear();
			topRatedPlayingSongs.clear();
			folderPlayingSongs.clear();
		}
		// The seek bar, time labels and handler are reset only when a player existed. Without one,
		// only the icons and sets change.
		if (mjMedialPlayerInstace != null) {
			if (mjMedialPlayerInstace.isPlaying()) {
				mjMedialPlayerInstace.stop();
			}
			mjMedialPlayerInstace.release();
			mjMedialPlayerInstace = null;
			currentPlayingSongId = null;

			SeekBar seekBar_Second = (SeekBar) findViewById(R.id.audpodReportProgress);
			seekBar_Second.setProgress(0);

			// Reset the TextViews for start and end time
			TextView start_timetxt = (TextView) findViewById(R.id.audstartTime);
			TextView end_timetxt = (TextView) findViewById(R.id.audendTime);
			start_timetxt.setText("00:00");
			end_timetxt.setText("00:00");
			// Cancels the pending seek bar updates posted on myPodcastMediaHandler, so the reset
			// values are not overwritten.
			myPodcastMediaHandler.removeCallbacksAndMessages(null); // Remove any pending callbacks
		}
	}

	/**
	 * Stores i at position finalI of the Integer list for the tab. set throws if finalI is outside
	 * the list size. For the folder tab it also takes the second segment of nitdesc, so
	 * "Season1/Soil Care" gives "Soil Care".
	 */
	private void updateArray(int jIndex2, int finalI,int i, String nitdesc )
	{
		if(jIndex2 == 0)
			TrendingArray.set(finalI,i);
		if(jIndex2 == 1)
			RecentArray.set(finalI,i);
		if(jIndex2 == 2)
			TopRatedArray.set(finalI,i);
		if(jIndex2 == 3) {
			FolderArray.set(finalI, i);
			CurrentFolder = jIndex2 == 3 ? nitdesc.split("/")[1] : CurrentFolder;
		}
	}
	/**
	 * Attaches a listener to each row's rating bar, found through column 2, row 0, child 0. Each
	 * change is sent to the service and then written into the local records.
	 */
	public void RatePodSong(ArrayList<ArrayList<String>> recordset,int jIndex2)
	{
		for (int i = 0; i < recordset.size(); i++)
		{
			String subfoldername = recordset.get(i).get(0);
			String songname = recordset.get(i).get(1);
			int finalI = i;
			TableRow tablerow = (TableRow) recentaudpodtablelayout.getChildAt(i);
			LinearLayout jLinearLayout_Podcast_RowCombine = (LinearLayout) tablerow.getChildAt(0);
			LinearLayout jLinearLayout_Podcast_Row1 = (LinearLayout) jLinearLayout_Podcast_RowCombine.getChildAt(0);
			LinearLayout JRatingLike = (LinearLayout) jLinearLayout_Podcast_Row1.getChildAt(2);
			LinearLayout linlayrate = (LinearLayout) JRatingLike.getChildAt(0);
			MaterialRatingBar rating = (MaterialRatingBar) linlayrate.getChildAt(0);
			rating.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
				@Override
				public void onRatingChanged(MaterialRatingBar materialRatingBar, float rating) {

					// Uri.encode keeps "/" unescaped so that the path separators survive while
					// spaces become %20. The rating is sent as float text such as 3.5, and likes
					// is always 0. All values travel in the query string of a POST.
					String filepath_id = "https://podcast-api.example/cpodupdate_song_data.php?circaid=BiharKrishiRadio&&songdir="+Uri.encode(subfoldername+"/"+songname, "/")+"&&ratings="+rating+"&&likes=0";
					StringRequest stringRequest = new StringRequest(Request.Method.POST, filepath_id,
								new Response.Listener<String>() {
									@Override
									public void onResponse(String response) {
									}
								},
								new Response.ErrorListener() {
									@Override
									public void onErrorResponse(VolleyError error) {
									}
								});

					// A new request queue is created for every change. The response and error
					// callbacks are empty, so the local update below runs whatever the server
					// returns.
					RequestQueue requestQueue = Volley.newRequestQueue(MainActivity.this);
					requestQueue.add(stringRequest);

					// String.valueOf gives "3.5" for 3.5f and "4.0" for 4.0f. This text is what is
					// stored at position 3.
					String value = String.valueOf(rating);
					updateRatingAcrossLists(finalI, jIndex2, value);
				}
				});
			}
	}

	/**
	 * Writes the rating into position 3 of the record at index in the list for the tab, then
	 * passes that same record, the field position 3 and the value to updateOtherLists. The index
	 * is the row position captured when the listener was attached, so it stays correct only while
	 * the list order is unchanged.
	 */
	private void updateRatingAcrossLists(int index, int jIndex2, String ratingValue) {
		if (jIndex2 == 0) {
			AudPodDataTrendingDetailsArray.get(index).set(3, ratingValue);
			updateOtherLists(AudPodDataTrendingDetailsArray.get(index), 3, ratingValue);
		} else if (jIndex2 == 1) {
			AudPodDataRecentDetailsArray.get(index).set(3, ratingValue);
			updateOtherLists(AudPodDataRecentDetailsArray.get(index), 3, ratingValue);
		} else if (jIndex2 == 2) {
			AudPodDataTopRatedDetailsArray.get(index).set(3, ratingValue);
			updateOtherLists(AudPodDataTopRatedDetailsArray.get(index), 3, ratingValue);
		} else if (jIndex2 == 3) {
			PodFolderDetailsArray.get(index).set(3, ratingValue);
			updateOtherLists(PodFolderDetailsArray.get(index), 3, ratingValue);
		}
	}
}
