/*
 * Builds the Trending podcast screen from an in-memory list of string rows, one table row per
 * entry. Each row gets a thumbnail, a title, a rating bar, play and like buttons, a like count, a
 * share button and a description web view. The play and like icons come from sets of entry keys
 * that persist across screen rebuilds, and the radio icon clears the playing sets. Order matters:
 * pending handler work is cancelled, the content view is replaced, all rows are added, and only
 * then are the play, like and rate handlers wired and progress updates resumed.
 */
package com.taldetec.biharkrishiradio;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.appcompat.app.AppCompatActivity;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import java.util.ArrayList;
import java.util.Set;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Hosts the podcast list screens and the radio screen in one activity by swapping the content view
 * instead of starting new activities.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Keys of trending entries currently marked as playing, in the form directory + "/" + file
     * name; a row whose key is here is drawn with the stop icon.
     */
    private Set<String> trendingPlayingSongs;
    /**
     * Playing keys for the other lists; they are cleared together with the trending set when the
     * radio screen is opened.
     */
    private Set<String> recentPlayingSongs;
    private Set<String> topRatedPlayingSongs;
    private Set<String> folderPlayingSongs;
    /**
     * Liked keys for trending entries, in the same key form; the radio button does not clear this
     * set, so likes survive leaving the podcast screens.
     */
    private Set<String> trendingLikedSongs;

    /**
     * Used both to build the empty-list dialog and to inflate the layout, so it must be set before
     * DisplayAudPodTrendingTableData runs or those calls fail with a NullPointerException.
     */
    public static Context jAppContext = null;
    /**
     * Root of the most recently inflated podcast screen; every call replaces it.
     */
    public static View audpodView = null;
    BottomNavigationView bottom_podcast_nav;
    public TableLayout recentaudpodtablelayout;
    public TableRow recentaudpodtablerow;
    private Handler myHandler;
    public static String PACKAGE_NAME;
    String id;
    static int i;
    MediaPlayer mjMedialPlayerInstace;
    /**
     * Each inner list is one podcast with columns read by index: 0 directory path, 1 file name, 2
     * image name, 3 rating, 4 total likes, 5 description, 6 title.
     */
    ArrayList<ArrayList<String>> AudPodDataTrendingDetailsArray;

    /**
     * Rebuilds the whole Trending screen from AudPodDataTrendingDetailsArray, so calling it again
     * discards the previous views and redraws icons from the current sets.
     */
    public void DisplayAudPodTrendingTableData() {
        // A null token removes every pending callback and message on the handler, stopping any
        // running update loop tied to the old views; it is restarted at the end only if playback
        // continues.
        myHandler.removeCallbacksAndMessages(null);

        // The dialog does not return early: the screen below is still built, with navigation and
        // an empty table.
        if (AudPodDataTrendingDetailsArray.size() == 0) {
            AlertDialog.Builder jStringQuestionBuilder = new AlertDialog.Builder(MainActivity.jAppContext);
            jStringQuestionBuilder.setTitle("Information");
            jStringQuestionBuilder.setMessage("No files are in Trending");
            jStringQuestionBuilder.setIcon(R.drawable.logo);
            jStringQuestionBuilder.setNeutralButton(android.R.string.ok,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog jQuestionDialog = jStringQuestionBuilder.create();
            jQuestionDialog.show();
        }

        LayoutInflater jinflater = (LayoutInflater) jAppContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        audpodView = jinflater.inflate(R.layout.activity_recent_audfile, null);
        // Replacing the content view means the findViewById calls below search this newly inflated
        // layout, not the previous screen.
        setContentView(audpodView);

        // Display Bottom Navigation
        bottom_podcast_nav = (BottomNavigationView) audpodView.findViewById(R.id.bottom_podcast);

        // The trending case returns true without reloading, so reselecting the current tab does
        // not rebuild the screen.
        bottom_podcast_nav.setSelectedItemId(R.id.trending);
        bottom_podcast_nav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.category:
                        DisplayAudPodCategoryTableData();
                        return true;
                    case R.id.recent:
                        DisplayAudPodRecentTableData();
                        return true;
                    case R.id.trending:
                        return true;
                    case R.id.top_rated:
                        DisplayAudPodTopRatedTableData();
                        return true;
                }
                return false;
            }
        });

        ImageButton imagebutton2 = (ImageButton) findViewById(R.id.radio_icon);
        // Radio Button Onclick listener
        imagebutton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Playback is stopped before switching views, and the four playing sets are then
                // emptied so no podcast row shows a stop icon when a list is rebuilt later.
                stopAndReleaseMediaPlayer();

                MainActivity.this.SetContentViewRadio();
                trendingPlayingSongs.clear();
                recentPlayingSongs.clear();
                topRatedPlayingSongs.clear();
                folderPlayingSongs.clear();
            }
        });


        recentaudpodtablelayout = (TableLayout) findViewById(R.id.jrecentaudpodtablelayout);
        // One table row is built per entry, in array order; the later play, like and rate wiring
        // relies on that order.
        for (int m = 0; m < AudPodDataTrendingDetailsArray.size(); m++) {
            recentaudpodtablerow = new TableRow(this);

            // Fixed height of 600 pixels per row with weight 3, matching row0_0 below.
            TableRow.LayoutParams lp_table_row0_0 = new TableRow.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 600, 3);
            recentaudpodtablerow.setLayoutParams(lp_table_row0_0);
            recentaudpodtablerow.setPadding(20, 20, 20, 20);
            recentaudpodtablerow.setBackgroundResource(R.drawable.recent_row_border);

            //row0_0 = layout for whole row
            recentaudpodtablerow.setOrientation(LinearLayout.VERTICAL);
            recentaudpodtablerow.setGravity(Gravity.CENTER);
            recentaudpodtablerow.setWeightSum(3);
            LinearLayout row0_0 = new LinearLayout(MainActivity.this);
            TableRow.LayoutParams lp_row0 = new TableRow.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 600, 3);
            row0_0.setLayoutParams(lp_row0);
            row0_0.setOrientation(LinearLayout.VERTICAL);
            row0_0.setGravity(Gravity.CENTER_VERTICAL);
            row0_0.setWeightSum(3);

            /////////////////////////////// row1_1 and row2_0 = layout for thumbnail and details of a row///////////////////////////////////
            // Row 1_1 Layout i.e. thumnail, play button, like button, total likes and share
            LinearLayout row1_1 = new LinearLayout(MainActivity.this);
            LinearLayout.LayoutParams lp_row1 = new LinearLayout.LayoutParams(0, 400, (float) 2.5);
            row1_1.setOrientation(LinearLayout.HORIZONTAL);
            row1_1.setGravity(Gravity.CENTER_HORIZONTAL);
            // The three children share this 2.5 sum: image 0.7 + title 0.7 + controls column 1.1 =
            // 2.5.
            row1_1.setWeightSum((float) 2.5);

            //Populate Thumbnail Source
            String dirName = AudPodDataTrendingDetailsArray.get(m).get(0).toString();
            // The directory path must contain at least one slash; index 1 takes the second
            // segment, e.g. "archives/Rice" gives "Rice", which is used only for sharing.
            String[] TempArray = dirName.split("/");
            final String dirNameFinal = TempArray[1];

            String imageName = AudPodDataTrendingDetailsArray.get(m).get(2).toString();
            String img_url = "";

            // An empty image name falls back to a default image in the same directory; the image
            // URL uses the full directory path, not just the last segment.
            if (imageName.isEmpty()) {
                img_url = "https://media.example/Podcast/BiharKrishiPodcast/archives" + "/" + dirName + "/" + "youtube.png";
            } else {
                img_url = "https://media.example/Podcast/BiharKrishiPodcast/archives" + "/" + dirName + "/" + imageName;
            }
            // Only spaces are escaped, e.g. "Rice Tips.png" becomes "Rice%20Tips.png"; other
            // characters pass through unchanged.
            img_url = img_url.replaceAll(" ", "%20");

            ImageView imgView = new ImageView(MainActivity.this);
            LinearLayout.LayoutParams lp_img = new LinearLayout.LayoutParams(0, 400, (float) (0.7));
            lp_img.gravity = Gravity.CENTER_VERTICAL;
            lp_img.setMargins(5, 0, 5, 0);
            imgView.setLayoutParams(lp_img);
            imgView.setScaleType(ImageView.ScaleType.FIT_XY);
            imgView.setAdjustViewBounds(true);
            // Glide shows the logo as a placeholder until the remote image loads.
            Glide.with(getApplicationContext()).load(img_url).placeholder(R.drawable.logo).into(imgView);
            imgView.setBackgroundColor(Color.TRANSPARENT);

            row1_1.addView(imgView);

            //Populate Tile
            String listName = AudPodDataTrendingDetailsArray.get(m).get(1).toString();
            // split takes a regular expression, so the dot matches any character; for "Crop
            // Tips.mp3" the first piece is "Crop Tips", which becomes the share name and fallback
            // title.
            final String[] strAudFile = listName.split(".mp3");
            // This local shadows the id field; the share listener below captures this per-row
            // value.
            String id = strAudFile[0];
            String title = AudPodDataTrendingDetailsArray.get(m).get(6).toString();

            // An empty title column falls back to the file name without its extension.
            if (title.isEmpty()) {
                title = id;
            }
            TextView tv = new TextView(this);
            LinearLayout.LayoutParams lp_tv = new LinearLayout.LayoutParams(0, 400, (float) (0.7));
            lp_tv.gravity = Gravity.CENTER_VERTICAL;
            lp_tv.setMargins(5, 0, 5, 0);
            tv.setLayoutParams(lp_tv);
            tv.setText(title);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(16);

            row1_1.addView(tv);


            // row2_0 = layout for play, like and share
            LinearLayout row2_0 = new LinearLayout(MainActivity.this);
            LinearLayout.LayoutParams lp_row2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, (float) 1.1);
            row2_0.setLayoutParams(lp_row2);
            row2_0.setOrientation(LinearLayout.VERTICAL);
            row2_0.setPadding(2, 0, 2, 0);
            row2_0.setGravity(Gravity.CENTER_VERTICAL);
            // The three 0.3-weight sub-rows fill this 0.9 sum in equal thirds: rating, play and
            // like, then share.
            row2_0.setWeightSum((float) .9);

            LinearLayout row2_1 = new LinearLayout(MainActivity.this);
            LinearLayout.LayoutParams lp_row2_1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, (float) .3);
            row2_1.setLayoutParams(lp_row2_1);
            row2_1.setOrientation(LinearLayout.HORIZONTAL);
            row2_1.setPadding(2, 0, 2, 0);
            row2_1.setGravity(Gravity.CENTER_VERTICAL);

            String rate = AudPodDataTrendingDetailsArray.get(m).get(3).toString();
            MaterialRatingBar jVariableAudFileRatingBar = new MaterialRatingBar(this);
            LinearLayout.LayoutParams ll_param = new LinearLayout.LayoutParams(100, 100, (float) .3);
            ll_param.gravity = Gravity.CENTER;
            jVariableAudFileRatingBar.setLayoutParams(ll_param);
            jVariableAudFileRatingBar.setProgressBackgroundTintList(ColorStateList.valueOf(Color.RED));
            jVariableAudFileRatingBar.setProgressTintList(ColorStateList.valueOf(Color.RED));
            jVariableAudFileRatingBar.setSecondaryProgressTintList(ColorStateList.valueOf(Color.RED));
            jVariableAudFileRatingBar.setBackgroundColor(Color.parseColor("#00000000"));
            jVariableAudFileRatingBar.setDrawingCacheBackgroundColor(Color.parseColor("#FF0000"));
            jVariableAudFileRatingBar.setNumStars(5);
            jVariableAudFileRatingBar.setStepSize(0.5f);
            // The rating column must parse as a float, or a NumberFormatException is thrown; the
            // bar shows 5 stars in half-star steps.
            jVariableAudFileRatingBar.setRating(Float.parseFloat(rate));
            row2_1.addView(jVariableAudFileRatingBar);

            LinearLayout row2_2 = new LinearLayout(MainActivity.this);
            LinearLayout.LayoutParams lp_row2_2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, (float) .3);
            row2_2.setLayoutParams(lp_row2_2);
            row2_2.setOrientation(LinearLayout.HORIZONTAL);
            row2_2.setPadding(2, 0, 2, 0);
            row2_2.setGravity(Gravity.CENTER_VERTICAL);

            final ImageButton playButton = new ImageButton(this);
            LinearLayout.LayoutParams lp_playButton = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, (float) .1);
            lp_playButton.gravity = Gravity.CENTER;
            playButton.setLayoutParams(lp_playButton);
            // Key for this entry, e.g. "archives/Rice" + "/" + "Crop Tips.mp3"; the playing and
            // liked sets must store keys in exactly this form for the icons to match.
            final String id_m = dirName + "/" + listName;
            // Choosing the icon from the set keeps a playing entry showing stop after the screen
            // is rebuilt.
            if (trendingPlayingSongs.contains(id_m)) {
                playButton.setImageResource(R.drawable.pod_stop);
            } else {
                playButton.setImageResource(R.drawable.pod_play);
            }
            playButton.setBackgroundColor(Color.TRANSPARENT);
            row2_2.addView(playButton);

            final ImageButton likeButton = new ImageButton(this);
            LinearLayout.LayoutParams lp_likeButton = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, (float) .1);
            lp_likeButton.gravity = Gravity.CENTER;
            likeButton.setLayoutParams(lp_likeButton);
            if (trendingLikedSongs.contains(id_m)) {
                likeButton.setImageResource(R.drawable.like_30);
            } else {
                likeButton.setImageResource(R.drawable.like_border);
            }
            likeButton.setBackgroundColor(Color.TRANSPARENT);
            row2_2.addView(likeButton);

            final String TotalLikes = AudPodDataTrendingDetailsArray.get(m).get(4).toString();
            final TextView likeNumber = new TextView(this);
            LinearLayout.LayoutParams lp_likeNumber = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, (float) .1);
            likeNumber.setLayoutParams(lp_likeNumber);
            likeNumber.setGravity(Gravity.CENTER);
            likeNumber.setTextSize(16);
            likeNumber.setTextColor(Color.WHITE);
            likeNumber.setText(TotalLikes);
            // Exact string comparison: only "0" hides the count; the view stays invisible rather
            // than gone, so the row layout does not shift.
            if (TotalLikes.equals("0")) {
                likeNumber.setVisibility(TextView.INVISIBLE);
            } else {
                likeNumber.setVisibility(TextView.VISIBLE);
            }
            row2_2.addView(likeNumber);

            LinearLayout row2_3 = new LinearLayout(MainActivity.this);
            LinearLayout.LayoutParams lp_row2_3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, (float) .3);
            row2_3.setLayoutParams(lp_row2_3);
            row2_3.setOrientation(LinearLayout.HORIZONTAL);
            row2_3.setPadding(2, 0, 2, 0);
            row2_3.setGravity(Gravity.CENTER_VERTICAL);

            final ImageButton shareButton = new ImageButton(this);
            LinearLayout.LayoutParams lp_shareButton = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, (float) .3);
            lp_shareButton.gravity = Gravity.CENTER;
            shareButton.setLayoutParams(lp_shareButton);
            shareButton.setImageResource(R.drawable.ic_share);
            shareButton.setBackgroundColor(Color.TRANSPARENT);
            row2_3.addView(shareButton);

            row2_0.addView(row2_1);
            row2_0.addView(row2_2);
            row2_0.addView(row2_3);

            row1_1.addView(row2_0);
            row0_0.addView(row1_1);


            //Layout for marquee description
            LinearLayout row3_0 = new LinearLayout(MainActivity.this);
            LinearLayout.LayoutParams lp_row3 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, (float) 0.5);
            row3_0.setPadding(10, 50, 10, 50);
            row3_0.setOrientation(LinearLayout.HORIZONTAL);
            row3_0.setGravity(Gravity.CENTER_HORIZONTAL);
            row3_0.setWeightSum((float) .5);


            String Description = AudPodDataTrendingDetailsArray.get(m).get(5).toString();
            // Escaping the description keeps characters such as < and & from being read as markup
            // when it is placed inside the HTML below.
            String DescriptionHtml = TextUtils.htmlEncode(Description);
            // The long variant prevents wrapping and scrolls the text left in a marquee; the short
            // variant centers it.
            String longContent = "<html><head>" +
                    "<meta http-equiv='Content-Type' content='text/html; charset=UTF-8' />" +
                    "<style>" +
                    "body {" +
                    "white-space: nowrap; " +
                    "margin:0; padding:0;" +
                    "}" +
                    "</style>" +
                    "</head>" +
                    "<body>" +
                    "<font color='FFFFFF' face='Arial' size='3'><marquee behavior='scroll' direction='left' scrollamount='5'><b>" + DescriptionHtml + "</b></marquee></font></body></html>";
            String shortContent = "<html><head>" +
                    "<meta http-equiv='Content-Type' content='text/html; charset=UTF-8' />" +
                    "<style>" +
                    "body {" +
                    "margin:0; padding:0;" +
                    "}" +
                    "</style>" +
                    "</head>" +
                    "<body>" +
                    "<font color='FFFFFF' face='Arial' size='3'><div style='text-align:center;'><b>" + DescriptionHtml + "</b></div></font></body></html>";

            // Counts whitespace-separated words, e.g. "  Rice  sowing tips " gives 3; an empty
            // description gives one empty element and counts as 1, so only more than 10 words
            // selects the scrolling layout.
            int count = Description.trim().split("\\s+").length;
            String TextContent = shortContent;
            if (count > 10) {
                TextContent = longContent;
            }
            WebView webView = new WebView(MainActivity.this);
            webView.setBackgroundColor(Color.TRANSPARENT);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            webView.setHorizontalScrollBarEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            // The content is passed as an HTML string, so nothing is fetched for the description.
            webView.loadData(TextContent, "text/html", "utf-8");
            // addView throws IllegalStateException if the child already has a parent, so any
            // existing parent is detached first; the same guard protects the table row below.
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            row3_0.addView(webView);
            row0_0.addView(row3_0);

            if (recentaudpodtablerow.getParent() != null) {
                ((ViewGroup) recentaudpodtablerow.getParent()).removeView(recentaudpodtablerow);
            }

            // The row is attached to the table before its share listener is set; the listener only
            // runs on a later click, so the order does not matter to it.
            recentaudpodtablerow.addView(row0_0);
            recentaudpodtablelayout.addView(recentaudpodtablerow);
            // Builds a share link from the last directory segment and the file name, both with
            // spaces escaped, joined by "$$" and followed by the package name; e.g. "Rice" and
            // "Crop Tips.mp3" give "Rice$$Crop%20Tips.mp3".
            shareButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    //to share URL
                    String uurl = "https://share.example/appchecknew.php?num=";

                    final String dirNameEncoded = dirNameFinal.replaceAll(" ", "%20");
                    final String listNameFinal = listName.replaceAll(" ", "%20");

                    uurl = uurl + dirNameEncoded + "$$" + listNameFinal + "&package=" + PACKAGE_NAME;

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    // The message uses this row's file name without its extension, the id captured
                    // from inside the loop.
                    String title1 = "Check out this amazing Audio Podcast!\n" + id + " By बिहार कृषि रेडियो" + "\n" + uurl;
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, title1);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, title1);
                    // The chooser lets the user pick any app that accepts plain-text sends.
                    startActivity(Intent.createChooser(sendIntent, "Share using"));
                }
            });
        }

        // Called after the loop, so the table already holds one row per array entry in array order
        // when the controls and handlers below are wired.
        setupMediaControls();

        // All three handlers get the same data array and the same 0 argument, so each one sees the
        // rows exactly as they were built above.
        PlayPausePodSong(AudPodDataTrendingDetailsArray, 0);
        LikePodSong(AudPodDataTrendingDetailsArray, 0);
        RatePodSong(AudPodDataTrendingDetailsArray, 0);

        // This restarts updates cancelled at the top only while something is still playing; a
        // stopped or missing player leaves the handler idle.
        if (mjMedialPlayerInstace != null && mjMedialPlayerInstace.isPlaying())
            startUpdateRunnable();
    }
}
