/*
 * Tests MainActivity's live radio and the video screen of WatchActivity. The MediaPlayer inside
 * MediaPlayerService is read by reflection through Host.service, and its shadow state is checked
 * together with the button icon, status text, equalizer animation and pulse handler. Status
 * changes reach the activity as PlaybackStatus values or other objects posted on the default
 * EventBus, and some tests post them directly. The headline and slider tests compare the screen
 * with files under stubs/data, and stopping Host.web shows the fallback sentence.
 */
package com.taldetec.biharkrishiradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.os.Handler;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.VideoView;

import com.library.foysaltech.smarteist.autoimageslider.SliderViewAdapter;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.greenrobot.eventbus.EventBus;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class RadioTest {
    @BeforeClass
    public static void standIns() throws Exception {
        Host.startStandIns();
    }

    @Test
    public void closingBeforeTheRadioServiceAnswersTheBindDoesNotCrash() {
        Application app = RuntimeEnvironment.getApplication();
        // Makes binding to MediaPlayerService fail, so the activity is destroyed without ever
        // getting a service connection and must not crash.
        shadowOf(app).declareComponentUnbindable(new ComponentName(app, MediaPlayerService.class));
        Host.launch(new Intent(Intent.ACTION_MAIN)).destroy();
    }

    @Test
    public void launchPlaysTheStreamAndTheButtonPausesAndResumesIt() {
        MainActivity activity = Host.launch(new Intent(Intent.ACTION_MAIN)).get();
        TextView status = activity.findViewById(R.id.jsloading);
        ImageButton button = activity.findViewById(R.id.jplaypauseBtn);
        // The pulse handler and its runnable are private, so they are read by reflection; while
        // playing, the runnable stays queued on the handler.
        Handler pulse = ReflectionHelpers.getField(activity, "handlerAnimation");
        Runnable pulsing = ReflectionHelpers.getField(activity, "runnableAnimation");
        AnimationDrawable bars = (AnimationDrawable) ((ImageView) activity.findViewById(R.id.animatedImageView)).getDrawable();
        MediaPlayer mp = ReflectionHelpers.getField(Host.service.get(), "mediaPlayer");
        // Launch alone must set the live stream as the data source and start it.
        assertEquals(DataSource.toDataSource("https://stream.example/live.m3u8"), shadowOf(mp).getDataSource());
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(mp).getState());
        assertEquals(R.drawable.stop, shadowOf(button.getDrawable()).getCreatedFromResId());
        // The status line is empty while the stream plays.
        assertEquals("", status.getText().toString());
        assertTrue(bars.isRunning());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.webMedia1).getVisibility());
        assertTrue(pulse.hasCallbacks(pulsing));

        button.performClick();
        // Settling lets the service act and its status reach the activity before the checks.
        Host.settle();
        assertEquals(ShadowMediaPlayer.State.PAUSED, shadowOf(mp).getState());
        assertEquals(R.drawable.play, shadowOf(button.getDrawable()).getCreatedFromResId());
        assertEquals("\u0930\u0941\u0915\u093e \u0939\u0941\u0906 \u0939\u0948...", status.getText().toString());
        assertFalse(bars.isRunning());
        assertFalse(pulse.hasCallbacks(pulsing));

        button.performClick();
        Host.settle();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(mp).getState());
        assertEquals(R.drawable.stop, shadowOf(button.getDrawable()).getCreatedFromResId());
        assertEquals("", status.getText().toString());
    }

    @Test
    public void launchShowsTheFirstHeadlineAndOneSlidePerPicture() throws IOException {
        MainActivity activity = Host.launch(new Intent(Intent.ACTION_MAIN)).get();
        // The first line of scrollnews.txt must appear wrapped in center tags.
        String first = Files.readAllLines(Paths.get("stubs/data/scrollnews.txt")).get(0);
        String shown = shadowOf((WebView) activity.findViewById(R.id.textWebMedia)).getLastLoadData().data;
        assertTrue(shown, shown.contains("<center>" + first + "</center>"));
        // The slider's adapter is a private field; it must hold one slide per line of
        // Pictures.txt.
        SliderViewAdapter<?> slides = ReflectionHelpers.getField(activity.findViewById(R.id.slider), "adapter");
        assertEquals(Files.readAllLines(Paths.get("stubs/data/slider/Pictures.txt")).size(), slides.getCount());
    }

    @Test
    public void unreachableHeadlineServiceShowsTheFixedSentence() throws Exception {
        // With the web server stopped before launch, the headline fetch fails; the (?s) flag lets
        // the pattern span newlines, and the finally block restarts the server.
        Host.web.stop();
        try {
            MainActivity activity = Host.launch(new Intent(Intent.ACTION_MAIN)).get();
            String shown = shadowOf((WebView) activity.findViewById(R.id.textWebMedia)).getLastLoadData().data;
            assertTrue(shown, shown.matches("(?s).*<center>[^<]* run and manage by [^<]*</center>.*"));
        } finally {
            Host.web = null;
            Host.startStandIns();
        }
    }

    @Test
    public void eachPlaybackStatusSetsTheScreen() {
        MainActivity activity = Host.launch(new Intent(Intent.ACTION_MAIN)).get();
        TextView status = activity.findViewById(R.id.jsloading);
        ImageButton button = activity.findViewById(R.id.jplaypauseBtn);
        WebView marquee = activity.findViewById(R.id.webMedia1);

        // Each check follows its post directly, so the handler must update the views during the
        // post.
        EventBus.getDefault().post(PlaybackStatus.STOPPED);
        assertEquals("रुक गया है..", status.getText().toString());
        assertEquals(R.drawable.play, shadowOf(button.getDrawable()).getCreatedFromResId());
        assertEquals(View.INVISIBLE, marquee.getVisibility());

        EventBus.getDefault().post(PlaybackStatus.IDLE);
        assertEquals("कोई इंटरनेट कनेक्शन नहीं है", status.getText().toString());
        assertEquals("अपने इंटरनेट कनेक्शन की जाँच करें", ShadowToast.getTextOfLatestToast());

        // Any object that is neither STOPPED nor IDLE, here a plain string, is treated as playing.
        EventBus.getDefault().post("anything else");
        assertEquals("", status.getText().toString());
        assertEquals(R.drawable.stop, shadowOf(button.getDrawable()).getCreatedFromResId());
        assertEquals(View.VISIBLE, marquee.getVisibility());
        // Playing again reloads the marquee with a fixed centered title.
        assertTrue(shadowOf(marquee).getLastLoadData().data.contains("<center>\u092c\u093f\u0939\u093e\u0930 \u0915\u0943\u0937\u093f \u0930\u0947\u0921\u093f\u092f\u094b</center>"));
    }

    @Test
    public void aStreamThatCannotBeOpenedShowsTheErrorState() {
        // Registering an IOException for the stream URL before launch makes opening the stream
        // fail.
        ShadowMediaPlayer.addException(DataSource.toDataSource("https://stream.example/live.m3u8"), new IOException("no stream"));
        MainActivity activity = Host.launch(new Intent(Intent.ACTION_MAIN)).get();
        assertEquals("रुका हुआ है..", ((TextView) activity.findViewById(R.id.jsloading)).getText().toString());
        assertEquals(R.drawable.play, shadowOf(((ImageButton) activity.findViewById(R.id.jplaypauseBtn)).getDrawable()).getCreatedFromResId());
    }

    @Test
    public void aStreamErrorShowsTheErrorStateAndATapReloads() {
        MainActivity activity = Host.launch(new Intent(Intent.ACTION_MAIN)).get();
        TextView status = activity.findViewById(R.id.jsloading);
        ImageButton button = activity.findViewById(R.id.jplaypauseBtn);
        MediaPlayer mp = ReflectionHelpers.getField(Host.service.get(), "mediaPlayer");
        // A server-died error sends the screen to the error state; a tap then reloads and restarts
        // the stream.
        shadowOf(mp).invokeErrorListener(MediaPlayer.MEDIA_ERROR_SERVER_DIED, 0);
        assertEquals("रुका हुआ है..", status.getText().toString());
        assertEquals(R.drawable.play, shadowOf(button.getDrawable()).getCreatedFromResId());

        button.performClick();
        Host.settle();
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(mp).getState());
        assertEquals(R.drawable.stop, shadowOf(button.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void watchScreenPlaysTheGivenVideo() {
        String url = "https://podcast.example/Video/Dairy/milk.mp4";
        WatchActivity watch = Robolectric.buildActivity(WatchActivity.class,
                new Intent().putExtra("videoUrl", url)).setup().get();
        VideoView video = watch.findViewById(R.id.videoView);
        ShadowVideoView shadow = shadowOf(video);
        assertEquals(url, shadow.getVideoURIString());
        assertEquals(View.VISIBLE, watch.findViewById(R.id.progress_bar).getVisibility());
        // Calling onPrepared by hand stands for the video becoming ready: the progress bar must go
        // away and playback start.
        shadow.getOnPreparedListener().onPrepared(new MediaPlayer());
        assertEquals(View.GONE, watch.findViewById(R.id.progress_bar).getVisibility());
        assertEquals(ShadowVideoView.START, shadow.getCurrentVideoState());
    }
}
