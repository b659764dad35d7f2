/*
 * Builds a two-column table of video podcast entries from the shared static list. Each row shows a
 * trimmed file name and a play/stop toggle button. An empty list instead shows an info alert whose
 * OK button returns to the main grid view. Row ids are list indices and row tags hold the raw
 * entry, so the click handler can find the pressed entry and build the stream URI from the shared
 * folder field plus that entry. Both branches end by removing the pending seek callback and
 * setting bPodSeekRunnablenew.
 */
package com.taldetec.biharkrishiradio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.navigation.NavigationView;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    static int i;
    public static View videoPodcastView;
    public static VideoView videoView;
    public static LinearLayout videofileslayout;
    /**
     * Raw list of video entries; each element's toString is used as a file name, and its index
     * becomes the matching table row id.
     */
    static ArrayList listItemsVideonew = new ArrayList();
	/**
	 * Used both for the alert builder and the layout inflater, so it must be set before
	 * setVideoPodcastTable runs.
	 */
	public static Context jAppContext = null;
    /**
     * View restored as content when the empty-list notice is dismissed.
     */
    private static View gridViewmain = null;
    /**
     * Folder segment placed between the base path and the file name in the stream URI; its
     * whitespace is replaced in place on every play click.
     */
    String clickeditemfinalpublic;
    String id;
    private MediaController mediac;
    MediaPlayer mjMedialPlayerInstace;
    Runnable podseekrunnablenew;
    Runnable runnable;
    private Handler myHandler;
    boolean bPodSeekRunnablenew;
    final Handler podseekhandlernew;
    /**
     * Counts consecutive ticks with an unchanged playback position; the value 11 marks that the
     * wait dialog is showing.
     */
    int iProgessCount;
    int iPrevProgessValue;
    private double startTime;
    private double finalTime;
    boolean audiopodcastcheck;

    /**
     * Shows the video podcast table, or a notice when there are no video files.
     */
    public void setVideoPodcastTable() {
        // An empty list skips table building entirely and only shows the notice.
        if (listItemsVideonew.size() == 0){
            AlertDialog.Builder jAlert = new AlertDialog.Builder(jAppContext);
            jAlert.setTitle("जानकारी");
            jAlert.setMessage("पॉडकास्ट में कोई फाइल नहीं है");
            // now configure the AlertDialog
            jAlert.setIcon(R.drawable.logo);
            jAlert.setNeutralButton(android.R.string.ok,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog,
                                            int which) {
                            dialog.cancel();
                            // The action bar title is disabled and the bar hidden before the grid
                            // view is swapped back in.
                            ActionBar actionBar = getSupportActionBar();
                            actionBar.setDisplayShowTitleEnabled(false);
                            actionBar.hide();
                            setContentView(gridViewmain);
                        }
                    });

            jAlert.create().show();
            // Pending seek updates are cancelled here as well, so the empty case leaves the same
            // flag state as the table case.
            podseekhandlernew.removeCallbacks(podseekrunnablenew);
            bPodSeekRunnablenew = true;

        }
        else{
            audiopodcastcheck = true;
            LayoutInflater inflater = (LayoutInflater) jAppContext.getSystemService( Context.LAYOUT_INFLATER_SERVICE );
            videoPodcastView = inflater.inflate( R.layout.activity_videopodtable, null );
            // Must become the content view before the findViewById lookups below, since those
            // search the current content.
            setContentView(videoPodcastView);

            final ProgressDialog jProgressDialog = new ProgressDialog(this);
            jProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            jProgressDialog.setTitle("कृपया प्रतीक्षा करें");
            jProgressDialog.setMessage("लोड हो रहा है.......");
            jProgressDialog.dismiss();
            // Column 0 holds the name text and column 1 holds the toggle button.
            int COLUMNS = 2;

            // GET THE REFERENCE OF THE TABLE LAYOUT FROM THE XML LAYOUT FILE
            final TableLayout jTableLayout = (TableLayout) findViewById(R.id.videopodtablelayout);

            // Rows are added in list order, so table child i always has row id i; the click
            // handler relies on this match.
            for (int rowCtr = 0; rowCtr < listItemsVideonew.size(); rowCtr++)
            {
                //FOR EACH ROW
                TableRow jRow = new TableRow(this);
                // With a weight sum of 3, the text column (weight 2) gets two thirds of the row
                // and the button (weight 1) one third.
                jRow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT, 3.0f));
                jRow.setPadding(0, 1, 0, 0);
                jRow.setOrientation(LinearLayout.HORIZONTAL);
                jRow.setBackgroundResource(R.drawable.row1);
                jRow.setWeightSum(3.0f);

                for (int colCtr = 0; colCtr < COLUMNS; colCtr++)
                {
                    //FOR THE FIRST COLUMN
                    if (colCtr == 0)
                    {
                        // CREATE A TEXTVIEW FOR THE FILE NAME
                        // USING THE APPROPRIATE WIDTH
                        TextView jTextView = new TextView(this);
                        jTextView.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT, 2.0f));
                        String sTemp  = listItemsVideonew.get(rowCtr).toString();
                        // The id gives the entry's index and the tag keeps the untrimmed entry, so
                        // clicks can recover both from the parent row.
                        jRow.setId(rowCtr);
                        jRow.setTag(sTemp);
                        String strPlaying = null;
                        // A trailing 'x' drops only that character, so "clip.mp4x" shows as
                        // "clip.mp4". Any other entry loses its last four characters, so
                        // "clip.mp4" shows as "clip". An entry shorter than four characters
                        // without a trailing 'x' makes substring throw.
                        if(sTemp != null && sTemp.length() > 0 && sTemp.charAt( sTemp.length() -1 ) =='x') {
                            strPlaying=   sTemp.substring(0, sTemp.length() -1);
                        }
                        else{
                            strPlaying= sTemp.substring(0, sTemp.length() - 4);
                        }
                        jTextView.setText(strPlaying);
                        jTextView.setTextSize(13);
                        jTextView.setTextColor(Color.parseColor("#000000"));
                        jTextView.setPadding(15, 0, 0, 1);
                        jRow.addView(jTextView);

                        // Even rows use row3 and odd rows use row1, replacing the background set
                        // when the row was created.
                        if(rowCtr % 2 ==0) {
                            //SET THE ROW BACKGROUND TO ALTERNATE USING THese CONDITIONS
                            jRow.setBackgroundResource(R.drawable.row3);
                        }
                        else {
                            jRow.setBackgroundResource(R.drawable.row1);
                        }

                    }

                    //FOR THE SECOND COLUMN
                    if (colCtr == 1)
                    {
                        Button jButton = new Button(this);
                        jButton.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT, TableRow.LayoutParams.WRAP_CONTENT, 1.0f));
                        jButton.setBackgroundResource(R.drawable.buttonim2);
                        // Every button starts with this idle label; the click handler compares
                        // against the same literal to choose between play and stop.
                        jButton.setText("\u091a\u0932\u093e\u090f\u0901");
                        jButton.setTextSize(10);
                        jButton.setTextColor(Color.parseColor("#000000"));
                        jRow.addView(jButton);
						jButton.setOnClickListener(new View.OnClickListener() {
                            String clickeditemvideo;
							@Override
							public void onClick(View v) {
								// The button's parent row supplies the list index and the raw
								// entry stored when the table was built.
								TableRow tr=(TableRow) v.getParent();
								int tableRowId= tr.getId();
								int podrowID= tableRowId;
								 clickeditemvideo=tr.getTag().toString();
								String buttonText = ((Button) v).getText().toString();
								TableLayout table = (TableLayout) findViewById(R.id.videopodtablelayout);
								videofileslayout = (LinearLayout) findViewById(R.id.videofileslayout);
								int i;
								// Walks every row: all buttons except the pressed one are reset to
								// the idle label, so at most one row shows the stop label at a
								// time. This assumes the table holds at least as many rows as the
								// list.
								for (i = 0; i < listItemsVideonew.size(); i++)
								{
									TableRow row2 = (TableRow) table.getChildAt(i);
									Button jButton2 = (Button) row2.getChildAt(1);
									if(i != podrowID) {
										jButton2.setText("\u091a\u0932\u093e\u090f\u0901");
									}
									else{
										// If the pressed button showed the idle label, it switches
										// to the stop label and streaming starts; otherwise
										// playback stops.
										if(buttonText.equals("\u091a\u0932\u093e\u090f\u0901")) {
											jButton2.setText("रोके");
											String strPlayingChnagename = null;
											if(clickeditemvideo != null && clickeditemvideo.length() > 0 && clickeditemvideo.charAt( clickeditemvideo.length() -1 ) =='x') {
												strPlayingChnagename =   clickeditemvideo.substring(0, clickeditemvideo.length() -1);
											}
											else{
												strPlayingChnagename = clickeditemvideo.substring(0, clickeditemvideo.length() - 4);
											}
                                            // Not cancelable, so it stays up until the prepared
                                            // listener dismisses it.
                                            final ProgressDialog bar=new ProgressDialog(MainActivity.this);
                                            bar.setTitle("Connecting server");
                                            bar.setMessage("Please Wait... ");
                                            bar.setCancelable(false);
                                            bar.show();
                                            videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                                @Override
                                                public void onPrepared(MediaPlayer mp) {
                                                    bar.dismiss();
                                                }
                                            });
                                            // Whitespace becomes %20 in both URI parts, e.g. "my
                                            // clip.mp4" turns into "my%20clip.mp4". Re-encoding
                                            // the folder on later clicks leaves it unchanged
                                            // because no whitespace remains.
                                            String clickeditemvideofinal = clickeditemvideo.replaceAll("\\s", "%20");
                                            clickeditemfinalpublic = clickeditemfinalpublic.replaceAll("\\s", "%20");
                                            String strPlaying = clickeditemfinalpublic;
                                            // The URI is built from the raw tag, including any
                                            // trailing 'x', not from the trimmed display name.
                                            final Uri uri  = Uri.parse("https://podcast-storage.example/Podcast/archives/Video/" + clickeditemfinalpublic + "/" + clickeditemvideofinal);

                                            videoView.setVideoURI(uri);
                                            // The shared controller is attached to the view and
                                            // anchored to it before playback starts.
                                            videoView.setMediaController(mediac);
                                            mediac.setAnchorView(videoView);
                                            videoView.requestFocus();
                                            videoView.start();

                                            runnable = new Runnable() {
                                                @Override
                                                public void run() {
                                                }
                                            };
                                            new Thread(runnable).start();
                                        }
										else{
											jButton2.setText("\u091a\u0932\u093e\u090f\u0901");
											// Stopping acts on the one shared VideoView, whichever
											// entry it is playing.
											videoView.stopPlayback();
										}
									}
								}
								
							}
							Runnable UpdatePodSongTime = new Runnable() {
								@Override
								public void run() {
									if (mjMedialPlayerInstace != null) {
										if (mjMedialPlayerInstace.isPlaying()) {
											int iCurrentPosition = mjMedialPlayerInstace.getCurrentPosition();

											// Show the wait dialog while the position stays unchanged
											if (iPrevProgessValue != iCurrentPosition) {
												if (iProgessCount == 11) {
													jProgressDialog.dismiss();
												}
												iProgessCount = 0;
											} else {
												if (iProgessCount == 10) {
													jProgressDialog.show();
													iProgessCount = 11;
												} else if (iProgessCount != 11) {
													iProgessCount++;
												}
											}
											iPrevProgessValue = iCurrentPosition;

											final int iDuration = mjMedialPlayerInstace.getDuration();

											SeekBar bar = (SeekBar) findViewById(R.id.podReportProgress);
											bar.setProgress(iCurrentPosition / 1000);
											TextView tx1 = (TextView) findViewById(R.id.startTime);

											if (TimeUnit.MILLISECONDS.toHours((long) iCurrentPosition) > 0) {
												String hms = String.format("%02d : %02d : %02d ",
														TimeUnit.MILLISECONDS.toHours((long) iCurrentPosition),
														TimeUnit.MILLISECONDS.toMinutes((long) iCurrentPosition) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours((long) iCurrentPosition)),
														TimeUnit.MILLISECONDS.toSeconds((long) iCurrentPosition) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) iCurrentPosition)));

												tx1.setText(hms);
											} else {
												String hms = String.format("%02d : %02d ",

														TimeUnit.MILLISECONDS.toMinutes((long) iCurrentPosition),
														TimeUnit.MILLISECONDS.toSeconds((long) iCurrentPosition) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) iCurrentPosition)));

												tx1.setText(hms);
											}


											TextView tx2 = (TextView) findViewById(R.id.endTime);
											if (TimeUnit.MILLISECONDS.toHours((long) iDuration) > 0) {
												String durationString = String.format("%02d : %02d : %02d ",
														TimeUnit.MILLISECONDS.toHours((long) iDuration),
														TimeUnit.MILLISECONDS.toMinutes((long) iDuration) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours((long) iDuration)),
														TimeUnit.MILLISECONDS.toSeconds((long) finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) iDuration)));
												tx2.setText(durationString);
											} else {
												String durationString = String.format("%02d : %02d ",
														TimeUnit.MILLISECONDS.toMinutes((long) iDuration),
														TimeUnit.MILLISECONDS.toSeconds((long) iDuration) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) iDuration)));
												tx2.setText(durationString);
											}
											myHandler.postDelayed(this, 100);

										}
									}
								}

							};
						});
					}

                }

                // FINALLY, ADD THE ROW TO THE TABLE
                jTableLayout.addView(jRow);


            }
            // After all rows are added, pending seek updates are removed and the flag is set, as
            // in the empty-list branch.
            podseekhandlernew.removeCallbacks(podseekrunnablenew);
            bPodSeekRunnablenew = true;
        }


    }


}
