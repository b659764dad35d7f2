/*
 * The start: runs MainActivity under Robolectric (the app's host here) against the stand-ins of
 * stubs/, lets the stream start and the loads finish, and writes the screen to target/home.png.
 * With the argument "feedback" it then sends a voice feedback as a user would, with the host's part
 * of the permission and the microphone, and writes that screen to target/feedback.png.
 */
package com.taldetec.biharkrishiradio;

import static android.Manifest.permission.READ_MEDIA_AUDIO;
import static android.Manifest.permission.RECORD_AUDIO;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.webkit.WebView;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

public class Launcher {
    public static void main(String[] args) {
        // A system property, since Robolectric runs Screen in a class loader of its own.
        System.setProperty("start.feedback", String.valueOf(Arrays.asList(args).contains("feedback")));
        Result result = new JUnitCore().run(Screen.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    @Config(qualifiers = "w411dp-h891dp")
    public static class Screen {
        @Test
        public void run() throws Exception {
            Host.startStandIns();
            MainActivity activity = Host.launch(new Intent(Intent.ACTION_MAIN)).get();
            write(activity, "target/home.png");
            // Robolectric draws no WebView: the headline is told here.
            String headline = shadowOf((WebView) activity.findViewById(R.id.textWebMedia)).getLastLoadData().data;
            System.out.println("Headline: " + headline.replaceAll("<style>.*</style>|<[^>]*>", "").trim());
            if (Boolean.getBoolean("start.feedback")) {
                activity.findViewById(R.id.jFeedbackbothBtn).performClick();
                activity.findViewById(R.id.vofee).performClick();
                shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(RECORD_AUDIO, READ_MEDIA_AUDIO);
                activity.findViewById(R.id.button).performClick();
                Files.write(Paths.get(shadowOf(activity.mediaRecorder).getOutputPath()), "a voice feedback".getBytes());
                activity.findViewById(R.id.button).performClick();
                activity.findViewById(R.id.button5).performClick();
                Host.settle();
                write(activity, "target/feedback.png");
                for (File file : Host.ftp.uploadsDir().toFile().listFiles()) {
                    System.out.println("The FTP stand-in received " + file.getName());
                }
            }
        }

        static void write(MainActivity activity, String png) throws Exception {
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("The screen is in " + png);
        }
    }
}
