/*
 * Builds the "Recent" podcast screen inside the activity: it replaces the whole content view with
 * an inflated layout, wires the bottom tabs and the radio button, then turns each entry of the
 * recent list into one table row with a cover image, title, rating bar, play, like and share
 * buttons, and an HTML description. The row's look depends on shared state: the playing and liked
 * sets pick the button icons, and the media player decides whether progress updates restart. Order
 * matters: pending handler work is cleared first, the view is swapped before any findViewById
 * lookup, and the play, like and rate wiring runs only after every row is in the table.
 */
package com.taldetec.biharkrishiradio;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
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
 * Besides its own screens, the activity acts as the navigation-drawer listener; the bottom tabs
 * built below use a separate anonymous listener.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    static int i;

    public static Context jAppContext = null;

    /**
     * One inner list per recent episode, read by position: 0 directory path, 1 audio file name, 2
     * cover image name, 3 rating text, 4 like count text, 5 description, 6 display title.
     */
    ArrayList<ArrayList<String>> AudPodDataRecentDetailsArray;

    public TableLayout recentaudpodtablelayout;
    public TableRow recentaudpodtablerow;

    /**
     * Holds whichever screen layout was inflated last; it is reassigned each time this screen is
     * rebuilt.
     */
    public static View audpodView = null;

    String id;

    MediaPlayer mjMedialPlayerInstace;

    private Handler myHandler;

    BottomNavigationView bottom_podcast_nav;

    /**
     * Keys are "directory/file name" strings built the same way as mFileNameKey below, so a
     * membership test tells whether a row shows the stop icon or the filled like icon.
     */
    private Set<String> recentPlayingSongs, recentLikedSongs;
    private Set<String> trendingPlayingSongs;
    private Set<String> topRatedPlayingSongs;
    private Set<String> folderPlayingSongs;


    /**
     * Ampersands are replaced first so the entities added for angle brackets are not escaped
     * again; for example "a<b" becomes "a&lt;b", whereas doing & last would turn it into
     * "a&amp;lt;b".
     */
    private static String escapeHtmlText(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public void DisplayAudPodRecentTableData(){

        // Drops every pending callback and message on the handler, such as a scheduled progress
        // update, before the old views are thrown away; updates restart at the end only if audio
        // is still playing.
        myHandler.removeCallbacksAndMessages(null);

        // An empty list only shows an information dialog; the method still goes on to install the
        // layout and its tabs, leaving an empty table.
        if(AudPodDataRecentDetailsArray.size() == 0){

            AlertDialog.Builder builder = new AlertDialog.Builder(jAppContext);
            builder.setTitle("Information");
            builder.setMessage("No files are in Recent");
            builder.setIcon(R.drawable.logo);
            builder.setNeutralButton(android.R.string.ok,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();



        }

        LayoutInflater recentar = (LayoutInflater)jAppContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        audpodView = recentar.inflate(R.layout.activity_recent_audfile, null);
        // Replaces the whole activity content, so every findViewById call after this point
        // searches the new layout rather than the previous screen.
        setContentView(audpodView);

        bottom_podcast_nav = (BottomNavigationView) audpodView.findViewById(R.id.bottom_podcast);

        // The tab is marked before the listener is attached, so setting the selection does not run
        // the listener and rebuild this screen again.
        bottom_podcast_nav.setSelectedItemId(R.id.recent);

        bottom_podcast_nav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.category:
                        DisplayAudPodCategoryTableData();
                        return true;
                    // Already on this screen, so the tab is accepted without rebuilding anything.
                    case R.id.recent:

                        return true;
                    case R.id.trending:
                        DisplayAudPodTrendingTableData();
                        return true;
                    case R.id.top_rated:
                        DisplayAudPodTopRatedTableData();
                        return true;
                }
                return false;
            }
        });

        ImageButton radio_icon = findViewById(R.id.radio_icon);

        radio_icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Playback is stopped and all four playing sets are emptied, so no podcast row
                // shows a stop icon when any podcast screen is built again.
                stopAndReleaseMediaPlayer();
                SetContentViewRadio();
                trendingPlayingSongs.clear();
                recentPlayingSongs.clear();
                topRatedPlayingSongs.clear();
                folderPlayingSongs.clear();
            }
        });

        recentaudpodtablelayout = (TableLayout) findViewById(R.id.jrecentaudpodtablelayout);

         for (int i = 0; i < AudPodDataRecentDetailsArray.size(); i++) {

             recentaudpodtablerow = new TableRow(this);
             // Each row is a fixed 600 px high; its child takes the whole width with weight 3
             // against a weight sum of 3.
             recentaudpodtablerow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 600, 3.0f));
             recentaudpodtablerow.setPadding(20, 20, 20, 20);
             recentaudpodtablerow.setBackgroundResource(R.drawable.recent_row_border);
             recentaudpodtablerow.setOrientation(LinearLayout.VERTICAL);
             recentaudpodtablerow.setGravity(Gravity.CENTER);
             recentaudpodtablerow.setWeightSum(3);


             LinearLayout v2Layout = new LinearLayout(this);
             v2Layout.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 600, 3.0f));
             v2Layout.setOrientation(LinearLayout.VERTICAL);
             v2Layout.setGravity(Gravity.CENTER_VERTICAL);
             v2Layout.setWeightSum(3.0f);



             LinearLayout v3Layout = new LinearLayout(this);

             // These params are never passed to a view; the row's horizontal children split the
             // weight sum 2.5 as image 0.7 plus title 0.7 plus the button column 1.1.
             LinearLayout.LayoutParams v3LayoutParam=new LinearLayout.LayoutParams(0, 400, 2.5f);

             v3Layout.setOrientation(LinearLayout.HORIZONTAL);
             v3Layout.setGravity(Gravity.CENTER_HORIZONTAL);

             v3Layout.setWeightSum(2.5f);


             String rimageDirName = (String) AudPodDataRecentDetailsArray.get(i).get(0);


             // The directory path must have a non-empty segment after its first "/", otherwise
             // index 1 does not exist and this throws.
             String rfileNamePart[] = rimageDirName.split("/");
             String riconformatfileDirName = rfileNamePart[1];

             String rimageName = (String) AudPodDataRecentDetailsArray.get(i).get(2);



             // A row with no image name falls back to a default image file inside the same
             // directory.
             if(rimageName.isEmpty()) {

                 rimageName = "youtube.png";
             }
             String imageUrl = "https://s3.amazonaws.com/atcwebportal/Podcast/BiharKrishiPodcast/archives/"+rimageDirName+"/"+rimageName;

             // Only spaces are percent-encoded, so a directory "My Show" becomes "My%20Show" in
             // the URL; other special characters pass through unchanged.
             imageUrl = imageUrl.replaceAll(" ", "%20");

             ImageView imageView = new ImageView(this);

             LinearLayout.LayoutParams imageLayoutParam=new LinearLayout.LayoutParams(0, 400, 0.7f);

             imageLayoutParam.gravity = Gravity.CENTER_VERTICAL;
             imageLayoutParam.setMargins(5, 0, 5, 0);

             imageView.setLayoutParams(imageLayoutParam);

             imageView.setScaleType(ImageView.ScaleType.FIT_XY);
             imageView.setAdjustViewBounds(true);

             // Loading happens off the main thread through Glide's application-context request;
             // the logo shows until the image arrives or if loading fails.
             Glide.with(getApplicationContext()).load(imageUrl).placeholder(R.drawable.logo).into(imageView);
             imageView.setBackgroundColor(00000000);

             v3Layout.addView(imageView);

             String rscrollTitleName = (String) AudPodDataRecentDetailsArray.get(i).get(1);
             // split takes a regular expression, so the dot matches any character; "Episode1.mp3"
             // gives "Episode1", and a name without a match is kept whole.
             String realTitleName = rscrollTitleName.split(".mp3")[0];

             String showTitle = (String) AudPodDataRecentDetailsArray.get(i).get(6);

             // A non-empty display title at position 6 wins over the name derived from the file.
             if(!(showTitle.isEmpty())){

                 realTitleName = showTitle;
             }

             TextView realTitle = new TextView(this);

             LinearLayout.LayoutParams realTitleLayoutParam=new LinearLayout.LayoutParams(0, 400, 0.7f);

             realTitleLayoutParam.gravity = Gravity.CENTER_VERTICAL;
             realTitleLayoutParam.setMargins(5, 0, 5, 0);

             realTitle.setLayoutParams(realTitleLayoutParam);

             realTitle.setText(realTitleName);
             realTitle.setGravity(Gravity.CENTER);
             realTitle.setTextColor(Color.WHITE);
             realTitle.setTextSize(16);

             v3Layout.addView(realTitle);

             LinearLayout v4Layout = new LinearLayout(this);

             v4Layout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.1f));
             v4Layout.setOrientation(LinearLayout.VERTICAL);
             v4Layout.setPadding(2, 0, 2, 0);
             v4Layout.setGravity(Gravity.CENTER_VERTICAL);
             // The three 0.3-weight rows below fill this 0.9 sum in equal thirds: rating, then
             // play/like/count, then share.
             v4Layout.setWeightSum(0.9f);

             LinearLayout v5Layout = new LinearLayout(this);

             v5Layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.3f));
             v5Layout.setOrientation(LinearLayout.HORIZONTAL);
             v5Layout.setPadding(2, 0, 2, 0);
             v5Layout.setGravity(Gravity.CENTER_VERTICAL);

             String rRating = (String) AudPodDataRecentDetailsArray.get(i).get(3);

             final MaterialRatingBar ratingBar = new MaterialRatingBar(this);

             LinearLayout.LayoutParams ratingBarParam=new LinearLayout.LayoutParams(100, 100, 0.3f);
             ratingBarParam.gravity=Gravity.CENTER;
             ratingBar.setLayoutParams(ratingBarParam);


             int color = Color.RED;

             ratingBar.setProgressBackgroundTintList(ColorStateList.valueOf(color));
             ratingBar.setProgressTintList(ColorStateList.valueOf(color));
             ratingBar.setSecondaryProgressTintList(ColorStateList.valueOf(color));

             ratingBar.setBackgroundColor(Color.parseColor("#00000000"));
             ratingBar.setDrawingCacheBackgroundColor(Color.parseColor("#FF0000"));

             ratingBar.setNumStars(5);
             // Five stars in half-star steps, tinted red for filled, background and secondary
             // progress alike.
             ratingBar.setStepSize(0.5f);

             // The rating text must parse as a float; an empty or non-numeric value throws
             // NumberFormatException and stops the screen being built.
             ratingBar.setRating(Float.parseFloat(rRating));


             v5Layout.addView(ratingBar);

             LinearLayout v6Layout = new LinearLayout(this);

             v6Layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.3f));
             v6Layout.setOrientation(LinearLayout.HORIZONTAL);
             v6Layout.setPadding(2, 0, 2, 0);
             v6Layout.setGravity(Gravity.CENTER_VERTICAL);

              ImageButton rImageButton = new ImageButton(this);

             LinearLayout.LayoutParams rImageButtonParam=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f);
             rImageButtonParam.gravity=Gravity.CENTER;
             rImageButton.setLayoutParams(rImageButtonParam);

             // Same key format the playing and liked sets use; for directory "a/b" and file
             // "x.mp3" the key is "a/b/x.mp3".
             String mFileNameKey = rimageDirName+"/"+rscrollTitleName;

             // A row whose key is in the recent playing set shows the stop icon, every other row
             // shows play.
             int id = recentPlayingSongs.contains(mFileNameKey) ? R.drawable.pod_stop : R.drawable.pod_play;
             rImageButton.setImageResource(id);

             rImageButton.setBackgroundColor(00000000);

             v6Layout.addView(rImageButton);


             ImageButton rImageButtonLike = new ImageButton(this);

             LinearLayout.LayoutParams rImageButtonParamLike=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f);
             rImageButtonParamLike.gravity=Gravity.CENTER;
             rImageButtonLike.setLayoutParams(rImageButtonParamLike);

             int like = recentLikedSongs.contains(mFileNameKey) ? R.drawable.like_30 : R.drawable.like_border;
             rImageButtonLike.setImageResource(like);

             rImageButtonLike.setBackgroundColor(00000000);

             v6Layout.addView(rImageButtonLike);

             String rLikes = (String) AudPodDataRecentDetailsArray.get(i).get(4);


             TextView likeText = new TextView(this);

             LinearLayout.LayoutParams likeTextParam=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f);

             likeText.setLayoutParams(likeTextParam);

             likeText.setGravity(Gravity.CENTER);
             likeText.setTextSize(16);
             likeText.setTextColor(Color.WHITE);
             likeText.setText(rLikes);

             // A count of exactly "0" is hidden with INVISIBLE rather than GONE, so the slot keeps
             // its width and the buttons stay in place.
             if(rLikes.equals("0")){

                 likeText.setVisibility(View.INVISIBLE);

             }else{

                 likeText.setVisibility(View.VISIBLE);
             }


             v6Layout.addView(likeText);

             LinearLayout v7Layout = new LinearLayout(this);

             v7Layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.3f));
             v7Layout.setOrientation(LinearLayout.HORIZONTAL);
             v7Layout.setPadding(2, 0, 2, 0);
             v7Layout.setGravity(Gravity.CENTER_VERTICAL);

             ImageButton rImageButtonShare = new ImageButton(this);

             LinearLayout.LayoutParams rImageButtonShareParam=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.3f);
             rImageButtonShareParam.gravity=Gravity.CENTER;
             rImageButtonShare.setLayoutParams(rImageButtonShareParam);

             rImageButtonShare.setImageResource(R.drawable.ic_share);

             rImageButtonShare.setBackgroundColor(00000000);

             v7Layout.addView(rImageButtonShare);

             v4Layout.addView(v5Layout);
             v4Layout.addView(v6Layout);
             v4Layout.addView(v7Layout);

             v3Layout.addView(v4Layout);

             v2Layout.addView(v3Layout);

             LinearLayout v8Layout = new LinearLayout(this);

             LinearLayout.LayoutParams v8LayoutParam=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.5f);

             v8Layout.setPadding( 10, 50, 10, 50);
             v8Layout.setOrientation(LinearLayout.HORIZONTAL);
             v8Layout.setGravity(Gravity.CENTER_HORIZONTAL);

             v8Layout.setWeightSum(0.5f);


             // The description is escaped before being placed in the HTML below, so angle brackets
             // and ampersands in it show as text instead of becoming markup.
             String realDescription = escapeHtmlText((String) AudPodDataRecentDetailsArray.get(i).get(5));

             // Words are runs of non-whitespace after trimming; an empty description still yields
             // one element, so it takes the centred branch.
             String[] recentwords = realDescription.trim().split("\\s+");

             String rhtml = "";

             // Long descriptions scroll as a marquee, short ones are centred
             if(recentwords.length > 10) {

                 // No-wrap body plus a left-scrolling marquee keeps an eleven-or-more-word
                 // description on one moving line instead of wrapping inside the short view.
                 rhtml = "<html>" +
                         "<head>" +
                         "<meta http-equiv='Content-Type' content='text/html; charset=UTF-8' />" +
                         "<style>" +
                         "body {white-space: nowrap; margin:0; padding:0;}" +
                         "</style>" +
                         "</head>" +
                         "<body>" +
                         "<font color='FFFFFF' face='Arial' size='3'>" +
                         "<marquee behavior='scroll' direction='left' scrollamount='5'>" +
                         "<b>" + realDescription + "</b>" +
                         "</marquee>" +
                         "</font>" +
                         "</body>" +
                         "</html>";

             }else{

                 rhtml = "<html>" +
                         "<head>" +
                         "<meta http-equiv='Content-Type' content='text/html; charset=UTF-8' />" +
                         "<style>" +
                         "body {margin:0; padding:0;}" +
                         "</style>" +
                         "</head>" +
                         "<body>" +
                         "<font color='FFFFFF' face='Arial' size='3'>" +
                         "<div style='text-align:center;'>" +
                         "<b>" + realDescription + "</b>" +
                         "</div>" +
                         "</font>" +
                         "</body>" +
                         "</html>";
             }

             // The transparent background lets the row's border drawable show behind the white
             // text.
             WebView wiowebView = new WebView(this);
             wiowebView.setBackgroundColor(0x00000000);

             WebSettings wioberCroppedWebSettings = wiowebView.getSettings();
             // JavaScript is turned on in this view's settings; the page built above contains no
             // script of its own.
             wioberCroppedWebSettings.setJavaScriptEnabled(true);

             // With a plain WebViewClient set, navigation stays inside this view rather than being
             // handed to another app.
             wiowebView.setWebViewClient(new WebViewClient());

             wiowebView.setHorizontalScrollBarEnabled(true);
             wiowebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

             // The page is passed inline as text/html in UTF-8, matching the charset in its meta
             // tag.
             wiowebView.loadData(rhtml, "text/html", "utf-8");

             if(wiowebView.getParent() != null) {
                 ((ViewGroup)wiowebView.getParent()).removeView(wiowebView);
             }

             v8Layout.addView(wiowebView);

             v2Layout.addView(v8Layout);

             recentaudpodtablerow.addView(v2Layout);

             if(recentaudpodtablerow.getParent() != null) {
                 ((ViewGroup)recentaudpodtablerow.getParent()).removeView(recentaudpodtablerow);
             }
             recentaudpodtablelayout.addView(recentaudpodtablerow);
         }

        // These calls come after every row is in the table, and each is passed the same recent
        // list and the value 1.
        setupMediaControls();
        PlayPausePodSong(AudPodDataRecentDetailsArray,1);
        LikePodSong(AudPodDataRecentDetailsArray,1);
        RatePodSong(AudPodDataRecentDetailsArray,1);

        // Progress updates restart only while audio is actually playing, since all handler
        // callbacks were removed at the start of this method.
        if (mjMedialPlayerInstace != null && mjMedialPlayerInstace.isPlaying()) {

            startUpdateRunnable();
        }
    }
}
