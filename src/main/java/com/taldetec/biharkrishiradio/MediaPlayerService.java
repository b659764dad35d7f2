/*
 * Plays one stream URL in a foreground service and reports every state change as a plain string on
 * the default EventBus. A start command brings the URL in its "media" extra, shows a notification
 * and begins an asynchronous prepare; the prepared, error and completion callbacks then move the
 * status on. A receiver registered in onCreate reacts to MainActivity.Broadcast_PLAY_NEW_AUDIO by
 * pausing, resuming or reloading, chosen from the last posted status. LocalBinder hands the
 * service object itself to a bound client in the same process. onDestroy unregisters the receiver,
 * releases the player and posts STOPPED.
 */
package com.taldetec.biharkrishiradio;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;

import androidx.core.app.NotificationCompat;

import org.greenrobot.eventbus.EventBus;

import java.io.IOException;

public class MediaPlayerService extends Service implements MediaPlayer.OnPreparedListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {

    private final IBinder iBinder = new LocalBinder();
    private MediaPlayer mediaPlayer;
    private String mediaFile;
    /**
     * Starts as IDLE, which the receiver treats like STOPPED or ERROR: a broadcast in any of these
     * states reloads the stream instead of pausing or resuming it.
     */
    private String status = PlaybackStatus.IDLE;

    /**
     * Host answers bindService with this binder, so a client calls getService and then works on
     * the service object directly, with no IPC.
     */
    public class LocalBinder extends Binder {
        public MediaPlayerService getService() {
            return MediaPlayerService.this;
        }
    }

    // Each PlayNewAudio broadcast toggles the stream between playing and paused
    private final BroadcastReceiver playNewAudio = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (PlaybackStatus.PLAYING.equals(status)) {
                mediaPlayer.pause();
                post(PlaybackStatus.PAUSED);
            } else if (PlaybackStatus.PAUSED.equals(status)) {
                mediaPlayer.start();
                post(PlaybackStatus.PLAYING);
            } else if (!PlaybackStatus.LOADING.equals(status)) {
                initMediaPlayer();
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        IntentFilter filter = new IntentFilter(MainActivity.Broadcast_PLAY_NEW_AUDIO);
        // The three-argument registerReceiver with RECEIVER_NOT_EXPORTED exists only from API 33,
        // so older versions use the two-argument form.
        if (Build.VERSION.SDK_INT >= 33) {
            registerReceiver(playNewAudio, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(playNewAudio, filter);
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Notification notification = new NotificationCompat.Builder(this, App.CHANNEL_ID)
                .setSmallIcon(R.drawable.logo)
                .setContentTitle(getString(R.string.app_name))
                .build();
        // Notification id 1 is reused, so each start command replaces the same notification
        // instead of adding a new one.
        startForeground(1, notification);
        // Each start command overwrites mediaFile and reloads, so a second start switches to the
        // new URL rather than queueing it. With START_NOT_STICKY the system does not recreate the
        // service after killing it.
        mediaFile = intent.getStringExtra("media");
        initMediaPlayer();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return iBinder;
    }

    /**
     * The player is created once and reused; reset puts it back in the idle state so setDataSource
     * is allowed whatever state it was in. LOADING is posted after prepareAsync and before
     * onPrepared posts PLAYING, so the receiver ignores taps while loading. An IOException from
     * setDataSource posts ERROR and nothing is prepared.
     */
    private void initMediaPlayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(this);
            mediaPlayer.setOnErrorListener(this);
            mediaPlayer.setOnCompletionListener(this);
        }
        mediaPlayer.reset();
        try {
            mediaPlayer.setDataSource(mediaFile);
            mediaPlayer.prepareAsync();
            post(PlaybackStatus.LOADING);
        } catch (IOException e) {
            post(PlaybackStatus.ERROR);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mp.start();
        post(PlaybackStatus.PLAYING);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        post(PlaybackStatus.ERROR);
        // Returning true marks the error as handled, so MediaPlayer does not go on to call
        // onCompletion and STOPPED does not overwrite ERROR.
        return true;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        post(PlaybackStatus.STOPPED);
    }

    // Runs on the main thread, where MainActivity.onEvent has to run
    private void post(String newStatus) {
        status = newStatus;
        EventBus.getDefault().post(newStatus);
    }

    @Override
    public void onDestroy() {
        // The receiver is unregistered first, so no broadcast can reach a released player; the
        // player is then set to null so that a later initMediaPlayer would build a new one.
        unregisterReceiver(playNewAudio);
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        post(PlaybackStatus.STOPPED);
        super.onDestroy();
    }
}
