/*
 * Tests MainActivity's voice-feedback recorder and its FTP video-podcast browser under
 * Robolectric, using the servers Host starts once per class. The voice tests open the form with
 * openVoiceForm and start a recording with record, which grants permissions and writes unique
 * bytes to the recorder's output path. They then drive the record, preview and send buttons and
 * check the toasts, the status text and the file that arrives in the FTP uploads folder. The
 * browser tests go through folderGrid and openFolder, which wait for MainActivity's static bstate
 * and bstatenew flags and then idle the main looper so the grid and video table get built. Those
 * static flags and lists are shared by every test in the JVM.
 */
package com.taldetec.biharkrishiradio;

import static android.Manifest.permission.READ_MEDIA_AUDIO;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaRecorder;
import android.os.Environment;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.VideoView;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaRecorder;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;


@RunWith(RobolectricTestRunner.class)
public class FtpJobsTest {
    /**
     * Expected toast once recording stops, whether by a second tap on the record button or by the
     * three-minute limit.
     */
    static final String DONE = "रिकॉर्डिंग पूरा हुआ";
    /**
     * Label a video row's button must show again after a second tap stops playback.
     */
    static final String PLAY = "\u091a\u0932\u093e\u090f\u0901";

    /**
     * Runs once before the class so that Host.ftp and the other servers MainActivity contacts are
     * up before any test launches the activity.
     */
    @BeforeClass
    public static void standIns() throws Exception {
        Host.startStandIns();
    }

