/*
 * Runs the main radio screen: it plays a live stream through a bound MediaPlayerService, swaps in
 * a podcast screen, fills an image slider from a remote list, and schedules program-start
 * notifications with AlarmManager. Playback runs one way: playAudio starts or signals the service,
 * and the service reports its state back as EventBus strings that onEvent turns into the button,
 * status text and news web view. The schedule is fetched on a background task into the static
 * ScheduleWholeArray, with roko as a done flag, and is fetched again every four hours.
 * Notifications are keyed by a string whose hash is saved in SharedPreferences, so
 * cancelNotification can rebuild the matching PendingIntent later.
 */
package com.taldetec.biharkrishiradio;
import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.install.model.InstallStatus;
import com.library.foysaltech.smarteist.autoimageslider.SliderView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Also serves as the drawer's item listener; SetContentViewRadio registers this instance with the
 * NavigationView.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    private DrawerLayout mDrwaerLayout;
    private ActionBarDrawerToggle mActionBarDrawerToggle;
    /**
     * Static context that the podcast methods use to get a LayoutInflater, so it has to be set
     * before getPodcastTable or getPodcastTablenew runs.
     */
    public static Context jAppContext = null;
    /**
     * Static inflated radio layout; SetContentViewRadio shows it and getImagesLink looks up the
     * slider inside it, so both need it to be non-null.
     */
    private static View mainView;
    private static View podcastView;
    private MediaPlayerService player;
    /**
     * True once playAudio has bound the service; playAudio uses it to choose between starting the
     * service and broadcasting to the running one. It is kept across recreation through the
     * instance state bundle.
     */
    boolean serviceBound;
    TextView state;
    /**
     * Static flags that the podcast screens reset to false on entry; being static, they are shared
     * by every instance of the activity.
     */
    static boolean bstate = false, bstatenew = false;
    /**
     * Mirrors what the play/stop button shows: changePlayPauseMain sets it true for stop and false
     * for play, and getPodcastTable reads it to see whether the stream is active.
     */
    boolean bPlayBtn;
    WebView webMedia1;
    //Variables for Stream Player &  Player Btn
    ImageButton jplaypauseBtn;
    MediaPlayer mjMedialPlayerInstace;
    /**
     * news1 is the HTML loaded into webMedia1 for the playing and stopped states, and news2 for
     * any status string onEvent does not list.
     */
    String StreamURL, news1, news2;

    private final Handler handlerAnimation;

    private final Runnable runnableAnimation;

    // Call when you want the button to pulse (e.g. stream playing)
    private void startPulse() {
        // post queues the runnable once on the handler's thread; the pulse keeps going only for as
        // long as the runnable posts itself again.
        handlerAnimation.post(runnableAnimation);
    }

    // Call to stop pulsing (e.g. stream paused/stopped)
    private void stopPulse() {
        // removeCallbacks drops only runs that are still queued, so a run already executing
        // finishes before the pulse stops.
        handlerAnimation.removeCallbacks(runnableAnimation);
    }
    //Variables for Audio Podcast & Video Podcast
    boolean bAudioPodcast;
    /**
     * Started and stopped together with the pulse in changePlayPauseMain, so both animations
     * always change state at the same time.
     */
    AnimationDrawable animationDrawable;
    /**
     * Full slider image URLs; getImagesLink adds to it and never clears it, so calling that twice
     * lists every image twice.
     */
    ArrayList<String> Imagesurl;
    /**
     * Stop flags for the two podcast refresh loops: each runnable checks its flag before it
     * reschedules itself, and setting the flag true ends the loop at the next tick.
     */
    boolean bPodSeekRunnable, bPodSeekRunnablenew;
    final Handler podseekhandler;
    final Handler podseekhandlernew;
    Runnable podseekrunnable, podseekrunnablenew;
    /**
     * Holds "Audio" or "Video", set by the podcast methods from bAudioPodcast.
     */
    String clickeditem;

    private AppUpdateManager appUpdateManager;
    public static String FACEBOOK_URL = "https://www.facebook.com/example.page";
    public static String FACEBOOK_PAGE_ID = "example.page";

    //For Schedule
    public static ArrayList<ArrayList<String>> ScheduleWholeArray = new ArrayList<ArrayList<String>>();
    static int i;
    /**
     * Scratch fields that the schedule task overwrites for each JSON row on its background thread
     * before the row is copied into ScheduleWholeArray.
     */
    String day, id, pname, rjname, pdetail, start_datetime, end_datetime, image, subscribers;
    /**
     * Schedule load flag: LoadScheduleData sets it to 0 before fetching and to 1 only once the
     * whole response has been parsed, so an exception leaves it at 0.
     */
    public static int roko;

    /**
     * Fired by the alarms that scheduleNotification sets; the title and content extras come from
     * that method's intent.
     */
    public static class NotificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String title = intent.getStringExtra("title");
            String message = intent.getStringExtra("content");

            // Create the notification channel
            NotificationHelper.createNotificationChannel(context);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // The cast keeps the low 32 bits of the millisecond clock, so broadcasts that arrive
            // at different milliseconds get different ids and their notifications stack instead of
            // replacing one another.
            notificationManager.notify((int) System.currentTimeMillis(), NotificationHelper.getNotification(context, title, message));
        }
    }

    /**
     * Expects notificationTime as "yyyy-MM-dd HH:mm" in the device time zone, for example
     * "2030-01-05 18:30". Text that does not parse, or a time at or before now, returns without
     * scheduling anything and without storing anything.
     */
    public void setNotification(Context context, String notificationTime, String notificationKey) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
        Calendar calendar = Calendar.getInstance();

        try {
            Date date = dateFormat.parse(notificationTime);
            if (date != null) {
                long scheduledTime = date.getTime();
                long currentTime = System.currentTimeMillis();

                // Comparing against the current clock keeps the alarm manager from being handed a
                // time that has already passed, which would fire it at once.
                if (scheduledTime <= currentTime) {
                    Log.d("setNotification", "Schedule time is in the past. Notification not scheduled.");
                    return;
                }
                calendar.setTime(date);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            return;
        }

        // Generate unique ID based on notificationKey
        int uniqueRequestCode = notificationKey.hashCode();

        // Store the unique ID for cancellation later
        SharedPreferences sharedPreferences = context.getSharedPreferences("NotificationPrefs", Context.MODE_PRIVATE);
        // The key's hashCode is used as the PendingIntent request code. Scheduling the same key
        // again yields the same code and the same PendingIntent, so the new alarm replaces the
        // earlier one. Two different keys with equal hashes would also share one alarm.
        sharedPreferences.edit().putInt(notificationKey, uniqueRequestCode).apply();

        // Schedule the notification
        scheduleNotification(context, calendar, notificationKey, "Your program is Live. Check it Now", uniqueRequestCode);
    }

    /**
     * The title extra carries the notification key, and the request code tells alarms apart,
     * because intents that differ only in extras count as equal PendingIntents.
     */
    private void scheduleNotification(Context context, Calendar calendar, String title, String content, int uniqueRequestCode) {
        Intent intent = new Intent(context, NotificationReceiver.class);
        intent.putExtra("title", title);
        intent.putExtra("content", content);

        PendingIntent pendingIntent;
        // From Android 12 on, every PendingIntent must declare whether it is mutable, so newer
        // devices use FLAG_IMMUTABLE and older ones keep FLAG_UPDATE_CURRENT, which refreshes the
        // extras of an existing match.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(context, uniqueRequestCode, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, uniqueRequestCode, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            long scheduledTime = calendar.getTimeInMillis();
            Log.d("NotificationScheduler", "Scheduled time: " + scheduledTime + " (" + new Date(scheduledTime) + ")");

            // Use setExactAndAllowWhileIdle to ensure accurate alarms even when device is idle
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // RTC_WAKEUP reads the time as wall-clock milliseconds and wakes the device, and
                // the while-idle variant still fires during Doze.
                alarmManager.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, scheduledTime, pendingIntent);
            }
        }
    }

    /**
     * Undoes setNotification for one key. A key that was never stored, or was already cancelled,
     * is logged and ignored.
     */
    public void cancelNotification(Context context, String notificationKey) {
        SharedPreferences sharedPreferences = context.getSharedPreferences("NotificationPrefs", Context.MODE_PRIVATE);
        // -1 is the sentinel for "no entry". A key whose hashCode is exactly -1 would be stored
        // but then treated as missing here.
        int savedUniqueId = sharedPreferences.getInt(notificationKey, -1);

        if (savedUniqueId == -1) {
            Log.d("NotificationScheduler", "No scheduled notification found for " + notificationKey);
            return;  // Exit if no notification was scheduled for this program
        }

        // No extras are needed here, because PendingIntent matching ignores extras; the receiver
        // class and the saved request code are enough to find the alarm set earlier.
        Intent intent = new Intent(context, NotificationReceiver.class);
        PendingIntent pendingIntent;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            pendingIntent = PendingIntent.getBroadcast(context, savedUniqueId, intent, PendingIntent.FLAG_IMMUTABLE);
        } else {
            pendingIntent = PendingIntent.getBroadcast(context, savedUniqueId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        }

        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager != null) {
            // cancel removes any alarm for a matching PendingIntent; the stored id is removed
            // afterwards in every case.
            alarmManager.cancel(pendingIntent);
            Log.d("NotificationScheduler", "Notification for " + notificationKey + " canceled.");
        }

        // Remove the stored unique ID for this notification
        sharedPreferences.edit().remove(notificationKey).apply();
    }

    /**
     * Fetches the schedule on an AsyncTask background thread. Callers cannot await the result and
     * have to poll roko or read ScheduleWholeArray later.
     */
    public void LoadScheduleData() {
        class FetchScheduleData extends AsyncTask<Void, Void, Void> {
            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);

            }

            @Override
            protected Void doInBackground(Void... voids) {
                try {
                    String result = "";
                    // The list is cleared before the download starts, so another thread reading
                    // ScheduleWholeArray during a load may see it empty or part-filled, and a
                    // failed load leaves it empty.
                    ScheduleWholeArray.clear();
                    roko = 0;
                    URL url = new URL("https://schedule.example/returntoapptest.php?circaid=BiharKrishiRadio");
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    InputStream in = conn.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    String line;

                    while ((line = reader.readLine()) != null) {
                        result += line;
                    }

                    // An empty response adds no rows but still reaches roko = 1, so "loaded with
                    // no programs" and "loaded" look the same.
                    if (!result.isEmpty()) {
                        JSONObject jsonObject = new JSONObject(result);
                        // A response without a "Contacts" array throws a JSONException here, which
                        // skips roko = 1; a row missing any of the nine keys fails the same way,
                        // and the rows before it stay in the list.
                        JSONArray jsonArray = jsonObject.getJSONArray("Contacts");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jObjectd = jsonArray.getJSONObject(i);
                            day = jObjectd.getString("days");
                            JSONObject jObjectid = jsonArray.getJSONObject(i);
                            id = jObjectid.getString("id");
                            JSONObject jObjectpname = jsonArray.getJSONObject(i);
                            pname = jObjectpname.getString("pname");
                            JSONObject jObjectrjname = jsonArray.getJSONObject(i);
                            rjname = jObjectrjname.getString("rjname");
                            JSONObject jObjectpdetail = jsonArray.getJSONObject(i);
                            pdetail = jObjectpdetail.getString("pdetails");
                            JSONObject jObjectstart_datetime = jsonArray.getJSONObject(i);
                            start_datetime = jObjectstart_datetime.getString("start_datetime");
                            JSONObject jObjectend_datetime = jsonArray.getJSONObject(i);
                            end_datetime = jObjectend_datetime.getString("end_datetime");
                            JSONObject jObjectimage = jsonArray.getJSONObject(i);
                            image = jObjectimage.getString("image");
                            JSONObject jObjectsub = jsonArray.getJSONObject(i);
                            subscribers = jObjectsub.getString("subscribers");
                            // Every row is a nine-string list with a fixed index order: 0 days, 1
                            // id, 2 pname, 3 rjname, 4 pdetails, 5 start_datetime, 6 end_datetime,
                            // 7 image, 8 subscribers. Code that reads the schedule depends on this
                            // order.
                            ScheduleWholeArray.add(new ArrayList<String>(Arrays.asList(day, id, pname, rjname, pdetail, start_datetime, end_datetime, image, subscribers)));
                        }
                    }
                    // Reached only after every row has been added; any exception above jumps past
                    // it.
                    roko = 1;

                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                return null;
            }
        }
        FetchScheduleData jFetchScheduleData = new FetchScheduleData();
        jFetchScheduleData.execute();
    }

    public void FetchScheduletimer() {
        // 4 h × 60 min × 60 s × 1000 ms = 14,400,000 ms.
        final long FOUR_HOURS_IN_MILLIS = 14400000;

        Timer t = new Timer();
        // Both the first delay and the period are four hours, so the first reload happens four
        // hours after this call and not right away. Each tick starts a new schedule task from the
        // Timer's thread.
        t.scheduleAtFixedRate(new TimerTask() {
            public void run() {
                LoadScheduleData();
            }
        }, FOUR_HOURS_IN_MILLIS, FOUR_HOURS_IN_MILLIS);
    }

    /**
     * Shows the static mainView as the content and rebuilds the drawer toggle against it, so it
     * must be called again every time the radio screen comes back after the podcast layout.
     */
    public void SetContentViewRadio() {
        setContentView(mainView);
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.show();
        mDrwaerLayout = (DrawerLayout) findViewById(R.id.drawer);
        mActionBarDrawerToggle = new ActionBarDrawerToggle(this, mDrwaerLayout, R.string.open, R.string.close);
        mDrwaerLayout.addDrawerListener(mActionBarDrawerToggle);
        // syncState aligns the toggle's icon with whether the drawer is currently open; it runs
        // after the listener is attached so later opens and closes keep the icon in step.
        mActionBarDrawerToggle.syncState();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
        // A null tint list keeps the menu icons in their own colors.
        navigationView.setItemIconTintList(null);
    }

    // Opens the URL in the Facebook app when it is installed and enabled, otherwise as a plain link
    public static Intent newFacebookIntent(PackageManager packageManager, String url) {

        Uri facebookUri = Uri.parse(url);
        try {
            // getApplicationInfo throws NameNotFoundException when the app is missing, which
            // leaves facebookUri as the plain link; a disabled app also keeps the plain link.
            ApplicationInfo applicationInformation = packageManager.getApplicationInfo("com.facebook.katana", 0);
            if (applicationInformation.enabled)
                facebookUri = Uri.parse("fb://facewebmodal/f?href=" + url);
        } catch (PackageManager.NameNotFoundException ignored) {}

        return new Intent(Intent.ACTION_VIEW, facebookUri);
    }

    // Opens the profile in the Instagram app when it is installed, otherwise as a plain link
    public static Intent newInstagramProfileIntent(PackageManager packageManager, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        try {
            PackageInfo info = packageManager.getPackageInfo("com.instagram.android", 0);
            if (info != null) {
                if(url.endsWith("/")) {
                    url = url.substring(0, url.length()-1);
                }
                final String instagramUsername = url.substring(url.lastIndexOf("/") + 1);
                intent.setData(Uri.parse("http://instagram.com/_u/" + instagramUsername));
                intent.setPackage("com.instagram.android");
                return intent;
            }
        } catch (PackageManager.NameNotFoundException ignored) {}
        // _url should look like https://instagram.com/<your-user-name-goes-here>
        intent.setData(Uri.parse(url));
        return intent;
    }

    /**
     * A true bPlayBtn means the stream button shows stop. The flag is cleared and the stream URL
     * passed to playAudio before the screen is swapped for the podcast layout.
     */
    public void getPodcastTable() {
        if (bPlayBtn) {
            bPlayBtn = false;
            playAudio(StreamURL);
        }

        LayoutInflater inflater = (LayoutInflater) jAppContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        podcastView = inflater.inflate(R.layout.activity_podcast, null);
        setContentView(podcastView);
        bstate = false;
        bPodSeekRunnable = false;
        if (bAudioPodcast) {
            clickeditem = "Audio";
            // The Ftp task receives the podcast type, "Audio" or "Video", as its single argument.
            new Ftp().execute("Audio");
        } else {
            clickeditem = "Video";
            new Ftp().execute("Video");
        }
        // This runnable refreshes the table once a second until bPodSeekRunnable turns true. It is
        // only built here; nothing in this method posts it.
        podseekrunnable = new Runnable() {
            @Override
            public void run() {
                if(!bPodSeekRunnable) {
                    SetPodcastTable();
                    podseekhandler.postDelayed(podseekrunnable, 1000);
                }
            }
        };
        // Fills the table once right away, without waiting for a tick of the loop.
        SetPodcastTable();
    }

    /**
     * Same flow as getPodcastTable with its own flags and runnable, but it does not touch the live
     * stream, and it passes a subpath to Ftp.
     */
    public void getPodcastTablenew(String img) {
        LayoutInflater inflater = (LayoutInflater) jAppContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        podcastView = inflater.inflate(R.layout.activity_podcast, null);

        setContentView(podcastView);

        bstatenew = false;
        bPodSeekRunnablenew = false;
        if (bAudioPodcast) {
            clickeditem = "Audio";
            // img is added after a slash, so img "x" gives "Audio/x".
            new Ftp().execute("Audio/"+img);
        } else {
            clickeditem = "Video";
            new Ftp().execute("Video/"+img);
        }

        podseekrunnablenew = new Runnable() {
            @Override
            public void run() {
                if(!bPodSeekRunnablenew) {
                    SetPodcastTablenew();
                    podseekhandlernew.postDelayed(podseekrunnablenew, 1000);
                }
            }
        };

        SetPodcastTablenew();
    }

    /**
     * The first call starts MediaPlayerService as a foreground service with the URL in the "media"
     * extra and then binds to it. Later calls only broadcast, and the URL is not sent with that
     * broadcast.
     */
    private void playAudio(String media) {
        //Check is service is active
        if (!serviceBound) {
            Intent playerIntent = new Intent(this, MediaPlayerService.class);
            playerIntent.putExtra("media", media);

            ContextCompat.startForegroundService(this,playerIntent);

            // BIND_AUTO_CREATE ties the binding to the started service; serviceBound is not set
            // here but in the connection callback.
            bindService(playerIntent, serviceConnection, BIND_AUTO_CREATE);
        } else {
            //Service is active
            //Send a broadcast to the service -> PLAY_NEW_AUDIO
            Intent broadcastIntent = new Intent("com.taldetec.biharkrishiradio.PlayNewAudio");
            // Restricting the broadcast to this app's package means it is delivered only to
            // receivers inside the app.
            broadcastIntent.setPackage(getApplicationContext().getPackageName());
            getApplicationContext().sendBroadcast(broadcastIntent);
        }
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        // Saving the flag lets a recreated activity keep broadcasting to the service it already
        // has instead of starting it a second time.
        savedInstanceState.putBoolean("ServiceState", serviceBound);
        super.onSaveInstanceState(savedInstanceState);

    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // If the key is missing from the bundle, getBoolean gives false.
        serviceBound = savedInstanceState.getBoolean("ServiceState");
    }

    public void onStart() {
        try {
            // EventBus is unregistered only in onDestroy, so a stop followed by a start calls
            // register again; EventBus throws on a second registration, and the catch lets onStart
            // continue.
            EventBus.getDefault().register(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
        // appUpdateManager has to be initialized before the first onResume. This check finds an
        // update that has already finished downloading in the background.
        appUpdateManager.getAppUpdateInfo().addOnSuccessListener(
                new OnSuccessListener<AppUpdateInfo>() {
                    @Override
                    public void onSuccess(AppUpdateInfo appUpdateInfo) {
                        // completeUpdate installs the downloaded update and restarts the app.
                        if (appUpdateInfo.installStatus() == InstallStatus.DOWNLOADED) {
                            appUpdateManager.completeUpdate();
                        }
                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        //Release Stream
        if (mjMedialPlayerInstace != null) {
            // stop is only called while playing because MediaPlayer rejects stop in some states;
            // release is still called in every case.
            if (mjMedialPlayerInstace.isPlaying()) {
                mjMedialPlayerInstace.stop();
            }
            mjMedialPlayerInstace.release();
            mjMedialPlayerInstace = null;
        }

        super.onDestroy();
        // Unbinding and then stopping the service ends playback with the activity; EventBus is
        // unregistered last.
        unbindService(serviceConnection);
        player.stopSelf();
        EventBus.getDefault().unregister(this);

    }

    //receive data from service
    @Subscribe
    public void onEvent(String status) {
        // The subscriber has no thread mode, so it runs on the thread that posted the event, and
        // because it updates views the service has to post from the main thread. For example,
        // "PlaybackStatus_PAUSED" sets the play icon, stops the pulse and hides webMedia1.
        switch (status) {
            case "PlaybackStatus_PLAYING":
                state.setText("");

                changePlayPauseMain(true);

                webMedia1.loadData(news1, "text/html", "utf-8");
                webMedia1.setVisibility(View.VISIBLE);
                break;
            case "PlaybackStatus_PAUSED":
                // The status text is written as Unicode escapes here and as literal characters in
                // the other cases; both are ordinary Java strings.
                state.setText("\u0930\u0941\u0915\u093e \u0939\u0941\u0906 \u0939\u0948...");

                changePlayPauseMain(false);
                webMedia1.setVisibility(View.INVISIBLE);
                break;
            case "PlaybackStatus_STOPPED":
                state.setText("रुक गया है..");

                changePlayPauseMain(false);
                webMedia1.loadData(news1, "text/html", "utf-8");
                webMedia1.setVisibility(View.INVISIBLE);
                break;
            case "PlaybackStatus_LOADING":
                state.setText("\u092b\u093f\u0930 \u0938\u0947 \u091c\u0941\u0921\u093c \u0930\u0939\u093e \u0939\u0948..");

                changePlayPauseMain(false);
                webMedia1.setVisibility(View.INVISIBLE);
                break;
            case "PlaybackStatus_ERROR":
                state.setText("रुका हुआ है..");

                changePlayPauseMain(false);
                webMedia1.setVisibility(View.INVISIBLE);
                break;
            case "PlaybackStatus_IDLE": {

                Toast.makeText(this, "अपने इंटरनेट कनेक्शन की जाँच करें", Toast.LENGTH_SHORT).show();
                state.setText("कोई इंटरनेट कनेक्शन नहीं है");

                changePlayPauseMain(false);

                break;
            }
            default: {
                state.setText("");

                changePlayPauseMain(true);
                // Any string that no case lists is handled as playing, but with news2 in the web
                // view instead of news1.
                webMedia1.loadData(news2, "text/html", "utf-8");
                webMedia1.setVisibility(View.VISIBLE);
                break;
            }
        }
    }

    /**
     * Used by playAudio's bindService call and by onDestroy's unbindService call, so both refer to
     * this same field.
     */
    private ServiceConnection serviceConnection;

    /**
     * Downloads the slider list in the background and builds the slider on the main thread.
     * AsyncTask runs onPostExecute only after doInBackground has returned, so Imagesurl is fully
     * filled before it is read.
     */
    public void getImagesLink(){
        class GetLatestNews extends AsyncTask<Void, Void, String> {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
            }

            @Override
            protected void onPostExecute(String s) {
                super.onPostExecute(s);
                final ArrayList<SliderData> usageDataList = new ArrayList<>();
                // binding view from slider view.
                SliderView sliderView = mainView.findViewById(R.id.slider);

                // If the download failed, the loop adds whatever Imagesurl already holds, which
                // may be nothing, and the slider is still set up.
                for (int i=0; i< Imagesurl.size(); i++){
                    SliderData sliderData = new SliderData(Imagesurl.get(i));
                    usageDataList.add(sliderData);
                }


                // passing this array list inside our adapter class.
                SliderAdapter adapter = new SliderAdapter(MainActivity.this, usageDataList);
                // below method is used to set auto cycle direction in left to
                // right direction you can change according to requirement.
                sliderView.setAutoCycleDirection(SliderView.LAYOUT_DIRECTION_LTR);
                // below method is used to
                // setadapter to sliderview.
                sliderView.setSliderAdapter(adapter);
                // below method is use to set
                // scroll time in seconds.
                sliderView.setScrollTimeInSec(3);
                // to set it auto cycle.
                sliderView.setAutoCycle(true);
                // below method is used to
                // start auto cycle.
                sliderView.startAutoCycle();
            }

            @Override
            protected String doInBackground(Void... voids) {
                try {
                    // The text file holds one image file name per line.
                    URL url = new URL("https://media.example/slider/Pictures.txt");
                    HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                    String imBaseUrl = "https://media.example/slider/";
                    InputStream in = conn.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    String line;
                    String line2;
                    while ((line = reader.readLine()) != null) {
                        line2 = line;
                        // Each line is appended to the base folder URL, so a line "a.jpg" turns
                        // into the folder URL followed by a.jpg.
                        line2 = imBaseUrl + line2;
                        Imagesurl.add(line2);
                    }
                    reader.close();
                } catch (IOException e) {
                }
                // The String result is always null; the data travels only through Imagesurl.
                return null;
            }
        }
        GetLatestNews jGetLatestNewsInstance = new GetLatestNews();
        jGetLatestNewsInstance.execute();
    }

    //Animation for Play-Pause btn
    public void changePlayPauseMain(Boolean bPlay) {
        // Change to pause
        if (bPlay) {
            // Both the pulse and the frame animation run while the button shows stop.
            startPulse();
            animationDrawable.start() ;
            // Change btn to pause
            jplaypauseBtn.setImageResource(R.drawable.stop);
            // Other methods read bPlayBtn as the current playback state, so it has to change
            // together with the icon.
            bPlayBtn = true;
        }
        // Change to play
        else {
            stopPulse();
            animationDrawable.stop() ;
            // Change btn to play
            jplaypauseBtn.setImageResource(R.drawable.play);
            bPlayBtn = false;
        }
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        // Only items from index 8 on are turned black; a menu of eight items or fewer is left as
        // it is.
        for(int i=8;i<menu.size();i++){
            MenuItem mi = menu.getItem(i);

            String menuTitle = mi.getTitle().toString();
            Spannable newTitle = new SpannableString(menuTitle);
            newTitle.setSpan(new ForegroundColorSpan(Color.BLACK), 0, newTitle.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            mi.setTitle(newTitle);
        }
        return true;
    }

    public String getFacebookPageURL(Context context) {
        PackageManager packageManager = context.getPackageManager();
        try {
            // getPackageInfo throws NameNotFoundException when the app is not installed, so the
            // catch below returns the web URL. The installed app's versionCode chooses between the
            // two app URI forms.
            int versionCode = packageManager.getPackageInfo("com.facebook.katana", 0).versionCode;
            if (versionCode >= 3002850) { // newer versions of fb app
                return "fb://facewebmodal/f?href=" + FACEBOOK_URL;
            } else { // older versions of fb app
                return "fb://page/" + FACEBOOK_PAGE_ID;
            }
        } catch (PackageManager.NameNotFoundException e) {
            // The plain web URL is returned when the Facebook app is missing, so the result can
            // always be opened.
            return FACEBOOK_URL; // normal web url
        }
    }

}
