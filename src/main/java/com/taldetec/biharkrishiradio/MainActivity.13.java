/*
 * Wires the podcast screens of the main activity: like buttons on audio podcast rows that post a
 * like to a server and copy the new count into every cached song list, a play/pause button and
 * seek bar bound to one MediaPlayer, and a generated table of video podcast rows for one folder.
 * Song lists hold rows of strings in which index 0 is a folder, index 1 a file name and index 4
 * the like count. A song is matched across lists by the key "folder/name". A Handler refreshes the
 * seek bar every 100 ms while playback runs. setupMediaControls must run after
 * mjMedialPlayerInstace is assigned, or its completion listener and initial seek-bar sync are
 * skipped.
 */
package com.taldetec.biharkrishiradio;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener{

    static int i;
    /**
     * Layout that the home button in OpenFeedBackbothForm restores as the content view.
     */
    private static View mainView;
    public static Context jAppContext=null;
    /**
     * Layout restored when DisplayVidPodTable finds no videos for the requested folder.
     */
    private static View gridViewmain = null;
    private boolean OpenFeedBackForm;
    /**
     * The single player that the media controls drive; stopAndReleaseMediaPlayer sets it back to
     * null.
     */
    MediaPlayer mjMedialPlayerInstace;
    private MediaPlayerService player;
    public static View videoPodcastView;

    public TableLayout recentaudpodtablelayout,vidpodtableLayout;
    /**
     * Each inner list is one song row: folder at index 0, file name at index 1, like count at
     * index 4.
     */
    ArrayList<ArrayList<String>> AudPodDataRecentDetailsArray;
    ArrayList<ArrayList<String>> AudPodDataTrendingDetailsArray;
    ArrayList<ArrayList<String>> AudPodDataTopRatedDetailsArray;
    public TableRow recentaudpodtablerow;
    /**
     * Must be created before startUpdateRunnable runs, since every refresh is posted through it.
     */
    private Handler myHandler;
    ArrayList<ArrayList<String>> PodFolderDetailsArray;
    ArrayList<ArrayList<String>> VidPodDataRecentDetailsArray;
    boolean videopodcastcheck;
    /**
     * Keys of the form "folder/name" that were liked from the matching list; an error response
     * removes the key again.
     */
    private Set<String> trendingLikedSongs;
    private Set<String> recentLikedSongs;
    private Set<String> topRatedLikedSongs;
    private Set<String> folderLikedSongs;
    /**
     * Per-list Integer counters that stopAndReleaseMediaPlayer resets to 0; all four must be
     * non-null before that call.
     */
    ArrayList<Integer> FolderArray;
    ArrayList<Integer> TrendingArray;
    ArrayList<Integer> RecentArray;
    ArrayList<Integer> TopRatedArray;
    /**
     * Passed to playAudio the first time a video row's play button is pressed while bPlayBtn is
     * set.
     */
    String StreamURL;
    private String currentPlayingSongId;
    /**
     * Attaches a like handler to each row of recentaudpodtablelayout, one per entry of the given
     * list. Row j serves entry i, so the table must hold the list's rows in the same order. in
     * picks the list: 0 trending, 1 recent, 2 top rated, 3 folder. Each handler captures its
     * entry's position as index for the later cross-list update.
     */
    public void LikePodSong(ArrayList<ArrayList<String>> AudPodDataDetailsArray, int in) {
            for (int i = 0, j = 0; i < AudPodDataDetailsArray.size(); i++) {
                final String rootFolder = AudPodDataDetailsArray.get(i).get(0);
                final String songName = AudPodDataDetailsArray.get(i).get(1);
                final int index = i;

                // The child indexes below follow the row's exact nesting: row, child 0, child 0,
                // child 2, child 1. That last layout holds the like button at 1 and the count
                // label at 2, so changing the row layout means changing these indexes.
                TableRow tableRow1 = (TableRow) recentaudpodtablelayout.getChildAt(j);
                @SuppressLint("WrongViewCast") LinearLayout linear = (LinearLayout) tableRow1.getChildAt(0);
                @SuppressLint("WrongViewCast") LinearLayout linear1 = (LinearLayout) linear.getChildAt(0);
                @SuppressLint("WrongViewCast") LinearLayout linear2 = (LinearLayout) linear1.getChildAt(2);
                LinearLayout linearname = (LinearLayout) linear2.getChildAt(1);
                ImageButton likebtn = (ImageButton) linearname.getChildAt(1);
                TextView liketv = (TextView) linearname.getChildAt(2);

                likebtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String songIdentifier = rootFolder + "/" + songName;

                        // The label must hold a plain integer for parseInt to work; a label
                        // reading "7" becomes 8 here and is shown at once, before the server
                        // answers.
                        String currentLikes = liketv.getText().toString();
                        int updatedLikes = Integer.parseInt(currentLikes) + 1;

                        // Update UI immediately
                        liketv.setText(String.valueOf(updatedLikes));
                        // The label is made visible because the error path hides it when the count
                        // was zero.
                        liketv.setVisibility(View.VISIBLE);
                        likebtn.setImageResource(R.drawable.like_30);

                        // An in value outside 0 to 3 records the like in no set, but the request
                        // is still sent.
                        if (in == 0) {
                            trendingLikedSongs.add(songIdentifier);
                        } else if (in == 1) {
                            recentLikedSongs.add(songIdentifier);
                        } else if (in == 2) {
                            topRatedLikedSongs.add(songIdentifier);
                        }
                        else if (in == 3) {
                            folderLikedSongs.add(songIdentifier);
                        }

                        // The request sends a like of one, not the new total, so the server keeps
                        // the real count and the local number is an optimistic guess.
                        String url = "https://api.example/cpodupdate_song_data.php?circaid=BiharKrishiRadio&&songdir=" + songIdentifier + "&&likes=1&&ratings=0";

                        // Volley delivers both callbacks on the main thread, so they may touch the
                        // captured views directly. Success copies the count into all lists; error
                        // undoes the optimistic change.
                        StringRequest stringRequest = new StringRequest(
                                Request.Method.POST,
                                url,
                                response -> {
                                    // Success: Update other lists with the updated like count
                                    updateLikesAcrossLists(index, in, String.valueOf(updatedLikes));
                                },
                                error -> {
                                    // Shows a short error toast; the steps that follow undo every
                                    // change the click made.
                                    Toast.makeText(MainActivity.this, "Failed to like the song", Toast.LENGTH_SHORT).show();

                                    // Revert UI changes in case of an error
                                    liketv.setText(String.valueOf(Integer.parseInt(currentLikes)));
                                    // The count is re-hidden only if it started at zero, matching
                                    // how rows hide a zero count.
                                    if (Integer.parseInt(currentLikes) == 0) {
                                        liketv.setVisibility(View.INVISIBLE);
                                    }

                                    // Removes the key from the same set the click added it to,
                                    // selected by the same in code.
                                    if (in == 0) {
                                        trendingLikedSongs.remove(songIdentifier);
                                    } else if (in == 1) {
                                        recentLikedSongs.remove(songIdentifier);
                                    } else if (in == 2) {
                                        topRatedLikedSongs.remove(songIdentifier);
                                    } else if (in == 3) {
                                        folderLikedSongs.remove(songIdentifier);
                                    }

                                    likebtn.setImageResource(R.drawable.like_border);
                                }
                        );

                        // Each click builds its own queue and enqueues one request.
                        RequestQueue requestQueue = Volley.newRequestQueue(MainActivity.this);
                        requestQueue.add(stringRequest);
                    }
                });
                // j moves with i, so every list entry needs a matching table row.
                j++;
            }
    }

    /**
     * Writes the new count into index 4 of the clicked entry, then into index 4 of every entry in
     * all four lists whose "folder/name" key matches. Any in other than 0 to 2 is treated as the
     * folder list. Example: liking "A/x.mp3" in the recent list, moving 3 to 4, also sets "4" in
     * any trending or folder row for "A/x.mp3". index is the position captured at click time, so
     * the list must not shrink or be reordered before the response arrives.
     */
    private void updateLikesAcrossLists(int index, int in, String updatedLikes) {
        String songIdentifier;

        // Determine the song identifier and update the array that was clicked
        if (in == 0) {
            songIdentifier = AudPodDataTrendingDetailsArray.get(index).get(0) + "/" + AudPodDataTrendingDetailsArray.get(index).get(1);
            AudPodDataTrendingDetailsArray.get(index).set(4, updatedLikes);
        } else if (in == 1) {
            songIdentifier = AudPodDataRecentDetailsArray.get(index).get(0) + "/" + AudPodDataRecentDetailsArray.get(index).get(1);
            AudPodDataRecentDetailsArray.get(index).set(4, updatedLikes);
        } else if (in == 2) {
            songIdentifier = AudPodDataTopRatedDetailsArray.get(index).get(0) + "/" + AudPodDataTopRatedDetailsArray.get(index).get(1);
            AudPodDataTopRatedDetailsArray.get(index).set(4, updatedLikes);
        } else { // PodFolderDetailsArray
            songIdentifier = PodFolderDetailsArray.get(index).get(0) + "/" + PodFolderDetailsArray.get(index).get(1);
            PodFolderDetailsArray.get(index).set(4, updatedLikes);
        }

        // Update the song in all lists
        for (ArrayList<String> item : AudPodDataTrendingDetailsArray) {
            if ((item.get(0) + "/" + item.get(1)).equals(songIdentifier)) {
                item.set(4, updatedLikes);
            }
        }

        for (ArrayList<String> item : AudPodDataRecentDetailsArray) {
            if ((item.get(0) + "/" + item.get(1)).equals(songIdentifier)) {
                item.set(4, updatedLikes);
            }
        }

        for (ArrayList<String> item : AudPodDataTopRatedDetailsArray) {
            if ((item.get(0) + "/" + item.get(1)).equals(songIdentifier)) {
                item.set(4, updatedLikes);
            }
        }

        for (ArrayList<String> item : PodFolderDetailsArray) {
            if ((item.get(0) + "/" + item.get(1)).equals(songIdentifier)) {
                item.set(4, updatedLikes);
            }
        }
    }


    /**
     * Sets field musicPlayStartCount to updatedLikes in every trending, recent and top-rated row
     * whose key matches songData. The folder list is only touched when the field is 4; for
     * example, a field of 5 updates three lists and leaves folder rows alone.
     */
    private void updateOtherLists(ArrayList<String> songData, int musicPlayStartCount, String updatedLikes) {
        String songIdentifier = songData.get(0) + "/" + songData.get(1);

        // Update trending list
        for (ArrayList<String> item : AudPodDataTrendingDetailsArray) {
            if ((item.get(0) + "/" + item.get(1)).equals(songIdentifier)) {
                item.set(musicPlayStartCount, updatedLikes);
            }
        }

        // Update recent list
        for (ArrayList<String> item : AudPodDataRecentDetailsArray) {
            if ((item.get(0) + "/" + item.get(1)).equals(songIdentifier)) {
                item.set(musicPlayStartCount, updatedLikes);
            }
        }

        // Update top-rated list
        for (ArrayList<String> item : AudPodDataTopRatedDetailsArray) {
            if ((item.get(0) + "/" + item.get(1)).equals(songIdentifier)) {
                item.set(musicPlayStartCount, updatedLikes);
            }
        }

        if (musicPlayStartCount == 4) {
            for (ArrayList<String> item : PodFolderDetailsArray) {
                if ((item.get(0) + "/" + item.get(1)).equals(songIdentifier)) {
                    item.set(musicPlayStartCount, updatedLikes);
                }
            }
        }
        }

    /**
     * Binds the play/pause button and seek bar to the current player. If the player is null at
     * call time, the initial sync and the completion listener are skipped. The click handler still
     * checks the player again on each press.
     */
    private void setupMediaControls() {
        ImageButton jpodsongplaypausebtn = findViewById(R.id.jpodsongplaypausebtn);
        jpodsongplaypausebtn.setVisibility(View.VISIBLE);

        jpodsongplaypausebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time because the player may be released or replaced after this
                // listener is set.
                if (mjMedialPlayerInstace != null) {
                    if (mjMedialPlayerInstace.isPlaying()) {
                        mjMedialPlayerInstace.pause();
                        jpodsongplaypausebtn.setImageResource(R.drawable.pod_play);
                    } else {
                        mjMedialPlayerInstace.start();
                        jpodsongplaypausebtn.setImageResource(R.drawable.pod_stop);
                        // A refresh loop is started on resume because the previous loop stops
                        // itself once playback pauses.
                        startUpdateRunnable();
                    }
                }
            }
        });

        SeekBar audpodReportProgress = findViewById(R.id.audpodReportProgress);
        if (mjMedialPlayerInstace != null) {
            if (mjMedialPlayerInstace.isPlaying()) {
                // pod_stop is the icon shown while audio plays; pod_play is shown while paused.
                jpodsongplaypausebtn.setImageResource(R.drawable.pod_stop);
            }
            updateSeekBar(audpodReportProgress);

            // When the track ends, playback handling passes to stopCurrentSong with a null view
            // and -1.
            mjMedialPlayerInstace.setOnCompletionListener(mp -> {
                stopCurrentSong(null, -1);
            });
        }

        audpodReportProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser filters out the setProgress calls made by updateSeekBar, so the
                // periodic refresh never triggers a seek. The bar counts seconds, so progress 75
                // seeks to 75000 ms.
                if (mjMedialPlayerInstace != null && fromUser) {
                    mjMedialPlayerInstace.seekTo(progress * 1000);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });
    }

    /**
     * Scales the bar to whole seconds and writes elapsed and total time labels. Example: duration
     * 185400 ms gives max 185, and position 61900 ms gives progress 61 with labels "01:01" and
     * "03:05".
     */
    private void updateSeekBar(SeekBar seekBar) {
        if (mjMedialPlayerInstace != null) {
            int currentPosition = mjMedialPlayerInstace.getCurrentPosition();
            int duration = mjMedialPlayerInstace.getDuration();
            // Progress is zeroed before the max changes, then set again afterwards, so the final
            // value is checked against the new max.
            seekBar.setProgress(0);
            seekBar.setMax(duration / 1000);
            seekBar.setProgress(currentPosition / 1000);

            TextView audstartTime = findViewById(R.id.audstartTime);
            TextView audendTime = findViewById(R.id.audendTime);

            // Format times as hh:mm:ss, or mm:ss when under an hour
            String currentTime = formatTime(currentPosition);
            String totalTime = formatTime(duration);

            audstartTime.setText(currentTime);
            audendTime.setText(totalTime);
        }
    }

    /**
     * Hours are not wrapped while minutes and seconds are taken modulo 60. Example: 3725000 ms
     * gives 1, 2, 5 and prints "01:02:05"; 125000 ms has zero hours and prints "02:05".
     */
    private String formatTime(int milliseconds) {
        long hours = TimeUnit.MILLISECONDS.toHours(milliseconds);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds) % 60;

        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format("%02d:%02d", minutes, seconds);
        }
    }


    /**
     * Posts a runnable that refreshes the seek bar every 100 ms and reposts itself only while the
     * player is playing. After a pause, stop or release the chain ends on its next tick, and the
     * next resume starts a new one.
     */
    private void startUpdateRunnable() {
        Runnable updateRunnable = new Runnable() {
            @Override
            public void run() {
                if (mjMedialPlayerInstace != null && mjMedialPlayerInstace.isPlaying()) {
                    SeekBar audpodReportProgress = findViewById(R.id.audpodReportProgress);
                    updateSeekBar(audpodReportProgress);
                    myHandler.postDelayed(this, 100);
                }
            }
        };
        myHandler.postDelayed(updateRunnable, 100);
    }

    /**
     * Does nothing when no player exists. Otherwise it stops only if playing, then always
     * releases. The reference is nulled so every other null check treats playback as absent.
     * Clearing currentPlayingSongId and zeroing the four counters returns all lists to a no-song
     * state.
     */
    private void stopAndReleaseMediaPlayer() {
        if (mjMedialPlayerInstace != null) {
            if (mjMedialPlayerInstace.isPlaying()) {
                mjMedialPlayerInstace.stop();
            }
            mjMedialPlayerInstace.release();
            mjMedialPlayerInstace = null;
            currentPlayingSongId = null;

            Collections.fill(TrendingArray, 0);
            Collections.fill(RecentArray, 0);
            Collections.fill(TopRatedArray, 0);
            Collections.fill(FolderArray, 0);
        }
    }

    String id;
    boolean bPlayBtn;

    /**
     * Lists every video entry whose folder's second path segment equals nameofvidpodfolder. The
     * layout is switched to the video table only on the first match, so the screen never changes
     * when nothing matches. d counts matches; zero matches shows an information dialog instead.
     */
    public void DisplayVidPodTable(String nameofvidpodfolder) {
        int d = 0;

        for (int i = 0; i < VidPodDataRecentDetailsArray.size(); i++) {
            String nameoffolder = VidPodDataRecentDetailsArray.get(i).get(0);
            // Index 0 must contain a "/"; for "Video/Farming" the segment compared is "Farming".
            String nf = nameoffolder.split("/")[1];

            if (nf.equals(nameofvidpodfolder)) {
                d++;
            } else {
                continue;
            }

            // The first match inflates the table screen; later matches append rows to the same
            // vidpodtableLayout.
            if (d == 1) {
                videopodcastcheck = true;
                // jAppContext must be set before this runs, since it supplies the inflater.
                LayoutInflater layoutInflater = (LayoutInflater) jAppContext.getSystemService(LAYOUT_INFLATER_SERVICE);
                videoPodcastView = layoutInflater.inflate(R.layout.activity_videopodtable, null);
                setContentView(videoPodcastView);

                vidpodtableLayout = findViewById(R.id.videopodtablelayout);
            }

            // The field is reassigned for every row, so after the loop it refers to the last row
            // added.
            recentaudpodtablerow = new TableRow(this);
            TableRow.LayoutParams recentparams = new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    400,
                    3.0f);
            recentaudpodtablerow.setLayoutParams(recentparams);
            recentaudpodtablerow.setPadding(0, 50, 0, 50);
            recentaudpodtablerow.setBackgroundResource(R.drawable.recent_row_border);
            recentaudpodtablerow.setOrientation(LinearLayout.HORIZONTAL);
            recentaudpodtablerow.setWeightSum(3);

            String getrecentvidsnap = VidPodDataRecentDetailsArray.get(i).get(2);
            String urlrecentsnap;
            String getrecentsong = VidPodDataRecentDetailsArray.get(i).get(1);
            // split takes a regular expression, so the dot matches any character; for "Soil
            // Health.mp4" the title is "Soil Health".
            String songtext = getrecentsong.split(".mp4")[0];

            // An empty snapshot name falls back to a fixed image in the same folder. Spaces become
            // %20 in either case so the path loads as a URL.
            if (getrecentvidsnap.isEmpty()) {
                urlrecentsnap = ("https://media.example/Podcast/archives/" + nameoffolder + "/youtube.png").replaceAll(" ", "%20");
            } else {
                urlrecentsnap = ("https://media.example/Podcast/archives/" + nameoffolder + "/" + getrecentvidsnap).replaceAll(" ", "%20");
            }

            ImageView silogo = new ImageView(this);
            TableRow.LayoutParams sparams2 = new TableRow.LayoutParams(
                    0,
                    400,
                    1.2f);
            sparams2.setMargins(25, 0, 0, 0);
            sparams2.gravity = Gravity.CENTER;
            silogo.setLayoutParams(sparams2);
            // Glide loads the thumbnail in the background and shows the logo until it arrives.
            Glide.with(getApplicationContext())
                    .load(urlrecentsnap)
                    .placeholder(R.drawable.logo)
                    .into(silogo);
            silogo.setBackgroundColor(Color.parseColor("#00000000"));
            recentaudpodtablerow.addView(silogo);

            TextView stext = new TextView(this);
            TableRow.LayoutParams sparams = new TableRow.LayoutParams(
                    0,
                    400,
                    1.2f);
            sparams.gravity = Gravity.CENTER;
            stext.setLayoutParams(sparams);
            stext.setPadding(10, 0, 5, 0);
            stext.setGravity(Gravity.CENTER);
            stext.setText(songtext);
            stext.setTextSize(16.0F);
            stext.setTextColor(Color.parseColor("#FFFFFF"));

            if (stext.getParent() != null) {
                ((ViewGroup) stext.getParent()).removeView(stext);
            }
            recentaudpodtablerow.addView(stext);

            // Right-hand column that stacks the play and share buttons vertically.
            LinearLayout iconlayout = new LinearLayout(this);
            iconlayout.setOrientation(LinearLayout.HORIZONTAL);
            iconlayout.setPadding(5, 0, 5, 0);
            iconlayout.setGravity(Gravity.CENTER);
            iconlayout.setWeightSum(1f);

            LinearLayout InnerLayout1 = new LinearLayout(this);
            InnerLayout1.setOrientation(LinearLayout.VERTICAL);
            InnerLayout1.setPadding(15, 0, 10, 0);
            InnerLayout1.setGravity(Gravity.CENTER_VERTICAL);
            InnerLayout1.setWeightSum(1f);

            ImageButton playbtn = new ImageButton(this);
            // Zero height with weight 0.5 on both buttons splits the column's height evenly
            // between them.
            TableRow.LayoutParams buttonlayout1 = new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT,
                    0,
                    0.5f);
            buttonlayout1.setMargins(5, 5, 0, 10);
            buttonlayout1.gravity = Gravity.CENTER;
            playbtn.setLayoutParams(buttonlayout1);
            playbtn.setImageResource(R.drawable.pod_play);
            playbtn.setBackgroundColor(Color.parseColor("#00000000"));
            InnerLayout1.addView(playbtn);

            ImageButton dnbtn = new ImageButton(this);
            TableRow.LayoutParams buttonparams2 = new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT,
                    0,
                    0.5f);
            buttonparams2.setMargins(5, 10, 0, 5);
            buttonparams2.gravity = Gravity.CENTER;
            dnbtn.setLayoutParams(buttonparams2);
            dnbtn.setImageResource(R.drawable.ic_share);
            dnbtn.setBackgroundColor(Color.parseColor("#00000000"));
            InnerLayout1.addView(dnbtn);

            iconlayout.addView(InnerLayout1);
            recentaudpodtablerow.addView(iconlayout);

            vidpodtableLayout.addView(recentaudpodtablerow);

            // The first press while bPlayBtn is set clears the flag and calls playAudio with
            // StreamURL once. Every press then opens WatchActivity with the video address in the
            // "videoUrl" extra.
            playbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Check if playing music needs to be stopped
                    if (bPlayBtn) {
                        bPlayBtn = false;

                        playAudio(StreamURL);

                    }
                    String videoUrl = "https://media.example/Podcast/archives/Video/" + nameofvidpodfolder + "/" + getrecentsong;
                    Intent intent = new Intent(MainActivity.this, WatchActivity.class);
                    intent.putExtra("videoUrl", videoUrl);
                    MainActivity.this.startActivity(intent);
                }
            });

            dnbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Spaces in the folder and file names are encoded as %20 so the shared link
                    // stays one unbroken token in the message text.
                    String new_nameoffile = nameofvidpodfolder.replace(" ", "%20");
                    String song = getrecentsong.replace(" ", "%20");

                    String shareBody = "Check out this amazing Video Podcast!";
                    // The message body is the video title followed by the fixed station signature,
                    // then the link on its own line.
                    shareBody += "\n" + songtext + " By बिहार कृषि रेडियो";
                    shareBody += "\nhttps://media.example/Podcast/archives/Video/" + new_nameoffile + "/" + song; // Published link

                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Video Podcast Share");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

                    // The chooser lets the user pick any app that accepts plain text.
                    startActivity(Intent.createChooser(sharingIntent, "Share using"));
                }
            });
        }
        // No entries matched: on OK the dialog closes, the action bar is hidden and the main grid
        // layout is restored.
        if (d == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(jAppContext);
            builder.setTitle("Information");
            builder.setMessage("No files are in podcast");
            builder.setIcon(R.drawable.logo);
            DialogInterface.OnClickListener positiveClick = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    ActionBar bar = getSupportActionBar();
                    bar.setDisplayShowTitleEnabled(false);
                    bar.hide();
                    setContentView(gridViewmain);
                }
            };
            builder.setNeutralButton(android.R.string.ok, positiveClick);
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Wires two feedback buttons and a home button found in the current layout. The button with id
     * vf calls OpenFeedBackForm, and the one with id vofee calls OpenFeedBackvmForm, opposite to
     * their local variable names. All three ids must exist in the current content view.
     */
    private void OpenFeedBackbothForm() {
        ImageButton vf = (ImageButton) findViewById(R.id.vofee);
        ImageButton vfvm = (ImageButton) findViewById(R.id.vf);
        vfvm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               OpenFeedBackForm();
            }
        });
        vf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenFeedBackvmForm();
            }
        });
        ImageButton bh = (ImageButton) findViewById(R.id.buttonhome3);
        bh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Home restores mainView and shows the action bar again without its title.
                setContentView(mainView);
                ActionBar bar = getSupportActionBar();
                bar.setDisplayShowTitleEnabled(false);
                bar.show();
             }
        });
    }

}
