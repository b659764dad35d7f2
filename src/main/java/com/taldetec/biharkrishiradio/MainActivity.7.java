package com.taldetec.biharkrishiradio;

import static android.Manifest.permission.READ_MEDIA_AUDIO;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.SystemClock;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import com.google.android.material.navigation.NavigationView;

import it.sauronsoftware.ftp4j.FTPClient;
import it.sauronsoftware.ftp4j.FTPDataTransferListener;
import java.io.File;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class MainActivity extends AppCompatActivity implements
                 NavigationView.OnNavigationItemSelectedListener {
    public  static Context jAppContext = null;
    private static TextView textView;
    private static View mainView, feedbackvmView;
    ImageButton buttonhome;
    TextView tv1, tv2, tv3;
    private SeekBar mSeekBar;
    MediaRecorder mediaRecorder;
    Random random;
    MediaPlayer mediaPlayer;
    private double startTime = 0;
    private double finalTime = 0;

    private Handler myHandler;
    String AudioSavePathInDevice = null;
    String RandomAudioFileName;
    String StreamURL;
    boolean bPlayBtn;
    boolean bbuttonStart, bbuttonsend, bbuttonplay;
    boolean isplayingsong;
    String id;
    private Runnable UpdateSongTime;
    private class MyTransferListener implements FTPDataTransferListener {

        public void started() {

            // Transfer started

        }

        public void transferred(int length) {

            // Further bytes have been transferred since the last call

        }

        public void completed() {

            // Transfer completed

        }

        public void aborted() {

            // Transfer aborted

        }

        public void failed() {

            // Transfer failed

        }

    }

    private void OpenFeedBackvmForm() {
        jAppContext = this;
        LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        feedbackvmView = inflater.inflate(R.layout.activity_feedbackvm, null);
        setContentView(feedbackvmView);
        ImageButton buttonStart = (ImageButton) findViewById(R.id.button);
        mSeekBar = (SeekBar) findViewById(R.id.seekBar1);
        ActionBar action_bar = getSupportActionBar();
        action_bar.setDisplayShowTitleEnabled(false);
                                        action_bar.hide();
        textView = findViewById(R.id.textView);
        tv1 = findViewById(R.id.tv1);
        tv2 = findViewById(R.id.tv2);
        tv3 = findViewById(R.id.tv3);

        final ImageButton buttonPlayLastRecordAudio = (ImageButton) findViewById(R.id.button3);
        final ImageButton buttonSend = (ImageButton) findViewById(R.id.button5);
        final Chronometer myChronometer = (Chronometer) findViewById(R.id.chronometer);
        ImageButton buttonhome =  (ImageButton)findViewById(R.id.buttonhome);
        buttonPlayLastRecordAudio.setEnabled(false);
        buttonSend.setEnabled(false);
        random = new Random();
        SeekUpdation();
        textView.setText("");

        buttonhome.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View view) {
                setContentView(mainView);
                ActionBar actionBar = getSupportActionBar();
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.show();
            }
        });

        buttonStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(!bbuttonStart) {
                // Check permissions
                    if (checkPermission()) {
                        ContextWrapper cw = new ContextWrapper(getApplicationContext());
                        File directory = cw.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
                        File mypath = new File(directory, "BiharKrishiRadioListenerFeedback" + ".m4a");
                        AudioSavePathInDevice = mypath.getPath();
                        MediaRecorderReady();
                        if (bPlayBtn == true) {
                            isplayingsong = true;
                            playAudio(StreamURL);
                            bPlayBtn = false;
                        } else {
                            isplayingsong = false;
                        }
                        try {
                            buttonStart.setImageResource(R.drawable.st);
                            myChronometer.start();
                            bbuttonStart = true;
                            mediaRecorder.prepare();
                            mediaRecorder.start();
                            textView.setText("");
                        } catch (IllegalStateException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        myChronometer.setBase(SystemClock.elapsedRealtime());
                        bbuttonStart = true;
                        buttonSend.setImageResource(R.drawable.up1);
                        bbuttonsend = false;
                        Toast.makeText(MainActivity.this, "रिकॉर्डिंग....", Toast.LENGTH_LONG).show();
                        textView.setText("");
                    } else {
                        requestPermission();
                        textView.setText("");
                    }
                    textView.setText("");
            }else{
                    buttonStart.setImageResource(R.drawable.re);
                    bbuttonStart = false;
                    myChronometer.stop();
                    mediaRecorder.stop();
                    MediaRecorderReady();
                    bbuttonStart = false;
                    buttonPlayLastRecordAudio.setEnabled(true);
                    buttonStart.setEnabled(true);
                    buttonSend.setEnabled(true);
                    bbuttonStart = false;
                    buttonSend.setImageResource(R.drawable.up1);
                    bbuttonsend = false;
                    Toast.makeText(MainActivity.this, "रिकॉर्डिंग पूरा हुआ", Toast.LENGTH_LONG).show();
                    textView.setText("");
                }
            }
        });
        myChronometer.setOnChronometerTickListener(new Chronometer.OnChronometerTickListener() {
            @Override
            public void onChronometerTick(Chronometer chronometer) {
                // Stop recording automatically after three minutes
                String asText = myChronometer.getText().toString();
                if (asText.equals("03:00")) {
                    myChronometer.stop();
                    mediaRecorder.stop();
                    MediaRecorderReady();
                    bbuttonStart = false;
                    buttonPlayLastRecordAudio.setEnabled(true);
                    buttonStart.setEnabled(true);
                    buttonSend.setEnabled(true);
                    bbuttonStart = false;
                    Toast.makeText(MainActivity.this, "रिकॉर्डिंग पूरा हुआ", Toast.LENGTH_LONG).show();
                    buttonStart.setImageResource(R.drawable.re);
                    buttonPlayLastRecordAudio.setEnabled(true);
                    buttonStart.setEnabled(true);
                    buttonSend.setEnabled(true);
                    buttonSend.setImageResource(R.drawable.up1);
                    bbuttonsend = false;
                    Toast.makeText(MainActivity.this, "रिकॉर्डिंग पूरा हुआ", Toast.LENGTH_LONG).show();
                    textView.setText("");
                }
            }
        });

        buttonPlayLastRecordAudio.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!bbuttonplay) {
                    buttonPlayLastRecordAudio.setImageResource(R.drawable.st2);
                    SeekUpdation();
                    bbuttonplay = true;
                    mediaPlayer = new MediaPlayer();
                    try {
                        mediaPlayer.setDataSource(AudioSavePathInDevice);
                        mediaPlayer.prepare();
                        mSeekBar.setMax(mediaPlayer.getDuration());
                        mSeekBar.setProgress((int) mediaPlayer.getCurrentPosition());
                    } catch (IOException e) {
                        e.printStackTrace();
                        buttonPlayLastRecordAudio.setImageResource(R.drawable.pl);
                    }
                    mSeekBar.setMax(mediaPlayer.getDuration());
                    mSeekBar.setProgress((int) mediaPlayer.getCurrentPosition());
                    buttonStart.setEnabled(true);
                    mediaPlayer.start();
                    finalTime = mediaPlayer.getDuration();
                    startTime = mediaPlayer.getCurrentPosition();
                    mSeekBar.setMax((int) finalTime);
                    mSeekBar.setProgress((int) startTime);
                    myHandler.postDelayed(UpdateSongTime, 100);
                    buttonSend.setImageResource(R.drawable.up1);
                    bbuttonsend = false;
                    Toast.makeText(MainActivity.this, "रिकॉर्डिंग पूर्वावलोकन", Toast.LENGTH_LONG).show();
                    textView.setText("" );

                } else {
                    buttonPlayLastRecordAudio.setImageResource(R.drawable.pl);
                    bbuttonplay = false;
                    if (mediaPlayer != null) {
                        mediaPlayer.stop();
                        mediaPlayer.release();
                        mediaPlayer = null;
                        mSeekBar.setProgress(0);
                        mediaPlayer = new MediaPlayer();
                        try {
                            mediaPlayer.setDataSource(AudioSavePathInDevice);
                            mediaPlayer.prepare();
                            mSeekBar.setMax(mediaPlayer.getDuration());
                            mSeekBar.setProgress((int) mediaPlayer.getCurrentPosition());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        mSeekBar.setMax(mediaPlayer.getDuration());
                        mSeekBar.setProgress((int) mediaPlayer.getCurrentPosition());
                        buttonStart.setEnabled(true);
                        mediaPlayer.stop();
                        finalTime = mediaPlayer.getDuration();
                        startTime = mediaPlayer.getCurrentPosition();
                        mSeekBar.setMax((int) finalTime);
                        mSeekBar.setProgress((int) startTime);
                        myHandler.postDelayed(UpdateSongTime, 100);

                        startTime = mediaPlayer.getCurrentPosition();
                        tv1.setText(String.format("%02d : %02d ",
                                TimeUnit.MILLISECONDS.toMinutes((long) startTime),
                                TimeUnit.MILLISECONDS.toSeconds((long) startTime) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long)
                                                startTime)))
                        );
                        mSeekBar.setProgress((int) startTime);
                        tv2.setText(String.format("%02d : %02d ",
                                TimeUnit.MILLISECONDS.toMinutes((long) finalTime),
                                TimeUnit.MILLISECONDS.toSeconds((long) finalTime) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long)
                                                finalTime)))
                        );
                        tv3.setText(String.format("/",
                                TimeUnit.MILLISECONDS.toMinutes((long) startTime),
                                TimeUnit.MILLISECONDS.toSeconds((long) startTime) -
                                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long)
                                                startTime)))
                        );
                    }
                    buttonSend.setImageResource(R.drawable.up1);
                    bbuttonsend = false;
                    Toast.makeText(MainActivity.this, "रिकॉर्डिंग पूर्वावलोकन रोकें", Toast.LENGTH_LONG).show();
                    textView.setText("" );
                }
            }
        });
        buttonSend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!bbuttonsend) {
                    buttonSend.setImageResource(R.drawable.up1);
                    bbuttonsend = true;
                    ContextWrapper cw = new ContextWrapper(getApplicationContext());
                    File directory = cw.getExternalFilesDir(Environment.DIRECTORY_MUSIC);
                    File recordedFile = new File(AudioSavePathInDevice);
                    String dateTime = new SimpleDateFormat("dd-MM-yyyy" + "HH-mm-ss")
                            .format(new Date());
                    File mypath = new File(directory, dateTime + "BiharKrishiRadioListenerFeedback" + ".m4a");
                    recordedFile.renameTo(mypath);
                    FtpTask FtpTask = new FtpTask();
                    FtpTask.execute(String.valueOf(mypath));
                    buttonStart.setEnabled(true);
                    buttonPlayLastRecordAudio.setEnabled(true);
                    Toast.makeText(MainActivity.this, "अपलोडिंग...", Toast.LENGTH_LONG).show();
                }
                else{
                    buttonSend.setImageResource(R.drawable.up1);
                    bbuttonsend = false;
                    textView.setText("");
                }
            }
        });

        mSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (mediaPlayer != null) {
                    mediaPlayer.pause();
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (mediaPlayer != null) {
                    mediaPlayer.seekTo(seekBar.getProgress());
                    mediaPlayer.start();
                }
            }
        });
    }
    private void uploadFile(File local) {
            FTPClient client = new FTPClient();
            try {
                client.setAutoNoopTimeout(30000L);
                client.connect("ftp.powweb.com", 21);
                client.login("FTP_USER", "FTP_PASSWORD");
                client.setType(FTPClient.TYPE_BINARY);
                client.changeDirectory("//");
                client.upload(local, new MyTransferListener());
                client.setPassive(true);
                client.noop();
            } catch (Exception e) {
                e.printStackTrace();

                try {
                    client.disconnect(true);
                } catch (Exception err) {
                    err.printStackTrace();
                }
            }
    }

    private void SeekUpdation() {
        if(mediaPlayer != null){
                mediaPlayer.getCurrentPosition();
                mediaPlayer.getDuration();
                mSeekBar.setProgress(mediaPlayer.getCurrentPosition());
                myHandler.postDelayed(UpdateSongTime, 1000);
                startTime = mediaPlayer.getCurrentPosition();
                tv1.setText(String.format("%02d : %02d ",
                        TimeUnit.MILLISECONDS.toMinutes((long) startTime),
                        TimeUnit.MILLISECONDS.toSeconds((long) startTime) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long)
                                        startTime)))
                );
                mSeekBar.setProgress((int) startTime);
                tv2.setText(String.format("%02d : %02d ",
                        TimeUnit.MILLISECONDS.toMinutes((long) finalTime),
                        TimeUnit.MILLISECONDS.toSeconds((long) finalTime) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long)
                                        finalTime)))
                );
                tv3.setText(String.format("/",
                        TimeUnit.MILLISECONDS.toMinutes((long) startTime),
                        TimeUnit.MILLISECONDS.toSeconds((long) startTime) -
                                TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long)
                                        startTime)))
                );
                if(startTime == finalTime){
                    ImageButton buttonPlayLastRecordAudio = (ImageButton) findViewById(R.id.button3);
                    mediaPlayer.stop();
                    mediaPlayer.release();
                    mediaPlayer = null;
                    tv1.setText("00:00");
                    tv1.setText("00:00");
                    tv3.setText("/");
                    mSeekBar.setProgress(0);
                    buttonPlayLastRecordAudio.setImageResource(R.drawable.pl);
                }
        }
    }
    public void MediaRecorderReady() {
        mediaRecorder = new MediaRecorder();
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
            mediaRecorder.setAudioSamplingRate(44100);
            mediaRecorder.setAudioEncodingBitRate(128000);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC);
            mediaRecorder.setOutputFile(AudioSavePathInDevice);
    }
    public String CreateRandomAudioFileName(int string) {
        StringBuilder stringBuilder = new StringBuilder(string);
        int i = 0;
        while (i < string) {
            stringBuilder.append(RandomAudioFileName.charAt(random.nextInt(RandomAudioFileName.length())));
            i++;
        }
        return stringBuilder.toString();
    }
    public boolean checkPermission() {

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int AudioSave = ContextCompat.checkSelfPermission(getApplicationContext(),
                    READ_MEDIA_AUDIO);
            int RecordPermission = ContextCompat.checkSelfPermission(getApplicationContext(),
                    RECORD_AUDIO);
            return AudioSave == PackageManager.PERMISSION_GRANTED &&
                    RecordPermission == PackageManager.PERMISSION_GRANTED;

        } else {
            int AudioSave = ContextCompat.checkSelfPermission(getApplicationContext(),
                    WRITE_EXTERNAL_STORAGE);
            int RecordPermission = ContextCompat.checkSelfPermission(getApplicationContext(),
                    RECORD_AUDIO);
            return  AudioSave == PackageManager.PERMISSION_GRANTED &&
                    RecordPermission == PackageManager.PERMISSION_GRANTED;
        }
    }
    private void requestPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(MainActivity.this, new
                            String[]{READ_MEDIA_AUDIO, RECORD_AUDIO},
                    33);

        } else {
            ActivityCompat.requestPermissions(MainActivity.this, new
                            String[]{WRITE_EXTERNAL_STORAGE, RECORD_AUDIO},
                    1);
        }
    }

    public boolean checkStoragePermissionOnly() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            int storageOnly = ContextCompat.checkSelfPermission(getApplicationContext(),
                    READ_MEDIA_AUDIO);
            return storageOnly == PackageManager.PERMISSION_GRANTED;
        } else {
            int storageOnly = ContextCompat.checkSelfPermission(getApplicationContext(),
                    WRITE_EXTERNAL_STORAGE);
            return storageOnly == PackageManager.PERMISSION_GRANTED;
        }
    }
    private void requestStoragePermissionOnly() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ActivityCompat.requestPermissions(this,
                    new String[]{READ_MEDIA_AUDIO},
                    34);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{WRITE_EXTERNAL_STORAGE},
                    32);
        }
    }

}
