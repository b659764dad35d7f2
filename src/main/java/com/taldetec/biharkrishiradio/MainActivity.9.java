/*
 * Builds the folder view of the audio podcast screen: from the shared podcast records it keeps
 * those whose category matches a folder name and renders one table row per match. Each row holds a
 * cover image, a title, a star rating, play, like and share buttons, and a description. The rows
 * are built in the same order as the per-folder list, and that list is then handed to the play,
 * like and rate handlers. Pending handler work is dropped first, and progress updates restart only
 * if the player is still playing. Membership of the playing and liked sets decides the initial
 * button icons.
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
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import com.bumptech.glide.Glide;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Set;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

/**
 * Acts as the navigation-drawer listener and also rebuilds its own content view for the podcast
 * lists, swapping layouts with setContentView instead of starting new activities.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {
    /**
     * Appended to the shared link as the package parameter, so it must be set before any share
     * button is tapped.
     */
    public static String             PACKAGE_NAME;
    BottomNavigationView bottom_podcast_nav;
    /**
     * Used both to get the layout inflater and as the dialog context, so it must be non-null
     * before DisplayAudPodTable runs.
     */
    public static Context jAppContext=null;
    /**
     * Holds the most recently inflated podcast list layout; it is replaced each time a folder with
     * at least one match is displayed.
     */
    public static View audpodView=null;

    public TableLayout recentaudpodtablelayout;
    public TableRow recentaudpodtablerow;

    /**
     * Rebuilt on every folder display as five-field rows (path, file name, image, average rating,
     * like count), one per table row and in the same order.
     */
    ArrayList<ArrayList<String>> PodFolderDetailsArray;
    /**
     * Source records for every podcast, read by index: 0 is the category path, 1 the file name, 2
     * the image name, 3 the average rating, 4 the like count, 5 the description and 6 the title.
     */
    ArrayList<ArrayList<String>> AudPodDataTrendingDetailsArray;
    String id;
    /**
     * Liked and playing entries are keyed as "path/file name", the same string built for each row,
     * so a lookup only matches when both parts agree exactly.
     */
    private Set<String> folderLikedSongs;
    private Set<String> trendingPlayingSongs;
    private Set<String> recentPlayingSongs;
    private Set<String> topRatedPlayingSongs;
    private Set<String> folderPlayingSongs;
    /**
     * Drives periodic player UI updates; its queue is emptied at the start of each display and
     * refilled only through startUpdateRunnable.
     */
    private Handler myHandler;
    MediaPlayer mjMedialPlayerInstace;
    /**
     * Scans all records once, so the cost grows with the total record count rather than with the
     * folder size; an empty folder name or one with no matches leaves the current screen in place
     * and shows an information dialog.
     */
    public void DisplayAudPodTable(String foldername){
        // Drops queued updates that would otherwise touch views from the layout about to be
        // replaced.
        myHandler.removeCallbacksAndMessages(null);
        // Cleared before the scan so that list positions line up with the rows added below,
        // starting from zero.
        PodFolderDetailsArray.clear();
        LayoutInflater jAudioPodLayoutInflate;
        boolean AudioPodDataFound=false;
        int tablerowcount = 0;
        for (int i = 0; i < AudPodDataTrendingDetailsArray.size(); i++) {
            String filename=AudPodDataTrendingDetailsArray.get(i).get(0);
            // The category is the second path segment, so a path such as "Archive/Soil" yields
            // "Soil" and is compared exactly against foldername.
            String podcastcatname=filename.split("/")[1];
            if (podcastcatname.equals(foldername)) {
                // The layout is inflated and installed only when the first match is found, so one
                // pass both swaps the screen and fills it.
                if (tablerowcount == 0) {
                    jAudioPodLayoutInflate= (LayoutInflater) jAppContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    audpodView=jAudioPodLayoutInflate.inflate(R.layout.activity_recent_audfile, null);
                    setContentView(audpodView);
                    ImageButton radioIcon = (ImageButton)findViewById(R.id.radio_icon);
                    radioIcon.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // Leaving for the radio screen stops and releases the player and
                            // empties all four playing sets, so no row shows a stop icon on the
                            // next rebuild; liked songs are kept.
                            stopAndReleaseMediaPlayer();
                            SetContentViewRadio();
                            trendingPlayingSongs.clear();
                            recentPlayingSongs.clear();
                            topRatedPlayingSongs.clear();
                            folderPlayingSongs.clear();
                        }
                    });
                    bottom_podcast_nav =
                            audpodView.findViewById(R.id.bottom_podcast);
                    // Marks the category tab as selected to match the list being shown.
                    bottom_podcast_nav.setSelectedItemId(R.id.category);
                    recentaudpodtablelayout = findViewById(R.id.jrecentaudpodtablelayout);
                }
                // Any single match is enough to suppress the no-files dialog after the loop.
                AudioPodDataFound=true;
                recentaudpodtablerow = new TableRow(this);
                recentaudpodtablerow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 600, 3));
                recentaudpodtablerow.setPadding(20,20,20,20);
                recentaudpodtablerow.setBackgroundResource(R.drawable.recent_row_border);
                recentaudpodtablerow.setOrientation(LinearLayout.VERTICAL);
                recentaudpodtablerow.setGravity(Gravity.CENTER);
                recentaudpodtablerow.setWeightSum(3);

                // Create Linear Layout
                LinearLayout firstlinearLayout1=new LinearLayout(this);
                firstlinearLayout1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 600, 3));
                firstlinearLayout1.setOrientation(LinearLayout.VERTICAL);
                firstlinearLayout1.setGravity(Gravity.CENTER_VERTICAL);
                firstlinearLayout1.setWeightSum(3);
                LinearLayout linearLayout1=new LinearLayout(this);
                LinearLayout.LayoutParams linearLayoutParam1=new LinearLayout.LayoutParams(0, 400,2.5F);
                linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout1.setGravity(Gravity.CENTER_HORIZONTAL);
                linearLayout1.setWeightSum(2.5F);
                //Create Image for podcast music
                String podcastimage = AudPodDataTrendingDetailsArray.get(i).get(0);
                String podcastmusicfolder=podcastimage.split("/")[1];
                String podcastmusicimage = AudPodDataTrendingDetailsArray.get(i).get(2);
                String folderpodcastmusicimage=null;
                // With no image name the row falls back to a fixed default image in the same
                // folder; otherwise the given image name is used.
                if(podcastmusicimage.isEmpty()){
                    folderpodcastmusicimage="https://media.example/Podcast/BiharKrishiPodcast/archives/" + podcastimage + "/" + "youtube.png";
                } else {
                    folderpodcastmusicimage="https://media.example/Podcast/BiharKrishiPodcast/archives/" + podcastimage + "/" + podcastmusicimage;
                }
                // Spaces are percent-encoded so folder and file names with spaces form a loadable
                // URL; for example "Soil Care" becomes "Soil%20Care".
                folderpodcastmusicimage=folderpodcastmusicimage.replaceAll(" ", "%20");

                ImageView podcastImage=new ImageView(this);
                LinearLayout.LayoutParams linearlayoutParamimage=new LinearLayout.LayoutParams(0, 400,0.7F);
                linearlayoutParamimage.gravity=Gravity.CENTER_VERTICAL;
                linearlayoutParamimage.setMargins(5,0,5,0);
                podcastImage.setLayoutParams(linearlayoutParamimage);
                podcastImage.setScaleType(ImageView.ScaleType.FIT_XY);
                podcastImage.setAdjustViewBounds(true);
                // Glide loads the image off the main thread and shows the logo drawable until it
                // arrives or if loading fails.
                Glide.with(getApplicationContext())
                        .load(folderpodcastmusicimage)
                        .placeholder(R.drawable.logo)
                        .into(podcastImage);
                podcastImage.setBackgroundColor(Color.TRANSPARENT);
                linearLayout1.addView(podcastImage);
                //Create title
                String podcastbanner=AudPodDataTrendingDetailsArray.get(i).get(1);
                // Only the part before ".mp3" is kept, so "crop talk.mp3" gives "crop talk"; the
                // result is the fallback title and the name shown in share messages.
                String podcastidvalue=podcastbanner.split(".mp3")[0];

                //Title from the data, falling back to the file name
                String podcastmusictitle=AudPodDataTrendingDetailsArray.get(i).get(6);
                // An empty title field in the record is replaced by the file-name stem computed
                // above.
                if(podcastmusictitle.isEmpty()){
                    podcastmusictitle=podcastidvalue;
                }
                TextView podcastBanner=new TextView(this);

                LinearLayout.LayoutParams linearlayoutParamvideotitle=new LinearLayout.LayoutParams(0, 400,0.7F);
                linearlayoutParamvideotitle.gravity=Gravity.CENTER_VERTICAL;
                linearlayoutParamvideotitle.setMargins(5,0,5,0);
                podcastBanner.setLayoutParams(linearlayoutParamvideotitle);
                podcastBanner.setText(podcastmusictitle);
                podcastBanner.setGravity(Gravity.CENTER);
                podcastBanner.setTextColor(Color.WHITE);
                podcastBanner.setTextSize(16);
                linearLayout1.addView(podcastBanner);
                //Rating code
                LinearLayout secondlinearLayout1=new LinearLayout(this);
                secondlinearLayout1.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,1.1F));
                secondlinearLayout1.setOrientation(LinearLayout.VERTICAL);
                secondlinearLayout1.setPadding(2,0,2,0);
                secondlinearLayout1.setGravity(Gravity.CENTER_VERTICAL);
                secondlinearLayout1.setWeightSum(0.9F);
                LinearLayout ratingBarlinearLayout=new LinearLayout(this);
                ratingBarlinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0,0.3F));
                ratingBarlinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                ratingBarlinearLayout.setPadding(2,0,2,0);
                ratingBarlinearLayout.setGravity(Gravity.CENTER_VERTICAL);
                String avgpoint=AudPodDataTrendingDetailsArray.get(i).get(3);
                MaterialRatingBar ratingBar = new MaterialRatingBar(this);
                LinearLayout.LayoutParams linearlayoutRatingbarParamimage=new LinearLayout.LayoutParams(
                        100, 100,0.3F);
                linearlayoutRatingbarParamimage.gravity=Gravity.CENTER;
                ratingBar.setLayoutParams(linearlayoutRatingbarParamimage);
                ratingBar.setProgressBackgroundTintList(ColorStateList.valueOf(Color.RED));
                ratingBar.setProgressTintList(ColorStateList.valueOf(Color.RED));
                ratingBar.setSecondaryProgressTintList(ColorStateList.valueOf(Color.RED));
                ratingBar.setBackgroundColor(Color.parseColor("#00000000"));
                ratingBar.setDrawingCacheBackgroundColor(Color.parseColor("#FF0000"));
                ratingBar.setNumStars(5);
                // With five stars and a half-star step the bar shows ratings in 0.5 steps; the
                // average text must parse as a float, so "3.5" shows three and a half stars.
                ratingBar.setStepSize(0.5F);
                ratingBar.setRating(Float.parseFloat(avgpoint));
                ratingBarlinearLayout.addView(ratingBar);
                //create play button
                LinearLayout playBtnlinearLayout=new LinearLayout(this);
                playBtnlinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0,0.3F));
                playBtnlinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                playBtnlinearLayout.setPadding(2,0,2,0);
                playBtnlinearLayout.setGravity(Gravity.CENTER_VERTICAL);


                ImageButton playBtn = new ImageButton(this);
                LinearLayout.LayoutParams playBtnBtnParam=new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,0.1F);
                playBtnBtnParam.gravity=Gravity.CENTER;
                playBtn.setLayoutParams(playBtnBtnParam);
                // This key must match what the play handlers store in folderPlayingSongs, or the
                // row would show a play icon for a song that is playing.
                String playSongName = podcastimage+"/"+podcastbanner;
                if(folderPlayingSongs.contains(playSongName)){
                    playBtn.setImageResource(R.drawable.pod_stop);
                } else{
                    playBtn.setImageResource(R.drawable.pod_play);
                }
                playBtn.setBackgroundColor(Color.TRANSPARENT);
                playBtnlinearLayout.addView(playBtn);
                //create like button
                ImageButton likeBtn = new ImageButton(this);
                LinearLayout.LayoutParams likeBtnBtnParam=new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,0.1F);
                likeBtnBtnParam.gravity=Gravity.CENTER;
                likeBtn.setLayoutParams(likeBtnBtnParam);
                // Built the same way as the play key so the liked set and the playing sets use one
                // naming scheme.
                String likeSongName = podcastimage+"/"+podcastbanner;
                if(folderLikedSongs.contains(likeSongName)){
                    likeBtn.setImageResource(R.drawable.like_30);
                } else{
                    likeBtn.setImageResource(R.drawable.like_border);
                }
                likeBtn.setBackgroundColor(Color.TRANSPARENT);
                playBtnlinearLayout.addView(likeBtn);
                String avglike=AudPodDataTrendingDetailsArray.get(i).get(4);
                TextView likeTextview=new TextView(this);
                LinearLayout.LayoutParams linearlayoutParamlike=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,0.1F);
                likeTextview.setLayoutParams(linearlayoutParamlike);
                likeTextview.setGravity(Gravity.CENTER);
                likeTextview.setTextSize(16);
                likeTextview.setTextColor(Color.WHITE);
                likeTextview.setText(avglike);
                // A count of exactly "0" is hidden with INVISIBLE rather than GONE, so the text
                // still takes its layout weight and the buttons do not shift.
                if(avglike.equals("0")){
                    likeTextview.setVisibility(View.INVISIBLE);
                }
                playBtnlinearLayout.addView(likeTextview);
                //Adding share button
                LinearLayout shareBtnlinearLayout=new LinearLayout(this);
                shareBtnlinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0,0.3F));
                shareBtnlinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                shareBtnlinearLayout.setPadding(2,0,2,0);
                shareBtnlinearLayout.setGravity(Gravity.CENTER_VERTICAL);
                ImageButton shareBtn = new ImageButton(this);
                LinearLayout.LayoutParams shareBtnBtnParam=new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,0.3F);
                shareBtnBtnParam.gravity=Gravity.CENTER;
                shareBtn.setLayoutParams(shareBtnBtnParam);
                shareBtn.setImageResource(R.drawable.ic_share);
                shareBtn.setBackgroundColor(Color.TRANSPARENT);
                shareBtnlinearLayout.addView(shareBtn);
                secondlinearLayout1.addView(ratingBarlinearLayout);
                secondlinearLayout1.addView(playBtnlinearLayout);
                secondlinearLayout1.addView(shareBtnlinearLayout);
                linearLayout1.addView(secondlinearLayout1);
                firstlinearLayout1.addView(linearLayout1);
                //=====Description Add here=========
                LinearLayout descLinearLayout1=new LinearLayout(this);
                LinearLayout.LayoutParams linearLayoutParam3=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.5F);
                descLinearLayout1.setPadding(10,50,10,50);
                descLinearLayout1.setOrientation(LinearLayout.HORIZONTAL);
                descLinearLayout1.setGravity(Gravity.CENTER_HORIZONTAL);
                descLinearLayout1.setWeightSum(0.5F);
                String podcatdescription = AudPodDataTrendingDetailsArray.get(i).get(5);
                String jHtml=null;
                // Long descriptions scroll as a marquee, short ones are centred
                String[] temp = podcatdescription.trim().split("\\s+");
                // The description is HTML-escaped before being placed in the page so characters
                // such as < and & appear as text instead of markup.
                String podcatdescriptionhtml = TextUtils.htmlEncode(podcatdescription);
                if(temp.length > 10){
                    jHtml = "<html><head>"+
                            "<meta http-equiv='Content-Type' content='text/html; charset=UTF-8' />" +
                            "<style>body {white-space: nowrap; margin:0; padding:0;}</style>"+
                            "</head>" +
                            "<body><font color='FFFFFF' face='Arial' size='3'><marquee behavior='scroll' direction='left' scrollamount='5'><b>" + podcatdescriptionhtml + "</b></marquee></font>" +
                            "</body></html>";
                } else{
                    jHtml = "<html><head>"+
                            "<meta http-equiv='Content-Type' content='text/html; charset=UTF-8' />" +
                            "<style>body {margin:0; padding:0;}</style>"+
                            "</head>" +
                            "<body><font color='FFFFFF' face='Arial' size='3'><div style='text-align:center;'><b>" + podcatdescriptionhtml + "</b></div></font>" +
                            "</body></html>";
                }
                WebView jtvWeb = new WebView(this);
                jtvWeb.setBackgroundColor(Color.TRANSPARENT);
                jtvWeb.getSettings().setJavaScriptEnabled(true);
                // A plain WebViewClient keeps any navigation inside this view instead of handing
                // it to another app.
                jtvWeb.setWebViewClient(new WebViewClient());
                jtvWeb.setHorizontalScrollBarEnabled(true);
                jtvWeb.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                jtvWeb.loadData(jHtml, "text/html", "utf-8");
                // addView throws if the child already has a parent, so any existing parent is
                // detached first; the same guard is applied to the row below.
                ViewGroup parentView1 = (ViewGroup) jtvWeb.getParent();
                if (parentView1 != null) {
                    parentView1.removeView(jtvWeb);
                }
                descLinearLayout1.addView(jtvWeb);
                firstlinearLayout1.addView(descLinearLayout1);
                recentaudpodtablerow.addView(firstlinearLayout1);
                ViewGroup parentView = (ViewGroup) recentaudpodtablerow.getParent();
                if (parentView != null) {
                    parentView.removeView(recentaudpodtablerow);
                }
                recentaudpodtablelayout.addView(recentaudpodtablerow);
                // Name, file name, image, average rating, like count
                ArrayList<String> PodDetailsArray = new ArrayList<String>(Arrays.asList(new String[]{podcastimage, podcastbanner, podcastmusicimage, avgpoint,avglike}));
                PodFolderDetailsArray.add(PodDetailsArray);

                // Copied into final locals so each row's share listener keeps its own folder and
                // file name after the loop moves on.
                final String pag2name=podcastcatname;
                final String pag2filename=podcastbanner;
                shareBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        final String shareMsgSubject = "Check out this amazing Audio Podcast!";
                        // Spaces in the folder and file name are percent-encoded, and the two are
                        // joined by "$$" in the num parameter of the shared link.
                        String pag2namereplace=pag2name.replace(" ", "%20");
                        String pag2filenamereplace=pag2filename.replace(" ", "%20");
                        // The message combines the fixed subject, the file-name stem as the title,
                        // and the link with the folder, file and package name.
                        String shareMsgBody = shareMsgSubject + "\n"+podcastidvalue+" By बिहार कृषि रेडियो\nhttps://share.example/appchecknew.php?num="+pag2namereplace+"$$"+pag2filenamereplace+"&package="+PACKAGE_NAME;
                        Intent mIntent_Share = new Intent(android.content.Intent.ACTION_SEND);
                        mIntent_Share.setType("text/plain");
                        mIntent_Share.putExtra(android.content.Intent.EXTRA_SUBJECT,
                                "Audio Podcast Share");
                        mIntent_Share.putExtra(android.content.Intent.EXTRA_TEXT, shareMsgBody);
                        // The chooser lets the user pick any app that accepts plain text sent with
                        // ACTION_SEND.
                        startActivity(Intent.createChooser(mIntent_Share,"Share using"));
                    }

                });
                tablerowcount++;
            }
        }
        //Bottom navigation between the podcast lists
        bottom_podcast_nav =
                findViewById(R.id.bottom_podcast);
        bottom_podcast_nav.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        // Each tab rebuilds the screen through its own display method; an unknown
                        // item returns false, so the selection is not shown.
                        switch (item.getItemId()) {
                            case R.id.category:
                                DisplayAudPodCategoryTableData();
                                return true;
                            case R.id.recent:
                                DisplayAudPodRecentTableData();
                                return true;
                            case R.id.trending:
                                DisplayAudPodTrendingTableData();
                                return true;
                            case R.id.top_rated:
                                DisplayAudPodTopRatedTableData();
                                return true;
                            default:
                                return false;
                        }
                    }
                });
        // No record matched, so the previous screen stays in place and the user is told the folder
        // is empty.
        if (AudioPodDataFound == false) {
            AlertDialog.Builder builder = new AlertDialog.Builder(jAppContext);
            builder.setTitle("Information");
            builder.setMessage("No files are in podcast");
            builder.setIcon(R.drawable.logo);
            builder.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
        // Media controls are set up before the handlers are attached, so the row buttons act on
        // controls that already exist.
        setupMediaControls();
        // The same record type value goes to all three handlers along with the folder list, so
        // they treat these rows as the folder view.
        int recordType=3;
        PlayPausePodSong(PodFolderDetailsArray,recordType);
        LikePodSong(PodFolderDetailsArray,recordType);
        RatePodSong(PodFolderDetailsArray,recordType);
        // Progress updates resume only when a player exists and is playing, since the queue was
        // emptied at the start of this method.
        if (mjMedialPlayerInstace != null && mjMedialPlayerInstace.isPlaying()) {
            startUpdateRunnable();
        }
    }
}