    @Test
    public void voiceFeedbackIsRecordedPreviewedAndUploaded() throws Exception {
        MainActivity activity = openVoiceForm();
        // Permissions are not granted yet, so this tap must only ask for RECORD_AUDIO; the null
        // recorder checked next shows that no recording began.
        activity.findViewById(R.id.button).performClick();
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions).contains(RECORD_AUDIO));
        assertNull(activity.mediaRecorder);
        // record grants the permissions and taps again, so this time the recorder starts; the
        // returned bytes are what the upload must contain.
        byte[] voice = record(activity);
        // A second tap on the same button stops the recording.
        activity.findViewById(R.id.button).performClick();
        assertEquals(DONE, ShadowToast.getTextOfLatestToast());
        // button3 starts the preview; a seek bar maximum of 180000 is three minutes in
        // milliseconds, the same cap that stops recording on its own.
        activity.findViewById(R.id.button3).performClick();
        assertTrue(activity.mediaPlayer.isPlaying());
        assertEquals(180000, ((SeekBar) activity.findViewById(R.id.seekBar1)).getMax());
        // The send finishes asynchronously, so Host.waitFor polls the status text until the
        // thank-you message appears.
        activity.findViewById(R.id.button5).performClick();
        assertTrue(Host.waitFor(() -> "आपकी प्रतिक्रिया के लिए धन्यवाद!".equals(text(activity))));
        boolean arrived = false;
        // Counts as arrived only if some uploaded file has a name ending in ListenerFeedback.m4a
        // and holds exactly the recorded bytes; any other files in the folder are ignored.
        for (File f : Host.ftp.uploadsDir().toFile().listFiles()) {
            arrived |= f.getName().endsWith("ListenerFeedback.m4a") && Arrays.equals(voice, Files.readAllBytes(f.toPath()));
        }
        assertTrue(arrived);
        // If sending removed the local file, opening it must fail as it would on a device before
        // the replay taps below.
        unreadableIfGone(activity.AudioSavePathInDevice);
        // The first tap toggles the running preview and the second must leave it playing again.
        activity.findViewById(R.id.button3).performClick();
        activity.findViewById(R.id.button3).performClick();
        assertTrue(activity.mediaPlayer.isPlaying());
    }

    @Test
    public void aPreviewOfARecordingThatCannotBeOpenedDoesNotStart() throws Exception {
        MainActivity activity = openVoiceForm();
        record(activity);
        activity.findViewById(R.id.button).performClick();
        // Deleting the stopped recording and registering the open failure means neither preview
        // tap can start; the latest toast stays DONE, so a failed preview shows no other toast.
        new File(activity.AudioSavePathInDevice).delete();
        unreadableIfGone(activity.AudioSavePathInDevice);
        activity.findViewById(R.id.button3).performClick();
        assertEquals(DONE, ShadowToast.getTextOfLatestToast());
        activity.findViewById(R.id.button3).performClick();
        assertEquals(DONE, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void recordingStopsItselfAtThreeMinutes() throws Exception {
        // A Chronometer only ticks while its window is visible, and this property makes
        // Robolectric mark windows visible; it is cleared in finally so other tests keep the
        // default.
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        try {
            MainActivity activity = openVoiceForm();
            record(activity);
            // Kept before time passes, so the state check below looks at the recorder that was
            // running.
            MediaRecorder recorder = activity.mediaRecorder;
            // Four minutes of fake clock run past the three-minute limit; the chronometer reads
            // 03:00, not 04:00, because it stopped at the cap.
            shadowOf(getMainLooper()).idleFor(Duration.ofMinutes(4));
            assertEquals("03:00", ((Chronometer) activity.findViewById(R.id.chronometer)).getText().toString());
            assertTrue(shadowOf(recorder).getState() != ShadowMediaRecorder.STATE_RECORDING);
            // After the automatic stop, sending must be possible without a second tap on the
            // record button.
            assertTrue(activity.findViewById(R.id.button5).isEnabled());
            assertEquals(DONE, ShadowToast.getTextOfLatestToast());
        } finally {
            System.clearProperty("robolectric.areWindowsMarkedVisible");
        }
    }

    @Test
    public void voiceFeedbackWithTheServerDownAsksToCheckTheConnection() throws Exception {
        MainActivity activity = openVoiceForm();
        record(activity);
        activity.findViewById(R.id.button).performClick();
        // Stopped only after recording ends, so the send is the only step that fails.
        Host.ftp.stop();
        // A file with the name the upload uses is placed in external storage; the failed send must
        // leave it in place.
        File kept = new File(Environment.getExternalStorageDirectory(), "BiharKrishiRadioListenerFeedback.m4a");
        Files.write(kept.toPath(), "earlier voice".getBytes());
        try {
            activity.findViewById(R.id.button5).performClick();
            assertTrue(Host.waitFor(() -> "कृपया अपना कनेक्शन जांचें!".equals(text(activity))));
            assertTrue(kept.exists());
        } finally {
            // Clearing the field and starting again restores a running FTP server for the tests
            // that follow.
            Host.ftp = null;
            Host.startStandIns();
        }
    }

    @Test
    public void ftpPodcastBrowserListsFoldersAndPlaysAVideo() {
        MainActivity activity = Host.launch(new Intent(Intent.ACTION_MAIN)).get();
        GridView grid = folderGrid(activity);
        // The served listing has three video folders.
        assertEquals(3, grid.getCount());
        openFolder(activity, grid, "Farming");
        TableLayout table = activity.findViewById(R.id.videopodtablelayout);
        assertEquals(2, table.getChildCount());
        // Row order is not fixed, so the Soil Health row is chosen by whether the first row's tag
        // starts with Soil.
        TableRow row = (TableRow) table.getChildAt(((String) table.getChildAt(0).getTag()).startsWith("Soil") ? 0 : 1);
        assertEquals("Soil Health", ((TextView) row.getChildAt(0)).getText().toString());
        Button play = (Button) row.getChildAt(1);
        play.performClick();
        ShadowVideoView video = shadowOf((VideoView) activity.findViewById(R.id.videoView));
        // The space in the file name is percent-encoded in the URI given to the VideoView.
        assertEquals("https://podcast-storage.example/Podcast/archives/Video/Farming/Soil%20Health.mp4", video.getVideoURIString());
        assertEquals(ShadowVideoView.START, video.getCurrentVideoState());
        // A second tap on the same button stops the video and restores the button label.
        play.performClick();
        assertEquals(ShadowVideoView.STOP, video.getCurrentVideoState());
        assertEquals(PLAY, play.getText().toString());
    }

    @Test
    public void anEmptyFtpFolderAlerts() {
        MainActivity activity = Host.launch(new Intent(Intent.ACTION_MAIN)).get();
        openFolder(activity, folderGrid(activity), "Fisheries");
        // Opening a folder with no files must show an alert rather than an empty table.
        assertEquals("पॉडकास्ट में कोई फाइल नहीं है", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void completeUploadSplitsNamesIntoVideoMp3AndFolderLists() {
        // The leftover entry must not appear in the result, so completeUpload does not carry old
        // mp3 names over.
        MainActivity.listItemsnew.add("old.mp3");
        MainActivity.bstate = false;
        MainActivity.bstatenew = false;
        // Worked example: a.mp3 goes to the mp3 result; b.mov, c.mp3.mp4 and d.mp4 go to
        // listItemsVideonew in input order, so a name that only contains .mp3 counts as video; Ep1
        // has no extension and goes to the folder list; both flags end true.
        List<String> mp3 = MainActivity.completeUpload(new ArrayList<>(Arrays.asList("a.mp3", "b.mov", "Ep1", "c.mp3.mp4", "d.mp4")));
        assertEquals(Arrays.asList("a.mp3"), mp3);
        assertEquals(Arrays.asList("b.mov", "c.mp3.mp4", "d.mp4"), MainActivity.listItemsVideonew);
        assertEquals(Arrays.asList("Ep1"), MainActivity.listItemsnewForFolder);
        assertTrue(MainActivity.bstate && MainActivity.bstatenew);
    }

    /**
     * Opens the feedback chooser and then its voice option, leaving the record button showing.
     */
    private static MainActivity openVoiceForm() {
        MainActivity activity = Host.launch(new Intent(Intent.ACTION_MAIN)).get();
        activity.findViewById(R.id.jFeedbackbothBtn).performClick();
        activity.findViewById(R.id.vofee).performClick();
        return activity;
    }

    /**
     * Permissions are granted first so the tap starts the recorder; the nanoTime suffix makes the
     * bytes unique, so a file from another test cannot match.
     */
    private static byte[] record(MainActivity activity) throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECORD_AUDIO, READ_MEDIA_AUDIO);
        activity.findViewById(R.id.button).performClick();
        assertEquals(ShadowMediaRecorder.STATE_RECORDING, shadowOf(activity.mediaRecorder).getState());
        byte[] voice = ("voice " + System.nanoTime()).getBytes();
        Files.write(Paths.get(shadowOf(activity.mediaRecorder).getOutputPath()), voice);
        return voice;
    }

    // As on a device, a file that is not there cannot be opened.
    private static void unreadableIfGone(String path) {
        if (path != null && !new File(path).exists()) {
            ShadowMediaPlayer.addException(DataSource.toDataSource(path), new IOException("no such file"));
        }
    }

    /**
     * The status TextView where send results are shown.
     */
    private static String text(MainActivity activity) {
        return ((TextView) activity.findViewById(R.id.textView)).getText().toString();
    }

    /**
     * getPodcastTable starts the load; after bstate turns true, one second of idling runs the UI
     * work posted to the main looper.
     */
    private static GridView folderGrid(MainActivity activity) {
        activity.getPodcastTable();
        assertTrue(Host.waitFor(() -> MainActivity.bstate));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
        return activity.findViewById(R.id.gridView);
    }

    private static void openFolder(MainActivity activity, GridView grid, String folder) {
        // Grid items are path strings, and every item whose path contains /Video/<folder>/ is
        // clicked.
        for (int p = 0; p < grid.getCount(); p++) {
            if (((String) grid.getItemAtPosition(p)).contains("/Video/" + folder + "/")) {
                grid.performItemClick(null, p, p);
            }
        }
        // bstatenew turns true once the folder's file list has loaded; the idle then builds the
        // table or the alert.
        assertTrue(Host.waitFor(() -> MainActivity.bstatenew));
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
