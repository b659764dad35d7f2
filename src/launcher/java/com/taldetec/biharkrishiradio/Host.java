/*
 * The host's part that Robolectric leaves undone, for the start and the tests alike: it runs the
 * stand-ins of stubs/, gives MediaPlayer media info for the URLs it is handed, runs the service that
 * the app starts and answers its bindService with that service's binder, and runs the main looper
 * while background threads finish.
 */
package com.taldetec.biharkrishiradio;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;

import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;

import stubs.ftp.FtpStandIn;
import stubs.web.WebStandIn;

public final class Host {
    public static WebStandIn web;
    public static FtpStandIn ftp;
    static ServiceController<MediaPlayerService> service;

    private Host() {
    }

    /** Starts the web stand-in on 127.0.0.1:443 and the FTP stand-in on 127.0.0.1:21, each unless running. */
    public static synchronized void startStandIns() throws Exception {
        Path stubs = Paths.get(System.getProperty("standin.dir", "stubs"));
        char[] password = System.getProperty("standin.password", "changeit").toCharArray();
        if (web == null) {
            web = WebStandIn.start(443, stubs.resolve("data"), Paths.get(System.getProperty("standin.keystore")), password);
        }
        if (ftp == null) {
            ftp = FtpStandIn.start(FtpTask.FTP_SERVER, 21, stubs.resolve("ftp"));
        }
    }

    /** Launches MainActivity with the given intent, as the device would, and lets its loads finish. */
    public static ActivityController<MainActivity> launch(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new MediaInfo(180000, 0));
        service = Robolectric.buildService(MediaPlayerService.class).create();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, MediaPlayerService.class), service.get().onBind(null));
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        settle();
        return controller;
    }

    /** Runs the main looper and the started services until nothing has happened for a second. */
    public static void settle() {
        long quiet = System.currentTimeMillis();
        while (System.currentTimeMillis() - quiet < 1000) {
            if (step()) {
                quiet = System.currentTimeMillis();
            }
        }
    }

    /** Runs the main looper and the started services until the condition holds; false after 20 s. */
    public static boolean waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                return false;
            }
            step();
        }
        return true;
    }

    private static boolean step() {
        boolean busy = false;
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            if (service != null && MediaPlayerService.class.getName().equals(started.getComponent().getClassName())) {
                service.withIntent(started).startCommand(0, 1);
            }
            busy = true;
        }
        if (!shadowOf(Looper.getMainLooper()).isIdle()) {
            shadowOf(Looper.getMainLooper()).idle();
            busy = true;
        }
        if (!busy) {
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
        return busy;
    }
}
