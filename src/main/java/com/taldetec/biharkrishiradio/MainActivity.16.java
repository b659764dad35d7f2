/*
 * Builds the programme schedule as coloured cards and focuses the card whose time range holds the
 * current India time (UTC plus 330 minutes). Handles the back key by moving from a player or
 * podcast screen back to the main or grid view, from the second web view back to the first, or
 * else asking whether to quit. Posts notifications on one fixed channel, keeps newline-separated
 * entries in a private text file, and fetches a scrolling headline and video podcast lists over
 * HTTP. The fetchers write into activity fields that must already exist, and the headline task
 * draws into a view inside mainView, so both must be set before these tasks start.
 */
package com.taldetec.biharkrishiradio;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.NotificationCompat;
import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;
import it.sauronsoftware.ftp4j.FTPDataTransferListener;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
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
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
 * This file is an excerpt of the MainActivity class. It covers schedule card
 * creation, back-key handling, notification helpers, a file helper, a
 * marquee text loader, and background fetchers for video podcast data.
 */
public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener
{
    /**
     * Screen that back-key handling returns to when an audio or video podcast flag is set; it must
     * be assigned before such a screen's back press reaches setContentView.
     */
    private static View gridViewmain = null;
    /**
     * Root layout restored on back and searched for the scrolling headline view; it is static, so
     * every instance of the activity shares it.
     */
    private static View mainView;
    static int i = 0;
    String id;
    /**
     * Static image animated elsewhere and repositioned by MyAnimationListener; the local imageView
     * inside CreateDefaultCardView hides this field.
     */
    public static ImageView imageView;
    MediaPlayer mediaPlayer;
    /**
     * When true, back returns to gridViewmain and clears this flag instead of releasing
     * mediaPlayer.
     */
    boolean videopodcastcheck;
    /**
     * Rows of [parent_directory, folder_name, image], rebuilt by FetchVideoPodcastCategoryData.
     */
    ArrayList<ArrayList<String>> VideoPodCatDetailsArray;
    /**
     * Rows of [root_folder, song_id, image_name], rebuilt by FetchVideoPodcastTrendingTabData.
     */
    ArrayList<ArrayList<String>> VidPodDataRecentDetailsArray;
    /**
     * Fields of the last folder entry parsed; each loop pass overwrites them, so after a fetch
     * they hold the final entry only.
     */
    String VideoPod_folder_name,VideoPod_image,VideoPod_parent_directory;
    /**
     * Filled by GetTextFile with each line of the downloaded headline text; only the first line is
     * shown.
     */
    ArrayList<String> topicyoutubeurls;
    WebView textWebMedia;

    /**
     * Container that receives every schedule card; it must be set before a card's UI-thread step
     * runs.
     */
    LinearLayout schedule_ll;
    /**
     * Player released on back while audiopodcastcheck is true.
     */
    MediaPlayer mjMedialPlayerInstace;
    /**
     * When true, back releases mjMedialPlayerInstace, shows gridViewmain, hides the action bar and
     * clears this flag.
     */
    boolean audiopodcastcheck;

    /**
     * Builds one card: a row with weights 1 (image), 1.3 (four text lines) and 0.7 (an empty red
     * card), adds it to schedule_ll on the UI thread, and focuses it when the programme is on air.
     * The second text line shows time, the third program and the fourth location. startTime and
     * endTime must be 24-hour "H:mm" or "HH:mm", and imageUrl must be non-null.
     */
    public void CreateDefaultCardView(final String imageUrl, final String time, final String program, final String location, final String startTime, String endTime)
    {

        final CardView cardView = new CardView(MainActivity.this);
        // Fixed height of 500 pixels, not dp, so the card's apparent size varies with screen
        // density.
        final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 500);
        lp.gravity = Gravity.CENTER;
        cardView.setLayoutParams(lp);
        cardView.setRadius(40);
        cardView.setPadding(25, 25, 25, 25);
        cardView.setCardBackgroundColor(Color.parseColor("#0077FF"));
        cardView.setCardElevation(15);
        // The cast works because lp is a LinearLayout.LayoutParams, which extends
        // MarginLayoutParams; requestLayout applies the new margins.
        ViewGroup.MarginLayoutParams cardViewMarginParams = (ViewGroup.MarginLayoutParams) cardView.getLayoutParams();
        cardViewMarginParams.setMargins(20, 30, 20, 30);
        cardView.requestLayout();

        final LinearLayout linearHori = new LinearLayout(MainActivity.this);
        // The weight sum of 3 equals the children's weights 1 + 1.3 + 0.7, so together the three
        // parts fill the width.
        final LinearLayout.LayoutParams lphorizontalLay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 500, 3);
        linearHori.setLayoutParams(lphorizontalLay);
        lphorizontalLay.gravity = Gravity.CENTER;
        linearHori.setOrientation(LinearLayout.HORIZONTAL);
        linearHori.setWeightSum(3);

        final ImageView imageView = new ImageView(MainActivity.this);
        // Zero width with weight 1 means the image's width comes only from its share of the weight
        // sum.
        final LinearLayout.LayoutParams lpimgv = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        imageView.setLayoutParams(lpimgv);
        lpimgv.gravity = Gravity.CENTER;
        // An empty URL shows the bundled image directly; otherwise Glide loads asynchronously and
        // shows the same image as a placeholder until the load finishes.
        if (imageUrl.isEmpty())
        {
            imageView.setImageResource(R.drawable.defaultimage);
            linearHori.addView(imageView);
        }
        else
        {
            Glide.with(getApplicationContext()).load(imageUrl).placeholder(R.drawable.defaultimage).into(imageView);
            linearHori.addView(imageView);
        }


        final LinearLayout linearVertical = new LinearLayout(MainActivity.this);
        final LinearLayout.LayoutParams lpverticalLay = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, (float) 1.3);
        linearVertical.setLayoutParams(lpverticalLay);
        lpverticalLay.gravity = Gravity.CENTER;
        linearVertical.setOrientation(LinearLayout.VERTICAL);
        linearVertical.setGravity(Gravity.CENTER);
        linearHori.addView(linearVertical);

        // Converts to minutes of the day, e.g. "06:30" splits into "06" and "30", giving 6*60+30 =
        // 390; text without a colon or digits throws here.
        String[] parts1 = startTime.split(":");
        final int startTimeM = (Integer.parseInt(parts1[0])*60 + Integer.parseInt(parts1[1]));

        String[] parts2 = endTime.split(":");
        final int endTimeM = (Integer.parseInt(parts2[0])*60 + Integer.parseInt(parts2[1]));
        // Current time in IST (UTC + 330 minutes), as minutes of the day
        Calendar cal = Calendar.getInstance();
        // Subtracting the device zone's offset at this instant reaches UTC, so the result does not
        // depend on the phone's zone setting. For example, 14:00 on a UTC+1 device becomes 13:00
        // UTC, then 18:30 after adding 330 minutes.
        cal.add(Calendar.MILLISECOND, -(cal.getTimeZone().getOffset(cal.getTimeInMillis())));
        cal.add(Calendar.MINUTE, 330);
        // Despite its name this holds minutes of the day, 0 to 1439; the 18:30 example gives
        // 18*60+30 = 1110.
        int hours = (int) cal.get(Calendar.HOUR_OF_DAY)*60+ (int) cal.get(Calendar.MINUTE);




        Date date1=null;
        Date date2 = null;

        // Parses the 24-hour form only so the range can be shown in 12-hour form below.
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        try {
            date1 = format.parse(startTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        try {
            date2 = format.parse(endTime);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Formats in the default locale, e.g. "18:30" becomes "6:30 PM", so the AM/PM text follows
        // the device language.
        java.text.DateFormat df = new SimpleDateFormat("h:mm a");

        final String timeData = df.format(date1) +" - "+ df.format(date2);

        // The four text lines share one LayoutParams object, and all use 15sp white centred text
        // with 10px padding.
        final TextView txtTime = new TextView(MainActivity.this);
        final LinearLayout.LayoutParams LPtxtTime = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        txtTime.setLayoutParams(LPtxtTime);
        txtTime.setText(timeData);
        txtTime.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        txtTime.setTextColor(Color.WHITE);
        txtTime.setPadding(10, 10, 10, 10);
        txtTime.setGravity(Gravity.CENTER);


        final TextView txtProgram = new TextView(MainActivity.this);
        txtProgram.setLayoutParams(LPtxtTime);
        txtProgram.setText(time);
        txtProgram.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        txtProgram.setTextColor(Color.WHITE);
        txtProgram.setPadding(10, 10, 10, 10);
        txtProgram.setGravity(Gravity.CENTER);


        final TextView txtLocation = new TextView(MainActivity.this);
        txtLocation.setLayoutParams(LPtxtTime);
        txtLocation.setText(program);
        txtLocation.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        txtLocation.setTextColor(Color.WHITE);
        txtLocation.setPadding(10, 10, 10, 10);
        txtLocation.setGravity(Gravity.CENTER);


        final TextView txtSchedule = new TextView(MainActivity.this);
        txtSchedule.setLayoutParams(LPtxtTime);
        txtSchedule.setText(location);
        txtSchedule.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        txtSchedule.setTextColor(Color.WHITE);
        txtSchedule.setPadding(10, 10, 10, 10);
        txtSchedule.setGravity(Gravity.CENTER);

        linearVertical.addView(txtTime);
        linearVertical.addView(txtProgram);
        linearVertical.addView(txtLocation);
        linearVertical.addView(txtSchedule);

        // Right-hand card with no children: a red block taking the remaining 0.7 of the row.
        final CardView cardViewRight = new CardView(MainActivity.this);
        final LinearLayout.LayoutParams lpcardViewRight = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,(float)0.7);
        cardViewRight.setLayoutParams(lpcardViewRight);
        lpcardViewRight.gravity = Gravity.CENTER;
        cardViewRight.setRadius(30);
        cardViewRight.setPadding(0, 0, 0, 0);
        cardViewRight.setCardBackgroundColor(Color.parseColor("#BD0000"));
        cardViewRight.setCardElevation(50);

        linearHori.addView(cardViewRight);
        cardView.addView(linearHori);


        // addView and focus run on the UI thread, so this method can be called from a background
        // thread such as a fetcher.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {

                // addView throws IllegalStateException for a view that already has a parent, so
                // any earlier parent is detached first.
                if(cardView.getParent()!=null)
                    ((ViewGroup)cardView.getParent()).removeView(cardView);

                schedule_ll.addView(cardView);

                // Focus the card of the programme that is currently on air
                if(startTimeM<=hours && hours<=endTimeM)
                {
                    // Both bounds are inclusive, e.g. start 390, end 435 and now 400 focuses this
                    // card. A range crossing midnight, such as 23:00 to 01:00 (1380 to 60), never
                    // matches. When several cards match, the last one added asks for focus last.
                    schedule_ll.requestChildFocus(cardView,cardView);
                }


            }
        });


    }



    /**
     * Splits on runs of whitespace and, when there are more than wordCount words, keeps the first
     * wordCount and adds "...", e.g. "a b c d" with 2 gives "a b ...". Otherwise the input comes
     * back unchanged, spacing included. A leading space yields an empty first token that counts as
     * a word.
     */
    String limitWords (String textString, int wordCount) {
        String[] words = textString.split("\\s+");
        StringBuilder trimmedText = new StringBuilder();
        if(words.length > wordCount) {
            for(int i = 0; i < wordCount; i++) {
                trimmedText.append(words[i]).append(" ");
            }
            trimmedText.append("...");
            return trimmedText.toString().trim();
        } else {
            return textString;
        }
    }
    /**
     * Handles only the back key; every other key goes to the superclass. Whether R.id.webview is
     * present tells which screen is showing: none means a player or podcast screen, tag "0" means
     * the second web view is open, and anything else offers to quit.
     */
    public  boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode){
            case KeyEvent.KEYCODE_BACK:
                WebView w = findViewById(R.id.webview);

                // No primary web view in the current content means a player or podcast screen is
                // up. The action bar is shown first, and the podcast branches below hide it again.
                if(w == null){
                    ActionBar actionbar = getSupportActionBar();
                    actionbar.setDisplayShowTitleEnabled(false);
                    actionbar.show();

                    // The main view is set first, and either podcast flag then replaces it with
                    // gridViewmain, so the grid wins when a flag is set.
                    setContentView(mainView);
                    if(!audiopodcastcheck){
                        if(mediaPlayer!=null){
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.stop();
                            }
                            // Release follows stop, and the field is nulled so the video-flag
                            // check below and later calls skip an already released player.
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                    else {
                        if (mjMedialPlayerInstace != null) {
                            if (mjMedialPlayerInstace.isPlaying()) {
                                mjMedialPlayerInstace.stop();
                            }
                            mjMedialPlayerInstace.release();
                            mjMedialPlayerInstace = null;
                        }

                        setContentView(gridViewmain);
                        audiopodcastcheck = false;
                        actionbar.hide();
                    }

                    // Runs after the audio check: with both flags false, mediaPlayer was already
                    // nulled above, so this block does nothing.
                    if(!videopodcastcheck){
                        if(mediaPlayer!=null){
                            if (mediaPlayer.isPlaying()) {
                                mediaPlayer.stop();
                            }
                            mediaPlayer.release();
                            mediaPlayer = null;
                        }
                    }
                    else
                    {
                        setContentView(gridViewmain);
                        videopodcastcheck=false;
                        actionbar.hide();
                    }


                    // This branch reports the key as not handled, while the other two return true
                    // below.
                    return false;
                }
                else if (w.getTag() == "0"){

                    ActionBar actionbar = getSupportActionBar();
                    actionbar.setDisplayShowTitleEnabled(false);
                    actionbar.show();


                    WebView wb = findViewById(R.id.webview2);
                    wb.setVisibility(View.GONE);
                    wb.loadUrl("about:blank");

                    WebView wv = findViewById(R.id.webview);
                    wv.setVisibility(View.VISIBLE);
                    wv.setTag("1");
                    LinearLayout l = findViewById(R.id.options);
                    l.setVisibility(View.VISIBLE);
                    FrameLayout playbackLayout = findViewById(R.id.playbackLayout);
                    playbackLayout.setVisibility(View.VISIBLE);
                    setContentView(mainView);
                } else {
                    // The dialog cannot be dismissed by touching outside it. The message asks
                    // whether to exit, with yes and no buttons in Hindi; no only closes the
                    // dialog.
                    androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
                    builder.setTitle(R.string.app_name);
                    builder.setIcon(R.drawable.logo);
                    builder.setMessage("क्या आपको बाहर निकलना है?")
                            .setCancelable(false)
                            .setPositiveButton("हां", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    // Opening the launcher first sends the user home, then finish
                                    // and System.exit end the activity and the process.
                                    Intent intent = new Intent(Intent.ACTION_MAIN);
                                    intent.addCategory(Intent.CATEGORY_HOME);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                    startActivity(intent);
                                    finish();
                                    System.exit(0);
                                }
                            })
                            .setNegativeButton("नहीं", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int id) {
                                    dialog.cancel();
                                }
                            });
                    androidx.appcompat.app.AlertDialog alert = builder.create();
                    alert.show();
                }
                return true;
        }

        return super.onKeyDown(keyCode, event);
    }



    /**
     * Builds notifications on one channel id, which FileManager also declares. The receiver
     * creates the channel before every post, so one exists on devices that require channels.
     */
    public static class NotificationHelper {
        public static final String CHANNEL_ID = "scheduled_notifications";

        public static void createNotificationChannel(Context context) {
            // Channels exist only from API 26. Creating one with an id already in use does not add
            // a second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                CharSequence name = "Scheduled Notifications";
                String description = "Channel for scheduled notifications";
                int importance = NotificationManager.IMPORTANCE_DEFAULT;

                NotificationChannel channel = new NotificationChannel(CHANNEL_ID, name, importance);
                channel.setDescription(description);

                NotificationManager notificationManager = context.getSystemService(NotificationManager.class);
                notificationManager.createNotificationChannel(channel);
            }
        }

        public static Notification getNotification(Context context, String title, String content) {
            // A tap opens MainActivity in a fresh task; CLEAR_TASK removes any activities already
            // in that task.
            Intent intent = new Intent(context, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            PendingIntent pendingIntent;
            // API 31 and later require a mutability flag, so the immutable one is used there.
            // Request code 0 with the same intent means every notification shares one
            // PendingIntent.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) // API level 31 = Android 12.0
            {
                pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
            }
            else
            {
                pendingIntent = PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            }


            return new NotificationCompat.Builder(context, CHANNEL_ID)
                    .setSmallIcon(R.drawable.ic_launcher_background)
                    .setContentTitle(title)
                    .setContentText(content)
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
                    .setContentIntent(pendingIntent)
                    .setAutoCancel(true)  // Dismisses the notification when clicked
                    .build();
        }
    }

    /**
     * Reads the "title" and "content" extras, ensures the channel exists, then posts. The id comes
     * from the current time in milliseconds cut to int, so posts in different milliseconds do not
     * replace each other.
     */
    public static class NotificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String title = intent.getStringExtra("title");
            String content = intent.getStringExtra("content");
            NotificationHelper.createNotificationChannel(context);

            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notificationManager.notify((int) System.currentTimeMillis(), NotificationHelper.getNotification(context, title, content));
        }
    }

    /**
     * After the animation ends, the static imageView is pinned at its final place: its current
     * measured size with a 50px left and 100px top margin. The new LinearLayout params assume its
     * parent is a LinearLayout.
     */
    private class MyAnimationListener implements Animation.AnimationListener {

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            imageView.clearAnimation();
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(imageView.getWidth(), imageView.getHeight());
            lp.setMargins(50, 100, 0, 0);
            imageView.setLayoutParams(lp);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * ftp4j transfer callbacks that all do nothing, so transfers run without any progress or
     * result reporting.
     */
    private class MyTransferListener implements FTPDataTransferListener  {

        public void started() {
            // Transfer started
        }

        public void transferred(int length) {
            // Yet other length bytes has been transferred since the last time this
            // method was called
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


    //TextFeedData

    class GetTextFile extends AsyncTask<Void, String, String> {

        /**
         * Runs on a background thread: clears topicyoutubeurls, downloads the headline text line
         * by line and returns its first line. An empty download or any failure with no lines read
         * returns the fixed default sentence.
         */
        @Override
        protected String doInBackground(Void... voids) {

            String text = "Bihar Krishi Radio run and manage by Bihar Agriculture Department.";

            try {
                // The list is cleared before the download, so when a connection drops after some
                // lines, the catch blocks still show the first line already read.
                topicyoutubeurls.clear();
                URL url = new URL("https://content.example/OfflineContents/biharkrishiradio/scrollnews.txt");
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

                InputStream inputStream = urlConnection.getInputStream();
                // Lines are decoded with the platform default charset.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                String inputLine = "";
                while ((inputLine = bufferedReader.readLine()) != null) {

                    topicyoutubeurls.add(inputLine);

                }
                bufferedReader.close();
                if (!topicyoutubeurls.isEmpty()) {
                    text = topicyoutubeurls.get(0);
                }

            } catch (MalformedURLException e) {
                if(topicyoutubeurls.size() != 0)
                {
                    text = topicyoutubeurls.get(0);
                }
                else
                {
                    text = "Bihar Krishi Radio run and manage by Bihar Agriculture Department.";
                }
            } catch (IOException e) {
                if(topicyoutubeurls.size() != 0)
                {
                    text = topicyoutubeurls.get(0);
                }
                else
                {
                    text = "Bihar Krishi Radio run and manage by Bihar Agriculture Department.";
                }
            }
            return text;
        }

        @Override
        protected void onPostExecute(String text) {
            super.onPostExecute(text);
            // Runs on the UI thread with the chosen line, placed as-is into white Arial text in a
            // marquee that scrolls left 5 pixels per step. Any markup in the line is rendered by
            // the WebView.
            String scrolltext = "<html><head><meta http-equiv='Content-Type' content='text/html' charset='UTF-8' />" +
                    "<style> body {white-space: nowrap;}</style></head><body><FONT color='FFFFFF' FACE='Arial' size = '3'>" +
                    "<marquee behavior='scroll' direction='left' scrollamount=5>"+
                    "<center>"+ text+"</center>" +
                    "</marquee></FONT></body></html>";

            // Searched in mainView rather than the current content, so the headline updates even
            // while another screen is showing; mainView must be set by then.
            textWebMedia =  mainView.findViewById(R.id.textWebMedia);
            textWebMedia.setVisibility(View.VISIBLE);
            textWebMedia.setBackgroundColor(Color.TRANSPARENT);
            // The transparent background lets the layout behind show through the scrolling text.
            textWebMedia.loadData(scrolltext, "text/html", "utf-8");


        }
    }


    /**
     * Keeps newline-terminated entries in SubscribeUnsubscribeFile.txt under the app's private
     * files directory. As an inner class it needs a MainActivity instance to be created.
     */
    public class FileManager {
        private static final String FILE_NAME = "SubscribeUnsubscribeFile.txt";
        private static final String CHANNEL_ID = "scheduled_notifications" ;

        private Context context;

        public FileManager(Context context) {
            this.context = context;
            Log.d("FileManager", "Files Directory: " + context.getFilesDir().getAbsolutePath());

        }

        /**
         * append true adds one entry; false replaces the whole file with just this entry. Each
         * write ends with "\n", which removeStringFromFile relies on when matching entries.
         */
        public void writeToFile(String data, boolean append) {
            File file = new File(context.getFilesDir(), FILE_NAME);
            try {
                FileOutputStream fos = new FileOutputStream(file, append);
                fos.write((data + "\n").getBytes());
                fos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * Returns the whole file as one string, or the literal text "File does not exist." when it
         * is missing. On a read error it returns whatever was read before the error.
         */
        public String readFromFile() {
            File file = new File(context.getFilesDir(), FILE_NAME);
            StringBuilder data = new StringBuilder();
            try {
                if (!file.exists()) {
                    return "File does not exist.";
                }

                FileInputStream fis = new FileInputStream(file);
                int content;
                while ((content = fis.read()) != -1) {
                    data.append((char) content);
                }
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return data.toString();
        }


        /**
         * Existence is checked first, so the missing-file text from readFromFile never gets
         * written back. Every occurrence of the text plus "\n" is removed, including at the end of
         * a longer line: removing "b" from "ab\nb\n" leaves "a".
         */
        public void removeStringFromFile(String lineToRemove) {
            File file = new File(context.getFilesDir(), FILE_NAME);
            try {
                if (file.exists()) {
                    String fileData = readFromFile();
                    String updatedData = fileData.replace(lineToRemove + "\n", "");

                    FileOutputStream fos = new FileOutputStream(file);
                    fos.write(updatedData.getBytes());
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        /**
         * Matches any substring of the whole file, so "12" is found in an entry "123". A missing
         * file or a read error returns false.
         */
        public boolean searchStringInFile(String searchString) {
            File file = new File(context.getFilesDir(), FILE_NAME);
            StringBuilder data = new StringBuilder();
            try {
                if (!file.exists()) {
                    return false;
                }

                FileInputStream fis = new FileInputStream(file);
                int content;
                while ((content = fis.read()) != -1) {
                    data.append((char) content);
                }
                fis.close();
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
            return data.toString().contains(searchString);
        }

        /**
         * Replaces oldValue everywhere it appears in each line, then rewrites the file with every
         * line ending in "\n", so a final line without a newline gains one.
         */
        public void traverseAndCompare(String oldValue, String newValue) {
            File file = new File(context.getFilesDir(), FILE_NAME);
            try {
                if (file.exists()) {
                    BufferedReader br = new BufferedReader(new FileReader(file));
                    String line;
                    StringBuilder updatedData = new StringBuilder();

                    while ((line = br.readLine()) != null) {
                        if (line.contains(oldValue)) {
                            line = line.replace(oldValue, newValue);
                        }
                        updatedData.append(line).append("\n");
                    }
                    br.close();

                    FileOutputStream fos = new FileOutputStream(file);
                    fos.write(updatedData.toString().getBytes());
                    fos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Runs the category download off the main thread, clearing and then refilling
     * VideoPodCatDetailsArray. The list changes on this thread, so readers must wait for the
     * thread to finish before using it.
     */
    class FetchVideoPodcastCategoryData extends Thread {

        String VideoPoddata = "";

        public void run(){

            try {
                VideoPodCatDetailsArray.clear();
                URL url = new URL("https://podcast.example/cpodget_folders.php?circaid=BiharKrishiRadio&&dir=Video");
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                InputStream inputStream = urlConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                String inputLine = "";
                // Lines are joined with no separator, which keeps the JSON valid because line
                // breaks between tokens are only whitespace.
                while ((inputLine = bufferedReader.readLine()) != null) {
                    VideoPoddata = VideoPoddata + inputLine;
                }

                if(!VideoPoddata.isEmpty())
                {

                    // Expects an object whose "Folder-list" array holds objects with folder_name,
                    // parent_directory and image. A missing key throws JSONException, which is
                    // caught, and rows added before it stay in the list.
                    JSONObject jobjfolder = new JSONObject(VideoPoddata);

                    JSONArray jFolderListArray = jobjfolder.getJSONArray("Folder-list");

                    for (int j = 0; j < jFolderListArray.length(); j++) {

                        JSONObject folderlist = jFolderListArray.getJSONObject(j);
                        VideoPod_folder_name =  folderlist.getString("folder_name");

                        folderlist = jFolderListArray.getJSONObject(j);
                        VideoPod_parent_directory =  folderlist.getString("parent_directory");

                        folderlist = jFolderListArray.getJSONObject(j);
                        VideoPod_image =  folderlist.getString("image");

                        // Row order is parent_directory, folder_name, image, differing from the
                        // order in which the fields are read.
                        VideoPodCatDetailsArray.add(new ArrayList<String>(Arrays.asList(VideoPod_parent_directory,VideoPod_folder_name,VideoPod_image)));
                    }

                }


            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // This Thread subclass was given no Runnable, so the superclass run does nothing here.
            super.run();
        }
    }


    /**
     * Fetches the recent video list, with data=0 in the query, into VidPodDataRecentDetailsArray
     * on its own thread; readers must wait for it to finish, as with the category fetcher.
     */
    class FetchVideoPodcastTrendingTabData extends Thread {

        String VideoPodRecentdata = "";
        public void run(){

            try {

                VidPodDataRecentDetailsArray.clear();
                URL url = new URL("https://podcast.example/cpodcategory_data.php?circaid=BiharKrishiRadio&&dir=Video&&data=0");

                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();
                InputStream inputStream = urlConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                String inputLine = "";

                while ((inputLine = bufferedReader.readLine()) != null) {
                    VideoPodRecentdata = VideoPodRecentdata + inputLine;
                }

                if(!VideoPodRecentdata.isEmpty())
                {

                    // Expects a "Data" array of objects with root_folder, song_id and image_name;
                    // a parse failure is caught, and rows already added stay in the list.
                    JSONObject jobjfolderdata = new JSONObject(VideoPodRecentdata);
                    JSONArray jFolderListArrays = jobjfolderdata.getJSONArray("Data");
                    for (int j = 0; j < jFolderListArrays.length(); j++) {
                        String root_folders = jFolderListArrays.getJSONObject(j).getString("root_folder");
                        String songIds = jFolderListArrays.getJSONObject(j).getString("song_id");
                        String RecentImage = jFolderListArrays.getJSONObject(j).getString("image_name");

                        // Row order is root_folder, song_id, image_name.
                        VidPodDataRecentDetailsArray.add(new ArrayList<String>(Arrays.asList(root_folders,songIds,RecentImage)));

                    }
                }



            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            super.run();
        }
    }

}
