/*
 * Plays the video whose URL arrives in the "videoUrl" extra, with the standard media controls. A
 * progress bar is visible while the video loads. Playback starts from the prepared listener, which
 * also hides the bar.
 */
package com.taldetec.biharkrishiradio;

import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

public class WatchActivity extends AppCompatActivity {
    VideoView videoView;
    ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_watch);

        videoView = findViewById(R.id.videoView);
        progressBar = findViewById(R.id.progress_bar);
        String videoUrl = getIntent().getStringExtra("videoUrl");

        videoView.setMediaController(new MediaController(this));
        // The listener is set before setVideoURI starts loading, so the prepared call can't be
        // missed; it both hides the bar and starts playback, because the view does not play by
        // itself.
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                progressBar.setVisibility(View.GONE);
                videoView.start();
            }
        });
        progressBar.setVisibility(View.VISIBLE);
        videoView.setVideoURI(Uri.parse(videoUrl));
    }
}
