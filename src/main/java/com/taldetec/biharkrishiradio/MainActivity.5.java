/*
 * Shows the podcast screen: when the state and audio flags are set, setValueTestnew either shows
 * an alert for an empty list and goes back to the main grid view, or inflates a table with one row
 * and play button per entry of listItemsnew. Playback state lives in shared fields: the single
 * MediaPlayer, the stall counters iProgessCount and iPrevProgessValue, and myHandler, which
 * reposts a progress runnable every 100 ms while audio plays. Pressing a row button releases any
 * current player and relabels every row. It then starts a background thread that builds a stream
 * URL from clickeditemfinalpublic and the row's tag, prepares and starts a new player, and hands
 * progress updates to the handler. The separate pause button toggles that same player and restarts
 * the progress loop.
 */
package com.taldetec.biharkrishiradio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.navigation.NavigationView;
import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

/**
 * The podcast playback state is kept in instance fields, so the listeners and runnables created
 * inside setValueTestnew all read and write the same player, counters and handler, not copies of
 * their own.
 */
public class MainActivity
        extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener
{
    /**
     * Counts consecutive progress ticks on which the playback position has not moved. Values 0 to
     * 10 are counting; 11 means the wait dialog has been shown and stays up until the position
     * moves again.
     */
    int iProgessCount;
    /**
     * Position in milliseconds seen on the previous progress tick, compared with the current
     * position to detect a stall.
     */
    int iPrevProgessValue;
    /**
     * Inflated podcast table layout, set as the content view. It is static, so every instance
     * shares it.
     */
    private static View podcasttableView;
    /**
     * Handler whose podseekrunnablenew callback is removed at the end of both branches of the
     * audio path.
     */
    final Handler podseekhandlernew;
    /**
     * Set true each time the podseek callback is removed here, recording that this method has
     * unscheduled it.
     */
    boolean bPodSeekRunnablenew;
    Runnable podseekrunnablenew;
    /**
     * File names to list. Each element's toString becomes a row tag and the last segment of the
     * stream URL, and an empty list triggers the alert. It is static, so it is shared across
     * instances.
     */
    static ArrayList listItemsnew = new ArrayList();
    /**
     * Gate for setValueTestnew: when false the method does nothing, on both the audio and the
     * video path.
     */
    static boolean bstatenew = false;
    /**
     * Context used for the alert builder and the layout inflater service, so it must be non-null
     * before setValueTestnew runs.
     */
    public static Context jAppContext = null;
    /**
     * View restored as the content view when the empty-list alert is confirmed.
     */
    private static View gridViewmain = null;
    /**
     * Folder segment placed before the file name in the stream URL. It is rewritten in place with
     * whitespace encoded each time playback starts, so it must be non-null by then.
     */
    String clickeditemfinalpublic;
    String id;
    /**
     * The one current player, or null when nothing is loaded. Every stop path releases it and sets
     * it back to null, and every reader checks for null first.
     */
    MediaPlayer mjMedialPlayerInstace;
    /**
     * Body of the background loading thread started by the most recent play press.
     */
    Runnable runnable;
    /**
     * Schedules the progress runnables at 100 ms intervals, so it must be set before any play or
     * resume press.
     */
    private Handler myHandler;
    /**
     * Chooses between the audio table built here and setVideoPodcastTable.
     */
    boolean bAudioPodcast;
    private double startTime;

    static int i;
    /**
     * Set true once the audio table has been built.
     */
    boolean audiopodcastcheck;

    /**
     * Builds the audio or video podcast view according to bAudioPodcast, provided bstatenew is
     * true. On the audio path it always ends by removing the podseek callback and setting
     * bPodSeekRunnablenew.
     */
    public void setValueTestnew()
    {
        if(bstatenew == true)
        {
            if(bAudioPodcast == true)
            {
                // An empty list shows an informational alert instead of an empty table.
                if(listItemsnew.size() == 0)
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(jAppContext);
                    builder.setTitle("जानकारी");
                    builder.setMessage("पॉडकास्ट में कोई फाइल नहीं है");
                    //sets an icon
                    builder.setIcon(R.drawable.logo);
                    //set an ok button.
                    builder.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        // Confirming the alert hides the action bar and its title and puts
                        // gridViewmain back, so the user returns to the main grid. This assumes
                        // getSupportActionBar returns a bar.
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            ActionBar actionBar = getSupportActionBar();
                            actionBar.setDisplayShowTitleEnabled(false);
                            actionBar.hide();
                            setContentView(gridViewmain);
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                    // Done in both audio branches, so after this method the podseek runnable is
                    // not left queued by it.
                    podseekhandlernew.removeCallbacks(podseekrunnablenew);
                    bPodSeekRunnablenew = true;
                }
                else
                {
                    audiopodcastcheck=true;
                    // The table layout is inflated with no parent and then made the content view.
                    // Every findViewById below resolves against it, so this must come before any
                    // lookup.
                    LayoutInflater jPodCastInflate = (LayoutInflater)jAppContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    podcasttableView = jPodCastInflate.inflate(R.layout.activity_podcasttable, null);
                    setContentView(podcasttableView);
                    final LinearLayout songnametbl = (LinearLayout) findViewById(R.id.songnamelayout);
                    // The song-name strip stays hidden until a row starts playback.
                    songnametbl.setVisibility(LinearLayout.GONE);
                    // Resetting the stall counters stops a count left over from earlier playback
                    // from showing the wait dialog at once.
                    iProgessCount=0;
                    iPrevProgessValue=0;
                    // One wait dialog is shared by every row and both progress loops. It is shown
                    // when a row starts loading or when playback stalls, and dismissed after
                    // loading or when the position moves again.
                    final ProgressDialog jProgressDialog = new ProgressDialog(this);
                    jProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    jProgressDialog.setTitle("कृपया प्रतीक्षा करें");
                    jProgressDialog.setMessage("लोड हो रहा है.......");
                    jProgressDialog.dismiss();
                    final TableLayout layout1 = (TableLayout) findViewById(R.id.podcasttablelayout);
                    // Progress loop used after resuming with the pause button. Each run reads the
                    // position, updates the stall counter, the seek bar and both time labels, then
                    // reposts itself. It reposts only while the player exists and is playing, so a
                    // pause, completion or release ends the loop on its next tick.
                    final Runnable UpdatePodSongTimemain = new Runnable()
                    {
                        public void run() {
                            if (mjMedialPlayerInstace != null && mjMedialPlayerInstace.isPlaying()) {
                                final int jCurrent = mjMedialPlayerInstace.getCurrentPosition();
                                // Stall detection. While the position is unchanged the counter
                                // climbs from 0 to 10; the next unchanged tick shows the dialog
                                // and parks the counter at 11, roughly 1.1 s after the stall
                                // began. The first tick with a new position dismisses the dialog
                                // if the counter is parked, then resets it to 0.
                                if(iPrevProgessValue != jCurrent)
                                {
                                    if(iProgessCount==11)
                                    {
                                        jProgressDialog.dismiss();
                                    }
                                    iProgessCount = 0;
                                }
                                else
                                {
                                    if(iProgessCount == 10)
                                    {
                                        jProgressDialog.show();
                                        iProgessCount = 11;
                                    }
                                    else if(iProgessCount == 11)
                                    {
                                    }
                                    else
                                    {
                                        iProgessCount++;
                                    }
                                }
                                iPrevProgessValue = jCurrent;
                                int finalTime = mjMedialPlayerInstace.getDuration();
                                SeekBar jReportProgressView=(SeekBar)findViewById(R.id.podReportProgress);
                                // The seek bar works in whole seconds, matching the max set from
                                // duration/1000 when loading; for example, 125400 ms gives
                                // progress 125.
                                jReportProgressView.setProgress((int) jCurrent/1000);
                                TextView v=(TextView)findViewById(R.id.startTime);
                                // Hours appear only from one hour up, and minutes and seconds are
                                // remainders. For 3725000 ms: 1 hour, 62-60=2 minutes, 3725-3720=5
                                // seconds, giving "01 : 02 : 05 ". For 125400 ms the result is "02
                                // : 05 ".
                                if (TimeUnit.MILLISECONDS.toHours((long) jCurrent) > 0)
                                {
                                    String hms = String.format("%02d : %02d : %02d ",
                                            TimeUnit.MILLISECONDS.toHours((long) jCurrent),
                                            TimeUnit.MILLISECONDS.toMinutes((long) jCurrent) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours((long) jCurrent)),
                                            TimeUnit.MILLISECONDS.toSeconds((long) jCurrent) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) jCurrent)));
                                    v.setText(hms);
                                }
                                else
                                {
                                    String hms = String.format("%02d : %02d ",
                                            TimeUnit.MILLISECONDS.toMinutes((long) jCurrent),
                                            TimeUnit.MILLISECONDS.toSeconds((long) jCurrent) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) jCurrent)));
                                    v.setText(hms);
                                }
                                TextView v1=(TextView)findViewById(R.id.endTime);
                                // The total duration uses the same formatting, so both labels
                                // switch to the hour form independently.
                                if (TimeUnit.MILLISECONDS.toHours((long) finalTime) > 0)
                                {
                                    String hms = String.format("%02d : %02d : %02d ",
                                            TimeUnit.MILLISECONDS.toHours((long) finalTime),
                                            TimeUnit.MILLISECONDS.toMinutes((long) finalTime) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours((long) finalTime)),
                                            TimeUnit.MILLISECONDS.toSeconds((long) finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime)));
                                    v1.setText(hms);
                                }
                                else
                                {
                                    String hms = String.format("%02d : %02d ",
                                            TimeUnit.MILLISECONDS.toMinutes((long) finalTime),
                                            TimeUnit.MILLISECONDS.toSeconds((long) finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime)));
                                    v1.setText(hms);
                                }
                                // Reposting from inside run keeps the loop alive only while the
                                // outer playing check holds.
                                myHandler.postDelayed(this, 100);
                            }
                        }
                    };
                    // The pause button toggles the shared player. It stays hidden until a row
                    // starts playback.
                    final ImageButton pauseBtnpod = (ImageButton)findViewById(R.id.pauseBtnPodcast);
                    pauseBtnpod.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Pausing keeps the position. Resuming must post the loop again,
                            // because it stopped reposting once isPlaying turned false.
                            if(mjMedialPlayerInstace!=null)
                            {
                                if(mjMedialPlayerInstace.isPlaying())
                                {
                                    mjMedialPlayerInstace.pause();
                                    pauseBtnpod.setImageResource(R.drawable.play);
                                }
                                else
                                {
                                    mjMedialPlayerInstace.start();
                                    myHandler.postDelayed(UpdatePodSongTimemain, 100);
                                    pauseBtnpod.setImageResource(R.drawable.stop);
                                }

                            }
                        }
                    });
                    pauseBtnpod.setVisibility(ImageButton.GONE);
                    // One row per list entry. The row id is the list index and the tag is the raw
                    // file name, and the click handler reads both back. Rows are added in list
                    // order, so a row's child index in the table equals its id.
                    for (int i = 0; i < listItemsnew.size(); i++) {

                        final TableRow row= new TableRow(this);
                        row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT,3.0f));
                        row.setPadding(0, 1, 0, 0);
                        row.setOrientation(TableRow.HORIZONTAL);
                        row.setBackgroundResource(R.drawable.row1);
                        row.setWeightSum(3.0f);
                        TextView TVtableimagepod = new TextView(this);
                        TVtableimagepod.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT,2.0f));
                        String itemString=listItemsnew.get(i).toString();
                        row.setId(i);
                        row.setTag(itemString);
                        String finalItemPath=itemString;
                        // Display name: a trailing 'x' is dropped; otherwise the last four
                        // characters are removed as a dot and extension, so names must then have
                        // at least four characters. For example, "news.mp3" becomes "news" and
                        // "news.mp3x" becomes "news.mp3".
                        if(finalItemPath != null && finalItemPath.length() > 0  && finalItemPath.charAt(finalItemPath.length()-1) == 'x')
                        {
                            finalItemPath = finalItemPath.substring(0, finalItemPath.length() - 1);
                        }
                        else
                        {
                            int dotPos = finalItemPath.length() - 4; //strip the dot and a 3-letter extension
                            finalItemPath = finalItemPath.substring(0, dotPos);
                        }
                        TVtableimagepod.setText(finalItemPath);
                        TVtableimagepod.setTextSize(13);
                        TVtableimagepod.setTextColor(Color.parseColor("#000000"));
                        TVtableimagepod.setPadding(15,0,0,1);
                        row.addView(TVtableimagepod);
                        // Even and odd rows get different backgrounds, replacing the row1
                        // background set when the row was created.
                        if(i % 2 == 0)
                        {
                            row.setBackgroundResource(R.drawable.row3);
                        }
                        else
                        {
                            row.setBackgroundResource(R.drawable.row1);
                        }
                        //button
                        Button btnTagpod = new Button(this);
                        // With a row weight sum of 3, the name takes weight 2 and the button
                        // weight 1.
                        btnTagpod.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT,1.0f));
                        btnTagpod.setBackgroundResource(R.drawable.buttonim2);
                        btnTagpod.setText("चलाएँ");
                        btnTagpod.setTextSize(10);
                        btnTagpod.setTextColor(Color.parseColor("#000000"));
                        row.addView(btnTagpod);
                        layout1.addView(row);
                        // Each row button has its own handler holding its own progress runnable,
                        // which the loading thread schedules once playback has started.
                        btnTagpod.setOnClickListener(new View.OnClickListener() {
                            //this runnable thread will update the count of minutes & seconds for audio file
                            Runnable UpdatePodSongTime = new Runnable()
                            {
                                // Same tick logic as the resume loop: stall counter, seek bar in
                                // seconds, and both time labels, reposting every 100 ms while
                                // playing.
                                public void run() {
                                    if (mjMedialPlayerInstace != null && mjMedialPlayerInstace.isPlaying()) {
                                        int jCurrent = mjMedialPlayerInstace.getCurrentPosition();
                                        if(iPrevProgessValue != jCurrent)
                                        {
                                            if(iProgessCount==11)
                                            {
                                                jProgressDialog.dismiss();
                                            }
                                            iProgessCount = 0;
                                        }
                                        else
                                        {
                                            if(iProgessCount == 10)
                                            {
                                                jProgressDialog.show();
                                                iProgessCount = 11;
                                            }
                                            else if(iProgessCount == 11)
                                            {
                                            }
                                            else
                                            {
                                                iProgessCount = iProgessCount + 1;
                                            }
                                        }
                                        iPrevProgessValue = jCurrent;
                                        int finalTime = mjMedialPlayerInstace.getDuration();
                                        SeekBar jReportProgressView=(SeekBar)findViewById(R.id.podReportProgress);
                                        jReportProgressView.setProgress((int) jCurrent/1000);
                                        TextView v=(TextView)findViewById(R.id.startTime);
                                        if (TimeUnit.MILLISECONDS.toHours((long) jCurrent) > 0)
                                        {
                                            String hms = String.format("%02d : %02d : %02d ",
                                                    TimeUnit.MILLISECONDS.toHours((long) jCurrent),
                                                    TimeUnit.MILLISECONDS.toMinutes((long) jCurrent) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours((long) jCurrent)),
                                                    TimeUnit.MILLISECONDS.toSeconds((long) jCurrent) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) jCurrent)));
                                            v.setText(hms);
                                        }
                                        else
                                        {
                                            String hms = String.format("%02d : %02d ",
                                                    TimeUnit.MILLISECONDS.toMinutes((long) jCurrent),
                                                    TimeUnit.MILLISECONDS.toSeconds((long) jCurrent) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) jCurrent)));
                                            v.setText(hms);
                                        }

                                        TextView v1=(TextView)findViewById(R.id.endTime);
                                        if (TimeUnit.MILLISECONDS.toHours((long) finalTime) > 0)
                                        {
                                            String hms = String.format("%02d : %02d : %02d ",
                                                    TimeUnit.MILLISECONDS.toHours((long) finalTime),
                                                    TimeUnit.MILLISECONDS.toMinutes((long) finalTime) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours((long) finalTime)),
                                                    TimeUnit.MILLISECONDS.toSeconds((long) finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime)));
                                            v1.setText(hms);
                                        }
                                        else
                                        {
                                            String hms = String.format("%02d : %02d ",
                                                    TimeUnit.MILLISECONDS.toMinutes((long) finalTime),
                                                    TimeUnit.MILLISECONDS.toSeconds((long) finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime)));
                                            v1.setText(hms);
                                        }
                                        myHandler.postDelayed(this, 100);
                                    }
                                }
                            };
                            // Any existing player is always torn down first (stopped if playing,
                            // released, set to null) and the progress display reset, so at most
                            // one player ever exists. The pressed button's current label then
                            // decides whether to start this row or just stop.
                            public void onClick(View v) {
                                if(mjMedialPlayerInstace!=null)
                                {
                                    if(mjMedialPlayerInstace.isPlaying())
                                    {
                                        mjMedialPlayerInstace.stop();
                                    }
                                    mjMedialPlayerInstace.release();
                                    mjMedialPlayerInstace=null;
                                    SeekBar jReportProgressView=(SeekBar)findViewById(R.id.podReportProgress);
                                    jReportProgressView.setProgress(0);
                                    TextView v3=(TextView)findViewById(R.id.startTime);
                                    TextView v4=(TextView)findViewById(R.id.endTime);
                                    v3.setText("00:00");
                                    v4.setText("00:00");
                                    TextView  jTextViewSongName=(TextView)findViewById(R.id.jpodsong);
                                    jTextViewSongName.setText("");
                                }
                                // The button's parent row gives the list index through its id and
                                // the file name through its tag.
                                final TableRow jTableRowmain=(TableRow)v.getParent();
                                int jjj=jTableRowmain.getId();
                                final String jSelectedSong=jTableRowmain.getTag().toString();
                                final Button jBtn = (Button)v;
                                String jBtnnamepod=jBtn.getText().toString();
                                TableLayout  layout=(TableLayout)findViewById(R.id.podcasttablelayout);
                                final SeekBar jReportFileProgressBar =(SeekBar)findViewById(R.id.podReportProgress);
                                // Walks every row by index: all other rows go back to the idle
                                // label, and only the pressed row is toggled. This relies on the
                                // table's children being exactly the rows added above, in order.
                                for(int i=0;i<listItemsnew.size();i++)
                                {
                                    TableRow row1= (TableRow) layout.getChildAt(i);
                                    Button childbtnObj=(Button) row1.getChildAt(1);
                                    if (i !=jjj )
                                    {
                                        childbtnObj.setText("चलाएँ");
                                    }
                                    else
                                    {
                                        // The idle label means start: show the pause button and
                                        // wait dialog, relabel the button, show the scrolling
                                        // name, then load on a background thread. Any other label
                                        // means the row was playing; its player was already
                                        // released above, so only the controls are hidden.
                                        if(jBtnnamepod.equals("चलाएँ"))
                                        {
                                            pauseBtnpod.setVisibility(ImageButton.VISIBLE);
                                            pauseBtnpod.setImageResource(R.drawable.stop);
                                            jProgressDialog.show();
                                            childbtnObj.setText("रोके");
                                            final TextView  jTextViewtest =(TextView)findViewById(R.id.jpodsong);
                                            String simpletest;
                                            // Uses the same name trimming as the row text, so the
                                            // strip shows what the row shows.
                                            if(jSelectedSong != null && jSelectedSong.length() > 0  && jSelectedSong.charAt(jSelectedSong.length()-1) == 'x')
                                            {
                                                simpletest=jSelectedSong.substring(0, jSelectedSong.length() - 1);
                                            }
                                            else
                                            {
                                                int dotPos = jSelectedSong.length() - 4; //strip the dot and a 3-letter extension
                                                simpletest = jSelectedSong.substring(0, dotPos);
                                            }
                                            jTextViewtest.setText(simpletest);
                                            String jItemtouName=simpletest;
                                            // The display name is inserted into the marquee HTML
                                            // as is and loaded into the WebView strip.
                                            String dataStr = "<html><FONT color='Yellow' FACE='Arial' size = '2'><marquee behavior='scroll' direction='left' scrollamount=5> "+jItemtouName+"</marquee></FONT></html>";
                                            final WebView webtextsamll=(WebView) findViewById(R.id.webMediapod);
                                            webtextsamll.setBackgroundColor(0x00000000);
                                            String mimeType = "text/html";
                                            String encoding = "utf-8";
                                            webtextsamll.loadData(dataStr, mimeType, encoding);
                                            webtextsamll.setBackgroundColor(0x00000000);
                                            webtextsamll.loadData(dataStr, mimeType, encoding);
                                            webtextsamll.setVisibility(WebView.VISIBLE);
                                            songnametbl.setVisibility(LinearLayout.VISIBLE);
                                            // Loading runs off the main thread because prepare()
                                            // blocks until the network stream is ready.
                                            runnable=new Runnable()
                                            {
                                                @Override
                                                public void run()
                                                {
                                                    String jKisanSong=jSelectedSong;
                                                    // Any whitespace becomes %20 in both the file name
                                                    // and the folder. For example, "rabi crop.mp3"
                                                    // becomes "rabi%20crop.mp3". Rewriting the folder
                                                    // field repeatedly gives the same result, since the
                                                    // encoded form has no whitespace left.
                                                    jKisanSong=jKisanSong.replaceAll("\\s", "%20");
                                                    clickeditemfinalpublic = clickeditemfinalpublic.replaceAll("\\s", "%20");
                                                    String hu="https://media.example/Podcast/BiharKrishiPodcast/archives/Audio/"+clickeditemfinalpublic+"/"+jKisanSong;
                                                    // The new player goes into the shared field before
                                                    // the listeners are attached, so the pause button
                                                    // and the progress loops act on it.
                                                    mjMedialPlayerInstace = new MediaPlayer();
                                                    mjMedialPlayerInstace.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                                        @Override
                                                        public void onPrepared(MediaPlayer mp) {
                                                            new Intent().setAction("seekComplete");
                                                        }
                                                    });

                                                    // On completion it repeats the teardown a new press
                                                    // does, restores this row's button to the idle
                                                    // label, and hides the name strip and WebView. The
                                                    // screen then looks as it did before the press.
                                                    mjMedialPlayerInstace.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                        @Override
                                                        public void onCompletion(MediaPlayer mp) {
                                                            if (mjMedialPlayerInstace!=null) {
                                                                if (mjMedialPlayerInstace.isPlaying()) {
                                                                    mjMedialPlayerInstace.stop();

                                                                }
                                                                mjMedialPlayerInstace.release();
                                                                mjMedialPlayerInstace = null;
                                                                SeekBar jReportProgressView=(SeekBar)findViewById(R.id.podReportProgress);
                                                                TextView v3=(TextView)findViewById(R.id.startTime);
                                                                TextView v4=(TextView)findViewById(R.id.endTime);
                                                                jReportProgressView.setProgress(0);
                                                                v3.setText("00:00");
                                                                v4.setText("00:00");
                                                                jBtn.setText("चलाएँ");
                                                                TextView  jTextViewSongName=(TextView)findViewById(R.id.jpodsong);
                                                                jTextViewSongName.setText("");
                                                                WebView webtextsamll=(WebView) findViewById(R.id.webMediapod);
                                                                webtextsamll.setBackgroundColor(0x00000000);
                                                                String dataStr = "<html><FONT color='#ffffff' FACE='Arial' size = '2'><marquee behavior='scroll' direction='left' scrollamount=5> </marquee></FONT></html>";
                                                                String mimeType = "text/html";
                                                                String encoding = "utf-8";
                                                                webtextsamll.loadData(dataStr, mimeType, encoding);
                                                                webtextsamll.setBackgroundColor(0x00000000);
                                                                webtextsamll.loadData(dataStr, mimeType, encoding);
                                                                webtextsamll.setVisibility(WebView.GONE);
                                                                songnametbl.setVisibility(LinearLayout.GONE);
                                                            }
                                                        }
                                                    });

                                                    // The data source is set, then prepare must finish
                                                    // before start and getDuration. On IOException the
                                                    // stack trace is printed and the player is left
                                                    // unstarted.
                                                    try
                                                    {
                                                        mjMedialPlayerInstace.setDataSource(hu);
                                                        mjMedialPlayerInstace.prepare();
                                                        mjMedialPlayerInstace.start();
                                                        // The seek bar max is in seconds, so seeking and
                                                        // progress updates both convert by 1000.
                                                        jReportFileProgressBar.setMax(mjMedialPlayerInstace.getDuration()/1000);
                                                    }
                                                    catch (IOException e)
                                                    {
                                                        e.printStackTrace();
                                                    }
                                                    // Dismissed whether loading succeeded or failed.
                                                    jProgressDialog.dismiss();
                                                    jReportFileProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
                                                    {
                                                        @Override
                                                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
                                                        {
                                                            // Only user drags seek, converting seconds back to
                                                            // milliseconds; progress set by the loops arrives
                                                            // with fromUser false and does not seek. For
                                                            // example, dragging to 90 seeks to 90000 ms.
                                                            if( mjMedialPlayerInstace!=null && fromUser == true )
                                                            {
                                                                mjMedialPlayerInstace.seekTo(progress*1000);
                                                            }
                                                        }
                                                        @Override
                                                        public void onStartTrackingTouch(SeekBar seekBar)
                                                        {
                                                        }
                                                        @Override
                                                        public void onStopTrackingTouch(SeekBar seekBar)
                                                        {
                                                        }
                                                    });
                                                    // Starts this row's progress loop. If start failed,
                                                    // its first run sees the player not playing and does
                                                    // not repost.
                                                    myHandler.postDelayed(UpdatePodSongTime, 100);
                                                }
                                            };
                                            new Thread(runnable).start();
                                        }
                                        else
                                        {
                                            // Stop path: the player was already released at the
                                            // top of onClick, so only the controls and name strip
                                            // are hidden.
                                            pauseBtnpod.setVisibility(ImageButton.GONE);
                                            childbtnObj.setText("चलाएँ");
                                            LinearLayout startlayout=(LinearLayout)findViewById(R.id.songnamelayout);
                                            WebView webtextsamll=(WebView) findViewById(R.id.webMediapod);
                                            webtextsamll.setVisibility(WebView.GONE);
                                            startlayout.setVisibility(LinearLayout.GONE);
                                        }
                                    }

                                }

                            }
                        });
                    }
                    // Reached after every row is built, so the podseek callback is gone whenever
                    // the table is on screen.
                    podseekhandlernew.removeCallbacks(podseekrunnablenew);
                    bPodSeekRunnablenew = true;
                }

            }
            else
            {
                // Any non-audio podcast goes to setVideoPodcastTable, still only when bstatenew is
                // true.
                setVideoPodcastTable();
            }
        }

    }
}
