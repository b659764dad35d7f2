/*
 * Holds the state of the app's main screen: the live-stream and podcast media players, the views
 * it swaps between, the lists that hold schedule and podcast rows, and the per-row like and play
 * flags. The repeating work runs through Handlers that post to the thread that builds the
 * activity. runnableAnimation pulses two icons and reposts itself every 1500 ms. UpdateSongTime
 * hands seek-bar refreshes to SeekUpdation. serviceConnection records when MediaPlayerService is
 * bound, so the player field and the serviceBound flag are set together.
 */
package com.taldetec.biharkrishiradio;

import static android.Manifest.permission.READ_MEDIA_AUDIO;
import static android.Manifest.permission.RECORD_AUDIO;
import static android.Manifest.permission.WRITE_EXTERNAL_STORAGE;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.annotation.SuppressLint;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.GradientDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.util.Base64;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.Chronometer;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.app.ActivityCompat;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.bumptech.glide.Glide;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.install.model.UpdateAvailability;
import com.library.foysaltech.smarteist.autoimageslider.SliderView;
import com.nostra13.universalimageloader.core.ImageLoader;
import io.github.yavski.fabspeeddial.FabSpeedDial;
import io.github.yavski.fabspeeddial.SimpleMenuListenerAdapter;
import it.sauronsoftware.ftp4j.FTPClient;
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
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;
import me.zhanghai.android.materialratingbar.MaterialRatingBar;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import pl.droidsonroids.gif.GifImageView;

/**
 * The activity registers itself as the drawer's item-selection listener, so navigation clicks
 * arrive in this same object and can reach all the fields below directly.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener
{
    // FTP server details
    private static final String FTP_HOST = "ftp.powweb.com";
    private static final String FTP_USER = "exampleuser";
    private static final String FTP_PASS = "YOUR_FTP_PASSWORD";

    /**
     * Used as an intent action string, so any sender and receiver must use exactly this value for
     * the broadcast to match.
     */
    public static final String Broadcast_PLAY_NEW_AUDIO = "com.taldetec.biharkrishiradio.PlayNewAudio";

    MediaRecorder mediaRecorder;
    MediaPlayer mediaPlayer;
    //Variables for Stream Player &  Player Btn
    ImageButton buttonStart, buttonStopPlayingRecording, buttonSend, buttonPlayLastRecordAudio,buttonhome,jplaypauseBtn;

    /**
     * Started and stopped together with the pulse in changePlayPauseMain, so both animations
     * always change state at the same time.
     */
    AnimationDrawable animationDrawable;
    GifImageView gifImageView;
    TextView state;
    private TextView mSeekArcProgress;

    /**
     * Static, so it is shared by every instance of the activity and can be reached from other
     * classes without holding a reference to one.
     */
    public static VideoView videoView;
    private MediaController mediac,fullmediaC;
    public AudioManager audioManager;

    /**
     * The one current player, or null when nothing is loaded. Every stop path releases it and sets
     * it back to null, and every reader checks for null first.
     */
	// Media player
    /**
     * The single player that the media controls drive; stopAndReleaseMediaPlayer sets it back to
     * null.
     */
    /**
     * Player released on back while audiopodcastcheck is true.
     */
    MediaPlayer mjMediaPlayerInstance;
    ImageButton jstopBtn;
    ImageView imgAnimation1,imgAnimation2;

    /**
     * CreateCardView reads and writes subscription keys through this, so it must be non-null
     * before any card is built.
     */
    private FileManager fileManager;

    static ImageLoader imageLoader;
    /**
     * These are raw ArrayLists, so they accept elements of any type and every read needs a cast at
     * the use site.
     */
    static ArrayList listItemsnewImage = new ArrayList<>();
    /**
     * Filled by completeUpload and read by setValueTest; being static, the lists are shared by
     * every instance and keep their contents until the next completeUpload.
     */
    static ArrayList listItemsnewForFolder = new ArrayList<>();
    /**
     * File names to list. Each element's toString becomes a row tag and the last segment of the
     * stream URL, and an empty list triggers the alert. It is static, so it is shared across
     * instances.
     */
    static ArrayList listItemsnew = new ArrayList<>();
    /**
     * Raw list of video entries; each element's toString is used as a file name, and its index
     * becomes the matching table row id.
     */
    static ArrayList listItemsVideonew = new ArrayList<>();
    static String valueTest;
    static String valueTestImage;
    public static int imagecount;
    /**
     * Schedule load flag: LoadScheduleData sets it to 0 before fetching and to 1 only once the
     * whole response has been parsed, so an exception leaves it at 0.
     */
    /**
     * Readiness flag polled by the program guide's worker thread: while it is 0 a loading dialog
     * stays up, and any other value lets the schedule be shown.
     */
    public static int roko;
    /**
     * The fetch loops declare their own local i, so they never read or change this static counter.
     */
    static int i;
    public static int imagecountsize = 0;
    static boolean bstateImage = false;
    public static View videoPodcastView;
    /**
     * Kept so other screens can return to the radio layout with setContentView(mainView) without
     * inflating it again.
     */
    /**
     * Static inflated radio layout; SetContentViewRadio shows it and getImagesLink looks up the
     * slider inside it, so both need it to be non-null.
     */
    /**
     * Hold the inflated feedback and podcast layouts so that setContentView can be given the same
     * view objects the forms work on.
     */
    /**
     * View that the OK button of the empty-podcast alert puts back as the content.
     */
    /**
     * Inflated podcast table layout, set as the content view. It is static, so every instance
     * shares it.
     */
    /**
     * Static so the same inflated views survive screen swaps; the home buttons return to mainView
     * with setContentView instead of inflating it again.
     */
    /**
     * Layout that the home button in OpenFeedBackbothForm restores as the content view.
     */
    /**
     * mainView is the content the feedback screen's back button restores, so it must be set before
     * that button is tapped.
     */
    /**
     * The home button's listener restores this saved root view. Because it is static, every
     * instance of the activity shares it.
     */
    /**
     * Root layout restored on back and searched for the scrolling headline view; it is static, so
     * every instance of the activity shares it.
     */
    private static View mainView,aboutusView,feedbackView,socialView,podcastView,contactView,podcastbothView,podcasttableView,feedbackvmView,feedbackbothView;
    /**
     * Static image animated elsewhere and repositioned by MyAnimationListener; the local imageView
     * inside CreateDefaultCardView hides this field.
     */
    public static  ImageView imageView;
    /**
     * Status label written by completeUpload; it is static so the method can reach it without an
     * activity reference.
     */
    private static TextView textView;
    /**
     * Holds whichever podcast grid layout was inflated last; it is replaced on each audio or video
     * button press.
     */
    /**
     * View restored as the content view when the empty-list alert is confirmed.
     */
    /**
     * View restored as content when the empty-list notice is dismissed.
     */
    /**
     * Layout restored when DisplayVidPodTable finds no videos for the requested folder.
     */
    /**
     * Screen that back-key handling returns to when an audio or video podcast flag is set; it must
     * be assigned before such a screen's back press reaches setContentView.
     */
    private static View gridViewmain = null;
    private GridView gridView;
    private GridviewAdapter gridviewAdapter;
    private static Handler mjShowIMHandler = new Handler();
    /**
     * Static flags that the podcast screens reset to false on entry; being static, they are shared
     * by every instance of the activity.
     */
    /**
     * Raised by completeUpload; setValueTest does nothing until it is true, so the polling waits
     * for the upload split.
     */
    static boolean bstate = false;
    /**
     * Gate for setValueTestnew: when false the method does nothing, on both the audio and the
     * video path.
     */
    static boolean bstatenew = false;
    /**
     * Context used by the static toast helper; it must be assigned before toast is called, since
     * no instance is available there.
     */
    static Context jcontext;
    /**
     * Set to this activity in onCreate and again before the feedback form opens; dialogs and
     * inflaters elsewhere read it as their context.
     */
    /**
     * Static context that the podcast methods use to get a LayoutInflater, so it has to be set
     * before getPodcastTable or getPodcastTablenew runs.
     */
    /**
     * Set to this before a podcast or feedback layout is shown, because setValueTest builds its
     * alert and inflater from this context.
     */
    /**
     * Context used for the alert builder and the layout inflater service, so it must be non-null
     * before setValueTestnew runs.
     */
	/**
	 * Used both for the alert builder and the layout inflater, so it must be set before
	 * setVideoPodcastTable runs.
	 */
    /**
     * Static context used by the podcast handlers for dialogs and layout inflation; the only
     * assignment shown is in OpenContactUsInfo, so it must be set before those handlers run.
     */
    /**
     * Used both to get the layout inflater and as the dialog context, so it must be non-null
     * before DisplayAudPodTable runs.
     */
    /**
     * Used both to build the empty-list dialog and to inflate the layout, so it must be set before
     * DisplayAudPodTrendingTableData runs or those calls fail with a NullPointerException.
     */
	// UI widgets
    public static Context jAppContext = null;
    /**
     * Appended to the shared link as the package parameter, so it must be set before any share
     * button is tapped.
     */
    public static String PACKAGE_NAME;
    /**
     * The four request codes are all different (1, 33, 34, 32), so the permission-result callback
     * can tell which request has just finished.
     */
    public static final int RequestPermissionCode = 1;
    public static final int RequestPermissionCode33 = 33;
    public static final int RequestStoragePermissionCodefor33 = 34;
    public static final int RequestStoragePermissionCodeforlessthan33 = 32;

    /**
     * Read by position in the speed-dial menu: index 0 for the first social link and index 2 for
     * the second; while empty, built-in fallback links are used.
     */
    /**
     * Static, so it is shared by every instance of the activity; FetchSocialMediaData inserts
     * seven links per contact into it.
     */
    public static ArrayList<String> SocialMediaArray = new ArrayList<String>();

    //Drawer related
    private DrawerLayout mDrawerLayout;
    private ActionBarDrawerToggle mActionBarDrawerToggle;

    /**
     * Holds the most recently inflated podcast list layout; it is replaced each time a folder with
     * at least one match is displayed.
     */
    /**
     * Root of the most recently inflated podcast screen; every call replaces it.
     */
    /**
     * Holds whichever screen layout was inflated last; it is reassigned each time this screen is
     * rebuilt.
     */
	/**
	 * Replaced each time a tab layout is inflated, so it always refers to the layout currently set
	 * as content.
	 */
    public static  View audpodView = null;
    String AudioPod_folder_name, AudioPod_image, AudioPod_parent_directory, AudioPod_folder_description;
    /**
     * Fields of the last folder entry parsed; each loop pass overwrites them, so after a fetch
     * they hold the final entry only.
     */
    String VideoPod_folder_name, VideoPod_image, VideoPod_parent_directory;

    /**
     * Each inner list is one row of string columns, and the outer list holds the rows.
     */
    /**
     * Only row 0 is read, as id, program name, RJ name, details and image at indexes 0 to 4. An
     * empty list makes ShowScheduleData throw IndexOutOfBoundsException.
     */
    // Stores Default schedule
    /**
     * Static and filled only by appending; each row holds circa id, program name, rj name, program
     * details and image, in that order. Nothing in these threads clears it, so running the fetch
     * again adds the same rows a second time.
     */
    public static ArrayList<ArrayList<String>> ScheduleDefaultArray = new ArrayList<>();
    //For Schedule
    /**
     * Each row needs at least 9 strings: day, id, program, RJ name, details, start datetime, end
     * datetime, image and subscribers. Both datetimes must contain a space followed by a time with
     * at least "HH:mm".
     */
    // Stores schedule table
    public static ArrayList<ArrayList<String>> ScheduleWholeArray = new ArrayList<>();

    /**
     * Filled from the first ScheduleDefaultArray row at the start of ShowScheduleData.
     * CheckForDefaultSchedule reads these fields, so they must be assigned before any gap is
     * checked.
     */
    /**
     * Scratch fields written by FetchScheduleDefaultData for each schedule entry; after a run they
     * hold the values of the last entry parsed.
     */
    String Defaultid, Defaultimage, Defaultpdetail, Defaultpname, Defaultrjname;
    public static View SchedulemainView = null;

    public static String FACEBOOK_URL = "https://www.facebook.com/samplestation.page";
    public static String FACEBOOK_PAGE_ID = "samplestation.page";

    String[] gmail_name;

    ImageButton btlogout;
    ImageView gmail_profile;
    private View jvolumeBar;
    public static LinearLayout videoviewlayout,videofileslayout;

    Button btnSun, btnMon, btnTue, btnWed, btnThu, btnFri, btnSat;

    TextView tv1, tv2, tv3;

    /**
     * Container that receives every schedule card; it must be set before a card's UI-thread step
     * runs.
     */
    LinearLayout schedule_ll;
    WebView webMedia1;
    WebView textWebMedia;
    /**
     * Scratch fields that the schedule task overwrites for each JSON row on its background thread
     * before the row is copied into ScheduleWholeArray.
     */
    /**
     * Overwritten on every loop pass in ShowScheduleData, so after the loop these fields hold the
     * values of the last row read.
     */
    String start_datetime, end_datetime, start_time, end_time, day;

    private View ScheduleView = null;
    /**
     * Seven int slots, one per weekday, filled elsewhere.
     */
    /**
     * Day-of-month for each weekday slot, indexed 0 for Sunday through 6 for Saturday;
     * OpenProgramGuide writes all seven slots, so it needs at least seven elements.
     */
    int WeekDateArray[] = new int[7];

    ImageButton showbtn, hidebtn;
    TextView title_name;
    public TableLayout recentaudpodtablelayout,vidpodtableLayout;
    public TableRow recentaudpodtablerow;

    /**
     * Each weekday keeps its own list of rows, and CurrDayArray holds the rows for whichever day
     * is currently selected.
     */
    //ArrayList Days Schedule
    /**
     * Each day list receives two row shapes. Filler rows have 7 strings and end with flag "1".
     * Show rows have 11 strings, with flag "0" followed by id, subscribers, day and start date.
     * Rows are appended in the order ShowScheduleData meets them.
     */
    ArrayList<ArrayList<String>> MonArray = new ArrayList<ArrayList<String>>();
    /**
     * Each day list holds rows of strings, and index 6 selects the card type: "1" uses fields 0–5
     * for a default card, while "0" also uses fields 7–10, so such rows need at least eleven
     * entries.
     */
    ArrayList<ArrayList<String>> TueArray = new ArrayList<ArrayList<String>>();
    ArrayList<ArrayList<String>> WedArray = new ArrayList<ArrayList<String>>();
    ArrayList<ArrayList<String>> ThuArray = new ArrayList<ArrayList<String>>();
    ArrayList<ArrayList<String>> FriArray = new ArrayList<ArrayList<String>>();
    ArrayList<ArrayList<String>> SatArray = new ArrayList<ArrayList<String>>();
    ArrayList<ArrayList<String>> SunArray = new ArrayList<ArrayList<String>>();
    ArrayList<ArrayList<String>> CurrDayArray = new ArrayList<ArrayList<String>>();

    BottomNavigationView bottom_podcast_nav;

    /**
     * Filled by GetTextFile with each line of the downloaded headline text; only the first line is
     * shown.
     */
    ArrayList<String> headlineLines = new ArrayList<String>();
    /**
     * Filled only by the link-launch path in onCreate, from the folder and song parts of the
     * incoming path.
     */
    boolean manifestsharedlink = false;
	// Share Manifest
    String manifestsongname,manifestfoldername,rjname,pname,pdetail,image,id,subscribers;

    ProgressDialog progress;
    Random random;

    /**
     * Mirrors what the play/stop button shows: changePlayPauseMain sets it true for stop and false
     * for play, and getPodcastTable reads it to see whether the stream is active.
     */
	/**
	 * When true, the next row play click first calls playAudio with StreamURL and clears the flag,
	 * so that call happens once each time the flag is set.
	 */
    boolean bPlayBtn = true;
    int progressChangedValue = 100;
    boolean isplayingsong = true;
    /**
     * news1 is the HTML loaded into webMedia1 for the playing and stopped states, and news2 for
     * any status string onEvent does not list.
     */
    /**
     * Passed to playAudio the first time a video row's play button is pressed while bPlayBtn is
     * set.
     */
    String StreamURL = "https://stream.example/live.m3u8";

    // Scrolling marquee HTML shown in the web views
    String news1 = "<html><head><meta http-equiv='Content-Type' content='text/html' charset='UTF-8' /><style> body {white-space: nowrap;}</style></head><body><FONT color='FFFFFF' FACE='Arial' size = '3'><marquee behavior='scroll' direction='left' scrollamount=5><center><i>\u092c\u093f\u0939\u093e\u0930 \u0915\u0943\u0937\u093f \u0930\u0947\u0921\u093f\u092f\u094b Live Streaming</i></center></marquee></FONT></body></html>";
    /**
     * Both strings are self-contained HTML pages showing white text that scrolls left 5 pixels per
     * step. news1 shows its escaped Unicode title in italics followed by Live Streaming, while
     * news2 shows only the title.
     */
    String news2 = "<html><head><meta http-equiv='Content-Type' content='text/html' charset='UTF-8' /><style> body {white-space: nowrap;}</style></head><body><FONT color='FFFFFF' FACE='Arial' size = '3'><marquee behavior='scroll' direction='left' scrollamount=5><center>\u092c\u093f\u0939\u093e\u0930 \u0915\u0943\u0937\u093f \u0930\u0947\u0921\u093f\u092f\u094b</center></marquee></FONT></body></html>";

    /**
     * Created with the no-argument constructor, so its posts run on the looper of the thread that
     * constructs the activity.
     */
    /**
     * Schedules the progress runnables at 100 ms intervals, so it must be set before any play or
     * resume press.
     */
    /**
     * Carries the periodic playback-update callbacks; DisplayAudPodCategoryTableData clears it
     * before building a new layout.
     */
    /**
     * Drives periodic player UI updates; its queue is emptied at the start of each display and
     * refilled only through startUpdateRunnable.
     */
    /**
     * Must be created before startUpdateRunnable runs, since every refresh is posted through it.
     */
    private Handler myHandler = new Handler();
    /**
     * Stop flags for the two podcast refresh loops: each runnable checks its flag before it
     * reschedules itself, and setting the flag true ends the loop at the next tick.
     */
    boolean bPodSeekRunnable = false;
    //Variables for Audio Podcast & Video Podcast
    /**
     * Chooses between the audio table built here and setVideoPodcastTable.
     */
    boolean bAudioPodcast = false;
    String AudioSavePathInDevice = null;
    /**
     * Set true each time the podseek callback is removed here, recording that this method has
     * unscheduled it.
     */
    boolean bPodSeekRunnablenew = false;
    /**
     * Handler whose podseekrunnablenew callback is removed at the end of both branches of the
     * audio path.
     */
    final Handler podseekhandlernew = new Handler();
    /**
     * Counts consecutive progress ticks on which the playback position has not moved. Values 0 to
     * 10 are counting; 11 means the wait dialog has been shown and stays up until the position
     * moves again.
     */
    /**
     * Counts consecutive ticks with an unchanged playback position; the value 11 marks that the
     * wait dialog is showing.
     */
    int iProgressCount = 0;
    /**
     * Position in milliseconds seen on the previous progress tick, compared with the current
     * position to detect a stall.
     */
    int iPrevProgressValue = 0;
    /**
     * A fixed 16-letter pool, A through P.
     */
    String RandomAudioFileName = "ABCDEFGHIJKLMNOP";

    /**
     * Set true once the audio table has been built.
     */
    /**
     * When true, back releases mjMediaPlayerInstance, shows gridViewmain, hides the action bar and
     * clears this flag.
     */
    boolean audiopodcastcheck = false;
    boolean bReloadUrl = true;
    boolean bPausedActivity = false;
    boolean bMute = false;

    public String metadata = "";
    public String prevmetadata = "";
    public int datacounter = 0;
    public List<String> storedData = new ArrayList<>();
    /**
     * Full slider image URLs; getImagesLink adds to it and never clears it, so calling that twice
     * lists every image twice.
     */
    ArrayList<String> Imagesurl = new ArrayList<>();

    /**
     * Each inner list is read at index 1 as folder name, index 2 as file name and index 3 as
     * display title.
     */
    /**
     * For audio category rows, index 1 is the folder name, index 2 the thumbnail file name and
     * index 3 an optional display name.
     */
    /**
     * Each row is a four-item list in the order parent directory, folder name, image, folder
     * description, as built by FetchAudioPodcastCategoryData.
     */
    ArrayList<ArrayList<String>> PodDetailsArray = new ArrayList<>();
    /**
     * Rebuilt on every folder display as five-field rows (path, file name, image, average rating,
     * like count), one per table row and in the same order.
     */
	/**
	 * Each inner list is one podcast record read by position: 0 folder path, 1 file name, 2 image
	 * name, 3 rating, 4 like count, 5 description, 6 display name.
	 */
    ArrayList<ArrayList<String>> PodFolderDetailsArray = new ArrayList<>();
    /**
     * One inner list per recent episode, read by position: 0 directory path, 1 audio file name, 2
     * cover image name, 3 rating text, 4 like count text, 5 description, 6 display title.
     */
	// Data containers
    /**
     * Each inner list is one song row: folder at index 0, file name at index 1, like count at
     * index 4.
     */
    /**
     * The recent, trending and top-rated lists share one seven-item row layout, shown where the
     * trending rows are built.
     */
    ArrayList<ArrayList<String>> AudPodDataRecentDetailsArray = new ArrayList<>();
    /**
     * Source records for every podcast, read by index: 0 is the category path, 1 the file name, 2
     * the image name, 3 the average rating, 4 the like count, 5 the description and 6 the title.
     */
    /**
     * Each inner list is one podcast with columns read by index: 0 directory path, 1 file name, 2
     * image name, 3 rating, 4 total likes, 5 description, 6 title.
     */
    ArrayList<ArrayList<String>> AudPodDataTrendingDetailsArray = new ArrayList<>();
    /**
     * Each inner list is one row of strings; for video rows, index 1 is the folder name and index
     * 2 the thumbnail file name.
     */
    ArrayList<ArrayList<String>> AudPodDataTopRatedDetailsArray = new ArrayList<>();
    /**
     * Starts at -1, a value outside every valid row index.
     */
    public int CurrentPlayingRow = -1;

    // Per-row state lists, 1000 entries each, all starting at 0
	/**
	 * Integer lists written by updateArray at a row position, one list per tab code.
	 */
    /**
     * Per-list Integer counters that stopAndReleaseMediaPlayer resets to 0; all four must be
     * non-null before that call.
     */
    ArrayList<Integer> FolderArray = new ArrayList<>(Collections.nCopies(1000, 0));
    /**
     * Copying nCopies into a new ArrayList makes the list writable through set. The size stays at
     * exactly 1000, so indexes 0 to 999 can be set, and index 1000 throws
     * IndexOutOfBoundsException.
     */
    ArrayList<Integer> TrendingArray = new ArrayList<>(Collections.nCopies(1000, 0));
    ArrayList<Integer> RecentArray = new ArrayList<>(Collections.nCopies(1000, 0));
    ArrayList<Integer> TopRatedArray = new ArrayList<>(Collections.nCopies(1000, 0));
    ArrayList<Integer> FolderLikeArray = new ArrayList<>(Collections.nCopies(1000, 0));
    ArrayList<Integer> TrendingLikeArray = new ArrayList<>(Collections.nCopies(1000, 0));
    ArrayList<Integer> RecentLikeArray = new ArrayList<>(Collections.nCopies(1000, 0));
    ArrayList<Integer> TopRatedLikeArray = new ArrayList<>(Collections.nCopies(1000, 0));
	// Podcast
    String CurrentFolder = "";
    /**
     * Each inner list is read at index 1 as folder name and index 2 as file name.
     */
    /**
     * Rows of [parent_directory, folder_name, image], rebuilt by FetchVideoPodcastCategoryData.
     */
    ArrayList<ArrayList<String>> VideoPodCatDetailsArray = new ArrayList<>();
    /**
     * Rows of [root_folder, song_id, image_name], rebuilt by FetchVideoPodcastTrendingTabData.
     */
    ArrayList<ArrayList<String>> VidPodDataRecentDetailsArray = new ArrayList<>();
    /**
     * When true, back returns to gridViewmain and clears this flag instead of releasing
     * mediaPlayer.
     */
    boolean videopodcastcheck = false;

    //Video Podcast Service Bound Player variables:
    private MediaPlayerService player;
    /**
     * Only true between onServiceConnected and onServiceDisconnected. The player field is not
     * cleared on disconnect, so this flag, not a null check on player, tells whether the reference
     * is live.
     */
    /**
     * True once playAudio has bound the service; playAudio uses it to choose between starting the
     * service and broadcasting to the running one. It is kept across recreation through the
     * instance state bundle.
     */
    boolean serviceBound = false;

    /**
     * The link-launch poll proceeds only once this equals 1; any other value keeps it waiting.
     */
    private int TrendingRoko = 0;

    // Sets holding the like and play state of songs
    /**
     * Liked keys for trending entries, in the same key form; the radio button does not clear this
     * set, so likes survive leaving the podcast screens.
     */
    /**
     * Keys of the form "folder/name" that were liked from the matching list; an error response
     * removes the key again.
     */
    private Set<String> trendingLikedSongs = new HashSet<>();
    /**
     * As HashSets, liking the same song id twice stores it only once, and removal is by exact
     * string match.
     */
    /**
     * Keys are "directory/file name" strings built the same way as mFileNameKey below, so a
     * membership test tells whether a row shows the stop icon or the filled like icon.
     */
    private Set<String> recentLikedSongs = new HashSet<>();
	/**
	 * Decides whether a Top Rated row shows the filled or the outlined like icon.
	 */
    private Set<String> topRatedLikedSongs = new HashSet<>();
    /**
     * Liked and playing entries are keyed as "path/file name", the same string built for each row,
     * so a lookup only matches when both parts agree exactly.
     */
    private Set<String> folderLikedSongs = new HashSet<>();

    /**
     * Hold the ids currently playing in each list, kept apart from the liked sets so that play and
     * like state change independently.
     */
    /**
     * This set and the three below are all emptied when the user returns from the audio podcast
     * grid to the radio.
     */
    /**
     * Playback tracking per tab; the radio icon handlers clear all four sets together when
     * playback stops.
     */
    /**
     * Keys of trending entries currently marked as playing, in the form directory + "/" + file
     * name; a row whose key is here is drawn with the stop icon.
     */
	/**
	 * Song ids here have the form path + "/" + file. playNewSong clears a set before adding to it,
	 * so each set holds at most one id, and a rebuilt tab shows the stop icon only on that row.
	 */
    private Set<String> trendingPlayingSongs = new HashSet<>();
    /**
     * Playing keys for the other lists; they are cleared together with the trending set when the
     * radio screen is opened.
     */
    private Set<String> recentPlayingSongs = new HashSet<>();
    private Set<String> topRatedPlayingSongs = new HashSet<>();
    private Set<String> folderPlayingSongs = new HashSet<>();
    /**
     * Holds "Audio" or "Video", set by the podcast methods from bAudioPodcast.
     */
    String clickeditem = null;

    // Initialize the currentPlayingSongId property
	/**
	 * Set only after the stream has started, and cleared by stopCurrentSong only when a player
	 * instance exists.
	 */
	// Track currently playing song across tabs
    private String currentPlayingSongId = null;
	// The row button last set to stop, so that switching songs sets it back to play.
	private ImageButton currentPlayingButton;
	// The queue of the like and rating requests.
	private RequestQueue requestQueue;

    private boolean OpenFeedBackForm;


    //PodCast Slider Seek Bar+++
    private SeekBar mSeekBar;
    /**
     * Posts the podcast seek-bar updates on the constructing thread's looper, which lets the
     * updates touch views.
     */
    private Handler mSeekbarUpdateHandler = new Handler();

    /**
     * Kept as doubles, so durations and positions read from the player as ints are widened when
     * stored here.
     */
    private double startTime = 0;
    private double finalTime = 0;

    final Handler podseekhandler = new Handler();

    //PodCast Slider Seek Bar---

    int volume_level;
    private SeekBar volumeSeekbar = null;

    private Handler myPodcastMediaHandler = new Handler();


    private AppUpdateManager appUpdateManager;
    /**
     * Receives the result of the in-app update flow; it must be registered here, while the
     * activity is being created, for startAppUpdate to use it later.
     */
    private ActivityResultLauncher<IntentSenderRequest> activityResultLauncher;

    /**
     * Folder segment placed before the file name in the stream URL. It is rewritten in place with
     * whitespace encoded each time playback starts, so it must be non-null by then.
     */
    /**
     * Folder segment placed between the base path and the file name in the stream URI; its
     * whitespace is replaced in place on every play click.
     */
    /**
     * Folder name from the last grid tap, passed to DisplayAudPodTable or DisplayVidPodTable.
     */
    String clickeditemaudpod,clickeditemvidpod,clickeditemfinalpublic;

    boolean bbuttonplay = false;

    boolean bbuttonStart = false;
    boolean bbuttonsend = false;

    Runnable podseekrunnable, podseekrunnablenew;

    /**
     * Each run starts two overlapping pulses. Icon 1 grows to twice its size and fades to
     * invisible over 1000 ms, and icon 2 does the same over 700 ms. Both then snap back to scale 1
     * and full alpha. Because the repost comes after 1500 ms, icon 1 stays at rest for 500 ms and
     * icon 2 for 800 ms before the next cycle. The loop continues until the callbacks are removed
     * from handlerAnimation. handlerAnimation is declared further down but is read only when run
     * executes, after construction, so it is already assigned by then.
     */
    private final Runnable runnableAnimation = new Runnable() {
        public void run() {
            // We animate the first icon...
            imgAnimation1.animate().scaleX(2).scaleY(2).alpha(0.0f).setDuration(1000)
                    .withEndAction(new Runnable() {
                        // The end action runs only if the animation completes, so the icon is
                        // reset before the next pulse scales it again.
                        @Override
                        public void run() {
                            // ... and we reset its state to the original one when the animation is complete.
                            imgAnimation1.setScaleX(1);
                            imgAnimation1.setScaleY(1);
                            imgAnimation1.setAlpha(1f);
                        }
                    });

            // We also animate the other icon...
            imgAnimation2.animate().scaleX(2).scaleY(2).alpha(0.0f).setDuration(700)
                    .withEndAction(new Runnable() {
                        @Override
                        public void run() {
                            // ... and we reset its state to the original one when the animation is complete.
                            imgAnimation2.setScaleX(1);
                            imgAnimation2.setScaleY(1);
                            imgAnimation2.setAlpha(1f);
                        }
                    });

            // We repeat this code block every 1500ms.
            handlerAnimation.postDelayed(this, 1500);
        }
    };

    /**
     * Declared final, so the handler that posts runnableAnimation is the same one from which the
     * callbacks must be removed to stop the loop.
     */
    private final Handler handlerAnimation = new Handler();

    // Keeps a reference to the bound MediaPlayerService
    /**
     * Used by playAudio's bindService call and by onDestroy's unbindService call, so both refer to
     * this same field.
     */
    private ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            // The cast succeeds only when the service runs in the same process and returns its
            // LocalBinder; any other binder type throws ClassCastException here.
            MediaPlayerService.LocalBinder localBinder = (MediaPlayerService.LocalBinder) binder;
            player = localBinder.getService();
            // The flag is set only after player is assigned, so any code that checks serviceBound
            // finds the reference already present.
            serviceBound = true;
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Android calls this when the connection is lost unexpectedly, not after an ordinary
            // unbind.
            serviceBound = false;
        }
    };

    /**
     * Body of the background loading thread started by the most recent play press.
     */
    Runnable runnable;
    /**
     * Nothing in run posts this runnable again, so any repeating must be arranged by whoever posts
     * it.
     */
    private Runnable UpdateSongTime = new Runnable() {
        public void run() {
            try {
                // Any exception from SeekUpdation is caught and logged here, so a failed refresh
                // does not propagate onto the looper thread.
                SeekUpdation();
            } catch (Exception e) {
                Log.d("Runnable ", "error in Runnable =" + e.toString());
            }
        }
    };

    /*
     * Runs the radio app's home screen: it starts the live stream control, a set of background loaders
     * and an in-app update check, then wires buttons that swap the whole content view between the
     * radio layout, audio and video podcast grids and a feedback form. Podcast grids are built from
     * nested lists whose inner entries are read by fixed index (folder, file, title) and turned into
     * storage URLs. State is shared through fields and statics such as mainView, jAppContext and
     * SocialMediaArray. When launched from a link, a main-thread poll waits for TrendingRoko to reach
     * 1 before opening the linked podcast folder.
     */
    /**
     * Single activity that hosts every screen by calling setContentView with different inflated
     * layouts, and also answers navigation drawer selections.
     */

    /**
     * Builds the radio screen and all its listeners in one pass; every later screen change happens
     * inside these listeners.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // On API 33 and later this also holds the thread for two seconds, before the layout is
        // set.
        requestNotificationPermission(); // For notification permission in Android 13 (Api 33)
        super.onCreate(savedInstanceState);

        PACKAGE_NAME = getApplicationContext().getPackageName();

        mediac = new MediaController(this);

        // Window features must be requested before any content view is set, so this precedes
        // setContentView.
        supportRequestWindowFeature(Window.FEATURE_ACTION_BAR_OVERLAY);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        jAppContext = this;
        
        LayoutInflater inflater = (LayoutInflater)
                this.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent and stored statically so later handlers can restore this exact
        // view tree.
        mainView = inflater.inflate(R.layout.activity_main, null);
        setContentView(mainView);

        ImageView imageView = findViewById(R.id.animatedImageView);
        animationDrawable = (AnimationDrawable) imageView.getDrawable();

        // Loaders are started before the buttons exist; the podcast handlers read whatever their
        // arrays hold at the moment of the click.
        new GetTextFile().execute();
        new FetchSocialMediaData().start();
        new FetchScheduleDefaultData().start();
        LoadScheduleData();
        new FetchAudioPodcastCategoryData().start();
        new FetchAudioPodcastTrendingTabData().start();
        new FetchAudioPodcastRecentTabData().start();
        new FetchAudioPodcastTopRatedTabData().start();
        new FetchVideoPodcastCategoryData().start();
        new FetchVideoPodcastTrendingTabData().start();

        appUpdateManager = AppUpdateManagerFactory.create(this);
        activityResultLauncher = registerForActivityResult(
                new ActivityResultContracts.StartIntentSenderForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(@NonNull ActivityResult result) {
                        if (result.getResultCode() != RESULT_OK) {
                            Log.i("MainActivity", "Update flow failed! Result code: " + result.getResultCode());
                        } else {
                            Log.i("MainActivity", "Update flow completed! Result code: " + result.getResultCode());
                        }
                    }
                });

        // Runs asynchronously; the update flow can only start once the launcher above is
        // registered.
        checkForAppUpdate();

        getImagesLink();

        RelativeLayout mainview = findViewById(R.id.mainview);
        hidebtn= findViewById(R.id.hidebtn);
        // Reveals the side panel at alpha 0, then slides it right by its own width while fading it
        // in, and swaps which toggle button is visible.
        hidebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mainview.setVisibility(View.VISIBLE);
                mainview.setAlpha(0.0f);
                mainview.animate().translationX(mainview.getWidth()).alpha(1.0f).setListener(null);
                showbtn.setVisibility(View.VISIBLE);
                hidebtn.setVisibility(View.INVISIBLE);
            }
        });
        showbtn= findViewById(R.id.showbtn);
        showbtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Slides the panel back to translation 0; buttons are swapped only in
                // onAnimationEnd so they do not change mid-animation.
                mainview.animate().translationX(0).alpha(1.0f).setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        super.onAnimationEnd(animation);
                        mainview.setVisibility(View.VISIBLE);
                        showbtn.setVisibility(View.INVISIBLE);
                        hidebtn.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
        // Starting state: panel hidden and only the show button visible.
        showbtn.setVisibility(View.VISIBLE);
        hidebtn.setVisibility(View.INVISIBLE);
        mainview.setVisibility(View.INVISIBLE);

        jcontext = getApplicationContext();

        // Makes the hardware volume keys adjust the music stream while this activity is in front.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);


        final WebView webView2 = findViewById(R.id.webview2);
        webView2.setVisibility(View.GONE);

        webView2.getSettings().setJavaScriptEnabled(true);

        webMedia1 = findViewById(R.id.webMedia1);
        webMedia1.setBackgroundColor(Color.TRANSPARENT);


        state = findViewById(R.id.jsloading);


        final WebView webView = findViewById(R.id.webview);
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Allows pages loaded from file URLs in this view to reach content from any origin.
        webSettings.setAllowUniversalAccessFromFileURLs(true);
        webView.setBackgroundColor(Color.TRANSPARENT);
        // Lets media in this view start without a tap.
        webSettings.setMediaPlaybackRequiresUserGesture(false);
        webView.setTag("1");



        jplaypauseBtn = findViewById(R.id.jplaypauseBtn);

        imgAnimation1 = findViewById(R.id.imgAnimation1);
        imgAnimation2 = findViewById(R.id.imgAnimation2);


        mDrawerLayout = findViewById(R.id.drawer);
        // The toggle must be added as a drawer listener and synced so the action bar icon follows
        // the drawer state.
        mActionBarDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.open, R.string.close);

        mDrawerLayout.addDrawerListener(mActionBarDrawerToggle);
        mActionBarDrawerToggle.syncState();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        NavigationView navigationview = findViewById(R.id.nav_view);
        navigationview.setNavigationItemSelectedListener(this);
        // A null tint list keeps the drawer icons in their own colours.
        navigationview.setItemIconTintList(null);

        // Each tap flips bPlayBtn and then hands StreamURL to playAudio, which reads the new flag
        // state.
        jplaypauseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (!bPlayBtn)
                {
                    bPlayBtn = true;
                    playAudio(StreamURL);
                }
                else
                {
                    bPlayBtn = false;
                    playAudio(StreamURL);
                }

            }
        });

        playAudio(StreamURL);

        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);

        // Read once here; it is not refreshed when the user changes volume later.
        volume_level = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);


        ImageButton jImportantInfo = findViewById(R.id.jImportantInfo);
        jImportantInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent browsable = new Intent(Intent.ACTION_VIEW, Uri.parse("https://agri-portal.example/CitizenHome.html"));
                startActivity(browsable);

            }
        });

        ImageButton jShare = findViewById(R.id.jShare);
        jShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                sendIntent.setType("text/plain");
                // The store link is built from this app's own package name, so it stays correct if
                // the package changes.
                String shareBodyText = "I would like to share this with you. Here you can download this app from PlayStore...\n" + "https://play.google.com/store/apps/details?id="+PACKAGE_NAME;
                sendIntent.putExtra(Intent.EXTRA_SUBJECT, shareBodyText);
                sendIntent.putExtra(Intent.EXTRA_TEXT, shareBodyText);
                startActivity(Intent.createChooser(sendIntent, "Share using"));
            }
        });

        final ImageButton jAudioPodcast = findViewById(R.id.jAudioPodcast);
        jAudioPodcast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // If any of the four lists is empty the loaders are restarted, but the grid below
                // is still built at once from what PodDetailsArray holds now.
                if(PodDetailsArray.isEmpty()|| AudPodDataTrendingDetailsArray.isEmpty() ||AudPodDataRecentDetailsArray.isEmpty()||AudPodDataTopRatedDetailsArray.isEmpty()){
                    new FetchAudioPodcastCategoryData().start();
                    new FetchAudioPodcastTrendingTabData().start();
                    new FetchAudioPodcastRecentTabData().start();
                    new FetchAudioPodcastTopRatedTabData().start();
                }

                // Four parallel arrays sharing one index with PodDetailsArray, so grid position i
                // maps back to entry i.
                String[] titles = new String[PodDetailsArray.size()];
                String[] actual_folder_names = new String[PodDetailsArray.size()];
                String[] fileNames = new String[PodDetailsArray.size()];
                String[] audioUrls = new String[PodDetailsArray.size()];

                for(int i=0;i<PodDetailsArray.size();i++){
                    String folderName = PodDetailsArray.get(i).get(1);// Access folder name
                    String podcastTitleFirebase = PodDetailsArray.get(i).get(3);
                    String fileName = PodDetailsArray.get(i).get(2);// Access file name
                    // Example: folder "Crop Care" and file "a b.mp3" become
                    // ".../Audio/Crop%20Care/a%20b.mp3" after the space replacement below.
                    String audioUrl="https://s3.amazonaws.com/example-bucket/Podcast/ExamplePodcast/archives/Audio/"+folderName+"/"+fileName;
                    audioUrl = audioUrl.replaceAll(" ","%20");
                    actual_folder_names[i] = folderName;
                    // A blank or whitespace-only title falls back to the folder name, so every
                    // grid cell has a label.
                    if(podcastTitleFirebase.trim().isEmpty()){
                        titles[i] = folderName;
                    }
                    else{
                        titles[i] = podcastTitleFirebase;
                    }
                    fileNames[i] = fileName;

                    audioUrls[i]=audioUrl;
                }

               LayoutInflater inflater = (LayoutInflater)
                        jAppContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                gridViewmain = inflater.inflate(R.layout.gridviewmainaudio, null);

                // Replacing the content view detaches the radio layout; findViewById calls after
                // this search the grid layout instead.
                setContentView(gridViewmain);

                // Now, you can initialize the new BottomNavigationView
                bottom_podcast_nav = MainActivity.this.findViewById(R.id.bottom_podcast);
                // Opens on the category tab; the listener routes each tab to its display method
                // and reports unknown ids as not handled.
                bottom_podcast_nav.setSelectedItemId(R.id.category);
                bottom_podcast_nav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        switch (item.getItemId()) {
                            case R.id.category:
                                DisplayAudPodCategoryTableData();
                                return true;
                            case R.id.recent:
                                DisplayAudPodRecentTableData();
                                return true;
                            case R.id.top_rated:
                                DisplayAudPodTopRatedTableData();
                                return true;
                            case R.id.trending:
                                DisplayAudPodTrendingTableData();
                                return true;
                            default:
                                return false;
                        }

                    }
                });

                ImageButton radio_icon = findViewById(R.id.radio_icon);
                radio_icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Stops the player before switching back, then clears all four
                        // playing-song sets so no podcast selection carries over.
                        stopAndReleaseMediaPlayer();
                        SetContentViewRadio();
                        trendingPlayingSongs.clear();
                        recentPlayingSongs.clear();
                        topRatedPlayingSongs.clear();
                        folderPlayingSongs.clear();
                    }
                });

                gridView = gridViewmain.findViewById(R.id.gridView);
                gridviewAdapter = new GridviewAdapter(MainActivity.this, audioUrls, titles);
                gridView.setAdapter(gridviewAdapter);
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        // Uses the real folder name, not the display title, since titles may
                        // differ from folder names.
                        clickeditemaudpod = actual_folder_names[position];
                        DisplayAudPodTable(clickeditemaudpod );

                    }
                });
                ActionBar actionBar = getSupportActionBar();
                if (actionBar != null) {
                    actionBar.hide();
                }


            }

        });

        final ImageButton jVideoPodcast = findViewById(R.id.jVideoPodcast);
        jVideoPodcast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The alert is shown without returning, so the grid below is still built; pressing
                // OK restores the action bar and the radio layout.
                if(VideoPodCatDetailsArray.size()==0){
                    AlertDialog.Builder alertadd = new AlertDialog.Builder(MainActivity.jAppContext);
                    alertadd.setTitle("Information");
                    alertadd.setMessage("No folders are in podcast");
                    alertadd.setIcon(R.drawable.logo);
                    alertadd.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            ActionBar actionBar = getSupportActionBar();
                            actionBar.setDisplayShowTitleEnabled(false);
                            // Show the ActionBar
                            actionBar.show();
                            setContentView(mainView);
                        }
                    });
                    alertadd.create().show();

                }

                String [] folder_name = new String[VideoPodCatDetailsArray.size()];
                String [] fileNames = new String[VideoPodCatDetailsArray.size()];
                String [] videoUrls = new String[VideoPodCatDetailsArray.size()];

                for(int i=0;i<VideoPodCatDetailsArray.size();i++){
                    folder_name[i] = (VideoPodCatDetailsArray.get(i).get(1));// Access folder name
                    fileNames[i] = (VideoPodCatDetailsArray.get(i).get(2)); // Access file name

                    // Same pattern as the audio URLs but under the Video path, with spaces encoded
                    // as %20.
                    String videoUrl = "https://s3.amazonaws.com/example-bucket/Podcast/ExamplePodcast/archives/Video/" + folder_name[i] + "/" + fileNames[i];

                    videoUrl = videoUrl.replaceAll(" ","%20");

                    videoUrls[i]= videoUrl;

                }



                LayoutInflater inflater = (LayoutInflater)
                        jAppContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                gridViewmain = inflater.inflate(R.layout.gridviewmain, null);
                setContentView(gridViewmain);

                gridView = gridViewmain.findViewById(R.id.gridView);
                // Video cells use folder names as their labels.
                gridviewAdapter = new GridviewAdapter(MainActivity.this, videoUrls,folder_name);
                gridView.setAdapter(gridviewAdapter);

                ImageButton radio_icon_video = findViewById(R.id.radio_icon_video);
                radio_icon_video.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Returning to the radio also restarts both video loaders so the next
                        // visit sees reloaded lists.
                        SetContentViewRadio();
                        new FetchVideoPodcastCategoryData().start();
                        new FetchVideoPodcastTrendingTabData().start();
                    }
                });

                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        clickeditemvidpod = folder_name[position];

                        DisplayVidPodTable(clickeditemvidpod);
            
                    }
                });
                getSupportActionBar().hide();

                

            }
        });
        ImageButton jFeedbackbothBtn = findViewById(R.id.jFeedbackbothBtn);
        jFeedbackbothBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reset to this activity because the inflater and form below need an activity
                // context.
                jAppContext = MainActivity.this;
                LayoutInflater inflater = (LayoutInflater)
                        jAppContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                feedbackbothView = inflater.inflate(R.layout.activity_feedbackbothlayout, null);
                setContentView(feedbackbothView);
                OpenFeedBackbothForm();
                getSupportActionBar().hide();

            }
        });

        FabSpeedDial fabSpeedDial = findViewById(R.id.socials);
        fabSpeedDial.setMenuListener(new SimpleMenuListenerAdapter() {
            @Override
            public boolean onMenuItemSelected(MenuItem menuItem) {
                int id = menuItem.getItemId();
                // The first social link falls back to a fixed page when the list is empty;
                // newFacebookIntent picks the intent using the package manager.
                if (id == R.id.fb) {
                    String jFb = "";
                    if(SocialMediaArray.size()!=0)
                        jFb = SocialMediaArray.get(0);
                    else
                        jFb = "https://www.facebook.com/exampleagripage";
                    PackageManager packageManager = getApplicationContext().getPackageManager();
                    Intent fbintent = newFacebookIntent(packageManager, jFb);
                    startActivity(fbintent);
                    return true;
                } else if (id == R.id.twitter) {

                    String jTwitter = "";
                    // Uses index 2 of the list, with a fixed fallback when empty.
                    if(SocialMediaArray.size()!=0)
                        jTwitter = SocialMediaArray.get(2);
                    else
                        jTwitter = "https://x.com/exampleagripage";
                    Intent sendIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(jTwitter));
                    startActivity(sendIntent);
                    return true;
                } else if (id == R.id.contact) {

                    // The contact screen is shown with the action bar title and bar hidden.
                    OpenContactUsInfo();
                    ActionBar actionBar = getSupportActionBar();
                    // Hide the ActionBar
                    actionBar.setDisplayShowTitleEnabled(false);
                    actionBar.hide();
                    return true;
                } else if (id == R.id.call) {
                    // ACTION_DIAL only opens the dialer with the number filled in, so no call
                    // permission is needed.
                    Intent intent2 = new Intent(Intent.ACTION_DIAL);
                    intent2.setData(Uri.parse("tel: 18000000000"));
                    startActivity(intent2);
                    return true;
                }

                return false;
            }
        });

        FetchScheduletimer();

        fileManager = new FileManager(this);



        // Non-null only when the activity was opened from a link; its path carries the folder and
        // song to open.
        Uri uri = getIntent().getData();

        if (uri != null) {
            uri.getScheme();

            String path = uri.getPath();

            Handler handler = new Handler(Looper.getMainLooper());

            final String contentPath = path;


            // Built once and shown only while the poll below is still waiting.
            ProgressDialog jProgressDialog = new ProgressDialog(this);
            jProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
            jProgressDialog.setTitle("Please wait");
            jProgressDialog.setMessage("Loading.......");
            // Waits until the trending data is ready, then opens the shared podcast folder
            handler.post(new Runnable() {
                // Each pass either opens the linked folder or shows the spinner and reposts itself
                // after 10000 ms, repeating until TrendingRoko is 1.
                @Override
                public void run() {

                    if (TrendingRoko == 1 && contentPath != null){
                        // Split the path by '/' and access the parameters
                        ActionBar actionBar = getSupportActionBar();
                        if(actionBar!=null){
                            actionBar.hide();
                        }
                        // Example: path "/Crop Care$$song one.mp3" splits on "/" into "" and "Crop
                        // Care$$song one.mp3"; parts[1] then splits on the literal "$$" into
                        // folder "Crop Care" and song "song one.mp3".
                        String[] parts = contentPath.split("/");
                        String[] parameters = parts[1].split("\\$\\$");

                        manifestfoldername = parameters[0].replaceAll("%20", " ");
                        manifestsongname = parameters[1].replaceAll("%20", " ");
                        // Marks that the folder was opened from a shared link, alongside the
                        // folder and song names set above.
                        manifestsharedlink = true;

                        DisplayAudPodTable(manifestfoldername);
                        jProgressDialog.dismiss();

                    }else{
                        jProgressDialog.show();
                        handler.postDelayed(this,10000);
                    }

                }
            });
        }

    }


    /**
     * Asks for notification permission only on API 33 and later and only when it is currently
     * denied, using request code 22; the request is asynchronous, and the two-second sleep follows
     * it either way.
     */
    public void  requestNotificationPermission() {
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {

            if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_DENIED) {
                ActivityCompat.requestPermissions(MainActivity.this,
                        new String[]{Manifest.permission.POST_NOTIFICATIONS},
                        22);
            }
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
    /**
     * The query is asynchronous; the flow starts only when an update is available and the
     * immediate type is allowed, and nothing happens on failure or when there is no update.
     */
    private void checkForAppUpdate() {
        Task<AppUpdateInfo> appUpdateInfoTask = appUpdateManager.getAppUpdateInfo();

        appUpdateInfoTask.addOnSuccessListener(appUpdateInfo -> {
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                    appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                // Start the update flow
                startAppUpdate(appUpdateInfo);
            }
        });
    }

    /**
     * Starts the blocking immediate update; its outcome arrives in the launcher callback
     * registered in onCreate, which only logs the result code.
     */
    private void startAppUpdate(AppUpdateInfo appUpdateInfo) {
        appUpdateManager.startUpdateFlowForResult(
                appUpdateInfo,
                activityResultLauncher,
                AppUpdateOptions.newBuilder(AppUpdateType.IMMEDIATE).build());
    }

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
    /**
     * Also serves as the drawer's item listener; SetContentViewRadio registers this instance with the
     * NavigationView.
     */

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

    /**
     * Fired by the alarms that scheduleNotification sets; the title and content extras come from
     * that method's intent.
     */
    /**
     * Reads the "title" and "content" extras, ensures the channel exists, then posts. The id comes
     * from the current time in milliseconds cut to int, so posts in different milliseconds do not
     * replace each other.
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
        mDrawerLayout = (DrawerLayout) findViewById(R.id.drawer);
        mActionBarDrawerToggle = new ActionBarDrawerToggle(this, mDrawerLayout, R.string.open, R.string.close);
        mDrawerLayout.addDrawerListener(mActionBarDrawerToggle);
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
        if (mjMediaPlayerInstance != null) {
            // stop is only called while playing because MediaPlayer rejects stop in some states;
            // release is still called in every case.
            if (mjMediaPlayerInstance.isPlaying()) {
                mjMediaPlayerInstance.stop();
            }
            mjMediaPlayerInstance.release();
            mjMediaPlayerInstance = null;
        }

        super.onDestroy();
        // Unbinding and then stopping the service ends playback with the activity; EventBus is
        // unregistered last.
        unbindService(serviceConnection);
        // player is set only once the connection has come in, which may not have happened yet.
        if (player != null) {
            player.stopSelf();
        }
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

    /*
     * Drives the app's main screen: navigation drawer choices either swap the whole content view for a
     * podcast, feedback or contact form, or launch outside intents for social links, dialling and a
     * privacy page. Podcast data arrives through the static completeUpload, which sorts paths into
     * video, mp3 and folder lists and raises bstate. SetPodcastTable calls setValueTest once and then
     * posts podseekrunnable after one second, until setValueTest finds bstate raised and sets
     * bPodSeekRunnable. setValueTest then shows either an empty-podcast alert or a grid of folders,
     * and a tap on a grid cell passes that folder name to getPodcastTablenew.
     */

    //*********************************************************************************
    //**** Handles navigation drawer menu selections
    @Override
    public boolean onNavigationItemSelected(MenuItem jMenuItem) {
        // The drawer is closed before any branch runs, so it is shut even when an intent leaves
        // the activity.
        int id = jMenuItem.getItemId();
        mDrawerLayout.closeDrawer(GravityCompat.START);
        if (id == R.id.schedule) {
            OpenProgramGuide();
        }
        else if (id == R.id.Podcast) {

            jAppContext=this;
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            podcastbothView = inflater.inflate(R.layout.activity_podcastbothlayout, null);
            // Replaces the whole content view rather than starting a new activity, so the drawer
            // layout is gone until another view is set.
            setContentView(podcastbothView);

            OpenPodcastbothForm();
            ActionBar mAction = getSupportActionBar();
            mAction.hide();
            return true;
        }
        else if (id == R.id.Contact) {
            OpenContactUsInfo();
            ActionBar mAction = getSupportActionBar();
            mAction.setDisplayShowTitleEnabled(false);
            mAction.hide();
            return true;

        }   else if (id == R.id.Feedbackboth) {

            jAppContext=this;
            LayoutInflater inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            feedbackbothView = inflater.inflate(R.layout.activity_feedbackbothlayout, null);
            setContentView(feedbackbothView);

            OpenFeedBackbothForm();
            ActionBar mAction = getSupportActionBar();
            mAction.hide();
            return true;


        }

        else if (id == R.id.fb) {

            String jS,fb;
            // When the list holds entries, the first one is the Facebook link; an empty list falls
            // back to the fixed address.
            if(SocialMediaArray.size()!=0){
                jS = SocialMediaArray.get(0);

            }
            else {
                jS = "https://www.facebook.com/examplepage";
            }

            fb=jS;
            // newFacebookIntent gets the package manager so it can pick the intent for this link.
            Intent intent = newFacebookIntent(getApplicationContext().getPackageManager(), fb);

            startActivity(intent);
        }

        else if (id == R.id.twitter) {
            String jS,fb;
            if(SocialMediaArray.size()!=0){
                // A non-empty list is read at index 2, so it must then hold at least three
                // entries.
                jS = SocialMediaArray.get(2);

            }
            else {
                jS = "https://x.com/examplehandle";
            }

            fb=jS;

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(fb));
            startActivity(intent);
        }

        else if (id == R.id.call) {

            String number,jS;

            if(SocialMediaArray.size()!=0){
                // A non-empty list is read at index 6, so it must then hold at least seven
                // entries.
                jS = SocialMediaArray.get(6);

            }
            else {
                jS = "18005550100";
            }
            number=jS;
            // ACTION_DIAL only fills in the dialler; the user still has to place the call.
            Intent callIntent = new Intent(Intent.ACTION_DIAL);
            callIntent.setData(Uri.parse("tel: " + number));
            startActivity(callIntent);
        }
        else if (id == R.id.jPrivacyPolicy) {
            String url;
            url = "https://sites.google.com/view/example-app/home";
            Intent callIntent = new Intent(Intent.ACTION_VIEW);
            callIntent.setData(Uri.parse(url));
            startActivity(callIntent);
        }


        // Every selection, including ids that match no branch, reports the event as handled.
        return true;
    }

    //*****************************************************************************
    //*** Handling of Optinos/ Main Menu Settings
    @Override
    public boolean onOptionsItemSelected(MenuItem jItem) {
        //*** Let the ActionBarDrawer toggle handle the item first
        if (mActionBarDrawerToggle.onOptionsItemSelected(jItem)) {
            return true;
        }
        return super.onOptionsItemSelected(jItem);
    }



    //*********************************************************
    //*** Function to update Podcast List at the periodic pace
    public void SetPodcastTable() {

        // Once setValueTest has raised bPodSeekRunnable, later calls neither check again nor post
        // the runnable.
        if (!bPodSeekRunnable) {

            this.setValueTest();
            podseekhandler.postDelayed(podseekrunnable, 1000);

        }
    }


    //*********************************************************
    //*** Function to update Podcast List at the periodic pace
    public void SetPodcastTablenew() {

        // Same gating as SetPodcastTable, but on the separate handler, runnable and flag.
        if (!bPodSeekRunnablenew) {

            this.setValueTestnew();
            podseekhandlernew.postDelayed(podseekrunnablenew, 1000);

        }
    }



    //*****************************************************************************************************************************************
    //****Splits the given paths into video files, mp3 files and folders
    public static List<String> completeUpload(ArrayList jVideoPath){

        listItemsnew.clear();
        listItemsVideonew.clear();
        listItemsnewForFolder.clear();

        // The loop counter and current value are the static fields i and valueTest, so they are
        // shared with anything else that reads them.
        for (i=0;i< jVideoPath.size(); i=i+1) {

            valueTest=(String) jVideoPath.get(i);


            // Video extensions are tested first, so a path containing both ".mp4" and ".mp3" is
            // filed as video; anything with none of the three extensions counts as a folder.
            // Example: ["a.mp3", "b.mov", "Ep1"] puts "a.mp3" in listItemsnew, "b.mov" in
            // listItemsVideonew and "Ep1" in listItemsnewForFolder.
            if (valueTest.contains(".mp4") || valueTest.contains(".mov"))
            {
                listItemsVideonew.add(valueTest);
            }
            else{
                if(valueTest.contains(".mp3")){
                    listItemsnew.add(valueTest);

                }

                else {
                    listItemsnewForFolder.add(valueTest);


                }

            }

        } // ends for loop
        // Both flags are raised together so that the polling in SetPodcastTable and
        // SetPodcastTablenew can both go ahead.
        bstate = true;
        bstatenew = true;
        // Only the mp3 list is returned; the video and folder lists are read from the static
        // fields.
        return listItemsnew;




    }//*****************************************************************************************************************************

    public void setValueTest() {

        // Before completeUpload has run nothing happens here, so the runnable posted by
        // SetPodcastTable can call this again later.
        if (bstate) {
            if (this.listItemsnewForFolder.size()==0) {
                final AlertDialog.Builder adb = new AlertDialog.Builder(this.jAppContext);


                adb.setTitle("जानकारी");
                adb.setMessage("पॉडकास्ट में कोई फाइल नहीं है");
                adb.setIcon(R.drawable.logo);
                adb.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.cancel();
                        ActionBar mAction = getSupportActionBar();
                        mAction.setDisplayShowTitleEnabled(false);
                        mAction.show();
                        // Puts the main layout back, since the podcast layout replaced it.
                        setContentView(mainView);

                    }
                }); //onclicked

                adb.create().show(); //create and display adb

                //Stop Run for failed use case
                podseekhandler.removeCallbacks(podseekrunnable);
                bPodSeekRunnable = true;
            } else {

                audiopodcastcheck = false;
                iProgressCount = 0;
                iPrevProgressValue = 0;
                final ProgressDialog pDialog = new ProgressDialog(this);
                pDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                pDialog.setTitle("कृपया प्रतीक्षा करें");
                pDialog.setMessage("लोड हो रहा है.......");

                pDialog.dismiss();

                ArrayList docImages = new ArrayList();
                ArrayList imagesName = new ArrayList();

                for (int i=0;i< this.listItemsnewForFolder.size(); i=i+1){

                    final String valueTest1 = this.listItemsnewForFolder.get(i).toString();
                    imagesName.add(valueTest1);
                    // Each folder gets a thumbnail URL built from the selected item clickeditem
                    // and the folder name, one URL for each name at the same index.
                    docImages.add("https://s3.amazonaws.com/example-bucket/Podcast/ExamplePodcast/archives/"+clickeditem+"/"+ valueTest1 +"/youtube.png");
                }

                   String[] names = new String[docImages.size()];
                String[] arraynames = new String[imagesName.size()];

                // Both lists are reversed together so that names and images still match. Example:
                // folders [E1, E2, E3] are shown as E3, E2, E1, and a tap on position 0 gives
                // "E3".
                Collections.reverse(docImages);
                Collections.reverse(imagesName);

                int iLength = docImages.size();
                for(int i=0; i<iLength;i++){
                    names[i]  = (String) docImages.get(i);
                    arraynames[i]  = (String) imagesName.get(i);
                }


                LayoutInflater inflater = (LayoutInflater) jAppContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                gridViewmain = inflater.inflate(R.layout.gridviewmain, null);
                setContentView(gridViewmain);
                this.gridView = this.findViewById(R.id.gridView);
                // Gridview Adapter
                gridviewAdapter = new GridviewAdapter(this, names,arraynames);
                gridView.setAdapter(gridviewAdapter);

                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                       // arraynames is indexed in the reversed order that the adapter was given,
                       // so position maps straight to the folder name.
                       clickeditemfinalpublic = arraynames[position];
                        getPodcastTablenew(clickeditemfinalpublic);



                    }

                });

                // The grid is built once; removing the callback and setting the flag stops both
                // the pending runnable and later SetPodcastTable calls from building it again.
                podseekhandler.removeCallbacks(podseekrunnable);
                bPodSeekRunnable = true;

            }

        }

    }

    /*
     * Shows the podcast screen: when the state and audio flags are set, setValueTestnew either shows
     * an alert for an empty list and goes back to the main grid view, or inflates a table with one row
     * and play button per entry of listItemsnew. Playback state lives in shared fields: the single
     * MediaPlayer, the stall counters iProgressCount and iPrevProgressValue, and myHandler, which
     * reposts a progress runnable every 100 ms while audio plays. Pressing a row button releases any
     * current player and relabels every row. It then starts a background thread that builds a stream
     * URL from clickeditemfinalpublic and the row's tag, prepares and starts a new player, and hands
     * progress updates to the handler. The separate pause button toggles that same player and restarts
     * the progress loop.
     */
    /**
     * The podcast playback state is kept in instance fields, so the listeners and runnables created
     * inside setValueTestnew all read and write the same player, counters and handler, not copies of
     * their own.
     */

    /**
     * Builds the audio or video podcast view according to bAudioPodcast, provided bstatenew is
     * true. On the audio path it always ends by removing the podseek callback and setting
     * bPodSeekRunnablenew.
     */
    public void setValueTestnew()
    {
        if(bstatenew == true)
        {
            if(bAudioPodcast == true)
            {
                // An empty list shows an informational alert instead of an empty table.
                if(listItemsnew.size() == 0)
                {
                    AlertDialog.Builder builder = new AlertDialog.Builder(jAppContext);
                    builder.setTitle("जानकारी");
                    builder.setMessage("पॉडकास्ट में कोई फाइल नहीं है");
                    //sets an icon
                    builder.setIcon(R.drawable.logo);
                    //set an ok button.
                    builder.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        // Confirming the alert hides the action bar and its title and puts
                        // gridViewmain back, so the user returns to the main grid. This assumes
                        // getSupportActionBar returns a bar.
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                            ActionBar actionBar = getSupportActionBar();
                            actionBar.setDisplayShowTitleEnabled(false);
                            actionBar.hide();
                            setContentView(gridViewmain);
                        }
                    });
                    AlertDialog alert = builder.create();
                    alert.show();
                    // Done in both audio branches, so after this method the podseek runnable is
                    // not left queued by it.
                    podseekhandlernew.removeCallbacks(podseekrunnablenew);
                    bPodSeekRunnablenew = true;
                }
                else
                {
                    audiopodcastcheck=true;
                    // The table layout is inflated with no parent and then made the content view.
                    // Every findViewById below resolves against it, so this must come before any
                    // lookup.
                    LayoutInflater jPodCastInflate = (LayoutInflater)jAppContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    podcasttableView = jPodCastInflate.inflate(R.layout.activity_podcasttable, null);
                    setContentView(podcasttableView);
                    final LinearLayout songnametbl = (LinearLayout) findViewById(R.id.songnamelayout);
                    // The song-name strip stays hidden until a row starts playback.
                    songnametbl.setVisibility(LinearLayout.GONE);
                    // Resetting the stall counters stops a count left over from earlier playback
                    // from showing the wait dialog at once.
                    iProgressCount=0;
                    iPrevProgressValue=0;
                    // One wait dialog is shared by every row and both progress loops. It is shown
                    // when a row starts loading or when playback stalls, and dismissed after
                    // loading or when the position moves again.
                    final ProgressDialog jProgressDialog = new ProgressDialog(this);
                    jProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
                    jProgressDialog.setTitle("कृपया प्रतीक्षा करें");
                    jProgressDialog.setMessage("लोड हो रहा है.......");
                    jProgressDialog.dismiss();
                    final TableLayout layout1 = (TableLayout) findViewById(R.id.podcasttablelayout);
                    // Progress loop used after resuming with the pause button. Each run reads the
                    // position, updates the stall counter, the seek bar and both time labels, then
                    // reposts itself. It reposts only while the player exists and is playing, so a
                    // pause, completion or release ends the loop on its next tick.
                    final Runnable UpdatePodSongTimemain = new Runnable()
                    {
                        public void run() {
                            if (mjMediaPlayerInstance != null && mjMediaPlayerInstance.isPlaying()) {
                                final int jCurrent = mjMediaPlayerInstance.getCurrentPosition();
                                // Stall detection. While the position is unchanged the counter
                                // climbs from 0 to 10; the next unchanged tick shows the dialog
                                // and parks the counter at 11, roughly 1.1 s after the stall
                                // began. The first tick with a new position dismisses the dialog
                                // if the counter is parked, then resets it to 0.
                                if(iPrevProgressValue != jCurrent)
                                {
                                    if(iProgressCount==11)
                                    {
                                        jProgressDialog.dismiss();
                                    }
                                    iProgressCount = 0;
                                }
                                else
                                {
                                    if(iProgressCount == 10)
                                    {
                                        jProgressDialog.show();
                                        iProgressCount = 11;
                                    }
                                    else if(iProgressCount == 11)
                                    {
                                    }
                                    else
                                    {
                                        iProgressCount++;
                                    }
                                }
                                iPrevProgressValue = jCurrent;
                                int finalTime = mjMediaPlayerInstance.getDuration();
                                SeekBar jReportProgressView=(SeekBar)findViewById(R.id.podReportProgress);
                                // The seek bar works in whole seconds, matching the max set from
                                // duration/1000 when loading; for example, 125400 ms gives
                                // progress 125.
                                jReportProgressView.setProgress((int) jCurrent/1000);
                                TextView v=(TextView)findViewById(R.id.startTime);
                                // Hours appear only from one hour up, and minutes and seconds are
                                // remainders. For 3725000 ms: 1 hour, 62-60=2 minutes, 3725-3720=5
                                // seconds, giving "01 : 02 : 05 ". For 125400 ms the result is "02
                                // : 05 ".
                                if (TimeUnit.MILLISECONDS.toHours((long) jCurrent) > 0)
                                {
                                    String hms = String.format("%02d : %02d : %02d ",
                                            TimeUnit.MILLISECONDS.toHours((long) jCurrent),
                                            TimeUnit.MILLISECONDS.toMinutes((long) jCurrent) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours((long) jCurrent)),
                                            TimeUnit.MILLISECONDS.toSeconds((long) jCurrent) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) jCurrent)));
                                    v.setText(hms);
                                }
                                else
                                {
                                    String hms = String.format("%02d : %02d ",
                                            TimeUnit.MILLISECONDS.toMinutes((long) jCurrent),
                                            TimeUnit.MILLISECONDS.toSeconds((long) jCurrent) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) jCurrent)));
                                    v.setText(hms);
                                }
                                TextView v1=(TextView)findViewById(R.id.endTime);
                                // The total duration uses the same formatting, so both labels
                                // switch to the hour form independently.
                                if (TimeUnit.MILLISECONDS.toHours((long) finalTime) > 0)
                                {
                                    String hms = String.format("%02d : %02d : %02d ",
                                            TimeUnit.MILLISECONDS.toHours((long) finalTime),
                                            TimeUnit.MILLISECONDS.toMinutes((long) finalTime) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours((long) finalTime)),
                                            TimeUnit.MILLISECONDS.toSeconds((long) finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime)));
                                    v1.setText(hms);
                                }
                                else
                                {
                                    String hms = String.format("%02d : %02d ",
                                            TimeUnit.MILLISECONDS.toMinutes((long) finalTime),
                                            TimeUnit.MILLISECONDS.toSeconds((long) finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime)));
                                    v1.setText(hms);
                                }
                                // Reposting from inside run keeps the loop alive only while the
                                // outer playing check holds.
                                myHandler.postDelayed(this, 100);
                            }
                        }
                    };
                    // The pause button toggles the shared player. It stays hidden until a row
                    // starts playback.
                    final ImageButton pauseBtnpod = (ImageButton)findViewById(R.id.pauseBtnPodcast);
                    pauseBtnpod.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Pausing keeps the position. Resuming must post the loop again,
                            // because it stopped reposting once isPlaying turned false.
                            if(mjMediaPlayerInstance!=null)
                            {
                                if(mjMediaPlayerInstance.isPlaying())
                                {
                                    mjMediaPlayerInstance.pause();
                                    pauseBtnpod.setImageResource(R.drawable.play);
                                }
                                else
                                {
                                    mjMediaPlayerInstance.start();
                                    myHandler.postDelayed(UpdatePodSongTimemain, 100);
                                    pauseBtnpod.setImageResource(R.drawable.stop);
                                }

                            }
                        }
                    });
                    pauseBtnpod.setVisibility(ImageButton.GONE);
                    // One row per list entry. The row id is the list index and the tag is the raw
                    // file name, and the click handler reads both back. Rows are added in list
                    // order, so a row's child index in the table equals its id.
                    for (int i = 0; i < listItemsnew.size(); i++) {

                        final TableRow row= new TableRow(this);
                        row.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT,3.0f));
                        row.setPadding(0, 1, 0, 0);
                        row.setOrientation(TableRow.HORIZONTAL);
                        row.setBackgroundResource(R.drawable.row1);
                        row.setWeightSum(3.0f);
                        TextView TVtableimagepod = new TextView(this);
                        TVtableimagepod.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT,2.0f));
                        String itemString=listItemsnew.get(i).toString();
                        row.setId(i);
                        row.setTag(itemString);
                        String finalItemPath=itemString;
                        // Display name: a trailing 'x' is dropped; otherwise the last four
                        // characters are removed as a dot and extension, so names must then have
                        // at least four characters. For example, "news.mp3" becomes "news" and
                        // "news.mp3x" becomes "news.mp3".
                        if(finalItemPath != null && finalItemPath.length() > 0  && finalItemPath.charAt(finalItemPath.length()-1) == 'x')
                        {
                            finalItemPath = finalItemPath.substring(0, finalItemPath.length() - 1);
                        }
                        else
                        {
                            int dotPos = finalItemPath.length() - 4; //strip the dot and a 3-letter extension
                            finalItemPath = finalItemPath.substring(0, dotPos);
                        }
                        TVtableimagepod.setText(finalItemPath);
                        TVtableimagepod.setTextSize(13);
                        TVtableimagepod.setTextColor(Color.parseColor("#000000"));
                        TVtableimagepod.setPadding(15,0,0,1);
                        row.addView(TVtableimagepod);
                        // Even and odd rows get different backgrounds, replacing the row1
                        // background set when the row was created.
                        if(i % 2 == 0)
                        {
                            row.setBackgroundResource(R.drawable.row3);
                        }
                        else
                        {
                            row.setBackgroundResource(R.drawable.row1);
                        }
                        //button
                        Button btnTagpod = new Button(this);
                        // With a row weight sum of 3, the name takes weight 2 and the button
                        // weight 1.
                        btnTagpod.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.WRAP_CONTENT,TableRow.LayoutParams.WRAP_CONTENT,1.0f));
                        btnTagpod.setBackgroundResource(R.drawable.buttonim2);
                        btnTagpod.setText("चलाएँ");
                        btnTagpod.setTextSize(10);
                        btnTagpod.setTextColor(Color.parseColor("#000000"));
                        row.addView(btnTagpod);
                        layout1.addView(row);
                        // Each row button has its own handler holding its own progress runnable,
                        // which the loading thread schedules once playback has started.
                        btnTagpod.setOnClickListener(new View.OnClickListener() {
                            //this runnable thread will update the count of minutes & seconds for audio file
                            Runnable UpdatePodSongTime = new Runnable()
                            {
                                // Same tick logic as the resume loop: stall counter, seek bar in
                                // seconds, and both time labels, reposting every 100 ms while
                                // playing.
                                public void run() {
                                    if (mjMediaPlayerInstance != null && mjMediaPlayerInstance.isPlaying()) {
                                        int jCurrent = mjMediaPlayerInstance.getCurrentPosition();
                                        if(iPrevProgressValue != jCurrent)
                                        {
                                            if(iProgressCount==11)
                                            {
                                                jProgressDialog.dismiss();
                                            }
                                            iProgressCount = 0;
                                        }
                                        else
                                        {
                                            if(iProgressCount == 10)
                                            {
                                                jProgressDialog.show();
                                                iProgressCount = 11;
                                            }
                                            else if(iProgressCount == 11)
                                            {
                                            }
                                            else
                                            {
                                                iProgressCount = iProgressCount + 1;
                                            }
                                        }
                                        iPrevProgressValue = jCurrent;
                                        int finalTime = mjMediaPlayerInstance.getDuration();
                                        SeekBar jReportProgressView=(SeekBar)findViewById(R.id.podReportProgress);
                                        jReportProgressView.setProgress((int) jCurrent/1000);
                                        TextView v=(TextView)findViewById(R.id.startTime);
                                        if (TimeUnit.MILLISECONDS.toHours((long) jCurrent) > 0)
                                        {
                                            String hms = String.format("%02d : %02d : %02d ",
                                                    TimeUnit.MILLISECONDS.toHours((long) jCurrent),
                                                    TimeUnit.MILLISECONDS.toMinutes((long) jCurrent) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours((long) jCurrent)),
                                                    TimeUnit.MILLISECONDS.toSeconds((long) jCurrent) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) jCurrent)));
                                            v.setText(hms);
                                        }
                                        else
                                        {
                                            String hms = String.format("%02d : %02d ",
                                                    TimeUnit.MILLISECONDS.toMinutes((long) jCurrent),
                                                    TimeUnit.MILLISECONDS.toSeconds((long) jCurrent) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) jCurrent)));
                                            v.setText(hms);
                                        }

                                        TextView v1=(TextView)findViewById(R.id.endTime);
                                        if (TimeUnit.MILLISECONDS.toHours((long) finalTime) > 0)
                                        {
                                            String hms = String.format("%02d : %02d : %02d ",
                                                    TimeUnit.MILLISECONDS.toHours((long) finalTime),
                                                    TimeUnit.MILLISECONDS.toMinutes((long) finalTime) - TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours((long) finalTime)),
                                                    TimeUnit.MILLISECONDS.toSeconds((long) finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime)));
                                            v1.setText(hms);
                                        }
                                        else
                                        {
                                            String hms = String.format("%02d : %02d ",
                                                    TimeUnit.MILLISECONDS.toMinutes((long) finalTime),
                                                    TimeUnit.MILLISECONDS.toSeconds((long) finalTime) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes((long) finalTime)));
                                            v1.setText(hms);
                                        }
                                        myHandler.postDelayed(this, 100);
                                    }
                                }
                            };
                            // Any existing player is always torn down first (stopped if playing,
                            // released, set to null) and the progress display reset, so at most
                            // one player ever exists. The pressed button's current label then
                            // decides whether to start this row or just stop.
                            public void onClick(View v) {
                                if(mjMediaPlayerInstance!=null)
                                {
                                    if(mjMediaPlayerInstance.isPlaying())
                                    {
                                        mjMediaPlayerInstance.stop();
                                    }
                                    mjMediaPlayerInstance.release();
                                    mjMediaPlayerInstance=null;
                                    SeekBar jReportProgressView=(SeekBar)findViewById(R.id.podReportProgress);
                                    jReportProgressView.setProgress(0);
                                    TextView v3=(TextView)findViewById(R.id.startTime);
                                    TextView v4=(TextView)findViewById(R.id.endTime);
                                    v3.setText("00:00");
                                    v4.setText("00:00");
                                    TextView  jTextViewSongName=(TextView)findViewById(R.id.jpodsong);
                                    jTextViewSongName.setText("");
                                }
                                // The button's parent row gives the list index through its id and
                                // the file name through its tag.
                                final TableRow jTableRowmain=(TableRow)v.getParent();
                                int jjj=jTableRowmain.getId();
                                final String jSelectedSong=jTableRowmain.getTag().toString();
                                final Button jBtn = (Button)v;
                                String jBtnnamepod=jBtn.getText().toString();
                                TableLayout  layout=(TableLayout)findViewById(R.id.podcasttablelayout);
                                final SeekBar jReportFileProgressBar =(SeekBar)findViewById(R.id.podReportProgress);
                                // Walks every row by index: all other rows go back to the idle
                                // label, and only the pressed row is toggled. This relies on the
                                // table's children being exactly the rows added above, in order.
                                for(int i=0;i<listItemsnew.size();i++)
                                {
                                    TableRow row1= (TableRow) layout.getChildAt(i);
                                    Button childbtnObj=(Button) row1.getChildAt(1);
                                    if (i !=jjj )
                                    {
                                        childbtnObj.setText("चलाएँ");
                                    }
                                    else
                                    {
                                        // The idle label means start: show the pause button and
                                        // wait dialog, relabel the button, show the scrolling
                                        // name, then load on a background thread. Any other label
                                        // means the row was playing; its player was already
                                        // released above, so only the controls are hidden.
                                        if(jBtnnamepod.equals("चलाएँ"))
                                        {
                                            pauseBtnpod.setVisibility(ImageButton.VISIBLE);
                                            pauseBtnpod.setImageResource(R.drawable.stop);
                                            jProgressDialog.show();
                                            childbtnObj.setText("रोके");
                                            final TextView  jTextViewtest =(TextView)findViewById(R.id.jpodsong);
                                            String simpletest;
                                            // Uses the same name trimming as the row text, so the
                                            // strip shows what the row shows.
                                            if(jSelectedSong != null && jSelectedSong.length() > 0  && jSelectedSong.charAt(jSelectedSong.length()-1) == 'x')
                                            {
                                                simpletest=jSelectedSong.substring(0, jSelectedSong.length() - 1);
                                            }
                                            else
                                            {
                                                int dotPos = jSelectedSong.length() - 4; //strip the dot and a 3-letter extension
                                                simpletest = jSelectedSong.substring(0, dotPos);
                                            }
                                            jTextViewtest.setText(simpletest);
                                            String jItemtouName=simpletest;
                                            // The display name is inserted into the marquee HTML
                                            // as is and loaded into the WebView strip.
                                            String dataStr = "<html><FONT color='Yellow' FACE='Arial' size = '2'><marquee behavior='scroll' direction='left' scrollamount=5> "+jItemtouName+"</marquee></FONT></html>";
                                            final WebView webtextsamll=(WebView) findViewById(R.id.webMediapod);
                                            webtextsamll.setBackgroundColor(0x00000000);
                                            String mimeType = "text/html";
                                            String encoding = "utf-8";
                                            webtextsamll.loadData(dataStr, mimeType, encoding);
                                            webtextsamll.setBackgroundColor(0x00000000);
                                            webtextsamll.loadData(dataStr, mimeType, encoding);
                                            webtextsamll.setVisibility(WebView.VISIBLE);
                                            songnametbl.setVisibility(LinearLayout.VISIBLE);
                                            // Loading runs off the main thread because prepare()
                                            // blocks until the network stream is ready.
                                            runnable=new Runnable()
                                            {
                                                @Override
                                                public void run()
                                                {
                                                    String jKisanSong=jSelectedSong;
                                                    // Any whitespace becomes %20 in both the file name
                                                    // and the folder. For example, "rabi crop.mp3"
                                                    // becomes "rabi%20crop.mp3". Rewriting the folder
                                                    // field repeatedly gives the same result, since the
                                                    // encoded form has no whitespace left.
                                                    jKisanSong=jKisanSong.replaceAll("\\s", "%20");
                                                    clickeditemfinalpublic = clickeditemfinalpublic.replaceAll("\\s", "%20");
                                                    String hu="https://media.example/Podcast/BiharKrishiPodcast/archives/Audio/"+clickeditemfinalpublic+"/"+jKisanSong;
                                                    // The new player goes into the shared field before
                                                    // the listeners are attached, so the pause button
                                                    // and the progress loops act on it. This thread
                                                    // keeps its own reference, since a press on the UI
                                                    // thread may release and clear the field meanwhile.
                                                    final MediaPlayer player = new MediaPlayer();
                                                    mjMediaPlayerInstance = player;
                                                    player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                                                        @Override
                                                        public void onPrepared(MediaPlayer mp) {
                                                            new Intent().setAction("seekComplete");
                                                        }
                                                    });

                                                    // On completion it repeats the teardown a new press
                                                    // does, restores this row's button to the idle
                                                    // label, and hides the name strip and WebView. The
                                                    // screen then looks as it did before the press.
                                                    player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                                                        @Override
                                                        public void onCompletion(MediaPlayer mp) {
                                                            if (mjMediaPlayerInstance!=null) {
                                                                if (mjMediaPlayerInstance.isPlaying()) {
                                                                    mjMediaPlayerInstance.stop();

                                                                }
                                                                mjMediaPlayerInstance.release();
                                                                mjMediaPlayerInstance = null;
                                                                SeekBar jReportProgressView=(SeekBar)findViewById(R.id.podReportProgress);
                                                                TextView v3=(TextView)findViewById(R.id.startTime);
                                                                TextView v4=(TextView)findViewById(R.id.endTime);
                                                                jReportProgressView.setProgress(0);
                                                                v3.setText("00:00");
                                                                v4.setText("00:00");
                                                                jBtn.setText("चलाएँ");
                                                                TextView  jTextViewSongName=(TextView)findViewById(R.id.jpodsong);
                                                                jTextViewSongName.setText("");
                                                                WebView webtextsamll=(WebView) findViewById(R.id.webMediapod);
                                                                webtextsamll.setBackgroundColor(0x00000000);
                                                                String dataStr = "<html><FONT color='#ffffff' FACE='Arial' size = '2'><marquee behavior='scroll' direction='left' scrollamount=5> </marquee></FONT></html>";
                                                                String mimeType = "text/html";
                                                                String encoding = "utf-8";
                                                                webtextsamll.loadData(dataStr, mimeType, encoding);
                                                                webtextsamll.setBackgroundColor(0x00000000);
                                                                webtextsamll.loadData(dataStr, mimeType, encoding);
                                                                webtextsamll.setVisibility(WebView.GONE);
                                                                songnametbl.setVisibility(LinearLayout.GONE);
                                                            }
                                                        }
                                                    });

                                                    // The data source is set, then prepare must finish
                                                    // before start and getDuration. On IOException, or
                                                    // IllegalStateException when a press released the
                                                    // player meanwhile, the stack trace is printed and
                                                    // the player is left unstarted.
                                                    try
                                                    {
                                                        player.setDataSource(hu);
                                                        player.prepare();
                                                        player.start();
                                                        // The seek bar max is in seconds, so seeking and
                                                        // progress updates both convert by 1000.
                                                        jReportFileProgressBar.setMax(player.getDuration()/1000);
                                                    }
                                                    catch (IOException | IllegalStateException e)
                                                    {
                                                        e.printStackTrace();
                                                    }
                                                    // Dismissed whether loading succeeded or failed.
                                                    jProgressDialog.dismiss();
                                                    jReportFileProgressBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener()
                                                    {
                                                        @Override
                                                        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
                                                        {
                                                            // Only user drags seek, converting seconds back to
                                                            // milliseconds; progress set by the loops arrives
                                                            // with fromUser false and does not seek. For
                                                            // example, dragging to 90 seeks to 90000 ms.
                                                            if( mjMediaPlayerInstance!=null && fromUser == true )
                                                            {
                                                                mjMediaPlayerInstance.seekTo(progress*1000);
                                                            }
                                                        }
                                                        @Override
                                                        public void onStartTrackingTouch(SeekBar seekBar)
                                                        {
                                                        }
                                                        @Override
                                                        public void onStopTrackingTouch(SeekBar seekBar)
                                                        {
                                                        }
                                                    });
                                                    // Starts this row's progress loop. If start failed,
                                                    // its first run sees the player not playing and does
                                                    // not repost.
                                                    myHandler.postDelayed(UpdatePodSongTime, 100);
                                                }
                                            };
                                            new Thread(runnable).start();
                                        }
                                        else
                                        {
                                            // Stop path: the player was already released at the
                                            // top of onClick, so only the controls and name strip
                                            // are hidden.
                                            pauseBtnpod.setVisibility(ImageButton.GONE);
                                            childbtnObj.setText("चलाएँ");
                                            LinearLayout startlayout=(LinearLayout)findViewById(R.id.songnamelayout);
                                            WebView webtextsamll=(WebView) findViewById(R.id.webMediapod);
                                            webtextsamll.setVisibility(WebView.GONE);
                                            startlayout.setVisibility(LinearLayout.GONE);
                                        }
                                    }

                                }

                            }
                        });
                    }
                    // Reached after every row is built, so the podseek callback is gone whenever
                    // the table is on screen.
                    podseekhandlernew.removeCallbacks(podseekrunnablenew);
                    bPodSeekRunnablenew = true;
                }

            }
            else
            {
                // Any non-audio podcast goes to setVideoPodcastTable, still only when bstatenew is
                // true.
                setVideoPodcastTable();
            }
        }

    }

    /*
     * Builds a two-column table of video podcast entries from the shared static list. Each row shows a
     * trimmed file name and a play/stop toggle button. An empty list instead shows an info alert whose
     * OK button returns to the main grid view. Row ids are list indices and row tags hold the raw
     * entry, so the click handler can find the pressed entry and build the stream URI from the shared
     * folder field plus that entry. Both branches end by removing the pending seek callback and
     * setting bPodSeekRunnablenew.
     */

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
            videoView = findViewById(R.id.videoView);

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
									if (mjMediaPlayerInstance != null) {
										if (mjMediaPlayerInstance.isPlaying()) {
											int iCurrentPosition = mjMediaPlayerInstance.getCurrentPosition();

											// Show the wait dialog while the position stays unchanged
											if (iPrevProgressValue != iCurrentPosition) {
												if (iProgressCount == 11) {
													jProgressDialog.dismiss();
												}
												iProgressCount = 0;
											} else {
												if (iProgressCount == 10) {
													jProgressDialog.show();
													iProgressCount = 11;
												} else if (iProgressCount != 11) {
													iProgressCount++;
												}
											}
											iPrevProgressValue = iCurrentPosition;

											final int iDuration = mjMediaPlayerInstance.getDuration();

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
                        } catch (IllegalStateException | IOException e) {
                            e.printStackTrace();
                            // Nothing is recording, so the screen goes back to idle and the next tap
                            // records again instead of stopping a recorder that never started.
                            myChronometer.stop();
                            buttonStart.setImageResource(R.drawable.re);
                            bbuttonStart = false;
                            return;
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
                        // The recording could not be opened, so no preview starts and the next tap
                        // tries again.
                        bbuttonplay = false;
                        mediaPlayer.release();
                        mediaPlayer = null;
                        return;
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
                    // The preview reads the recording where it now is.
                    AudioSavePathInDevice = mypath.getPath();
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
    public String CreateRandomAudioFileName(int length) {
        StringBuilder stringBuilder = new StringBuilder(length);
        int i = 0;
        while (i < length) {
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
                    RequestPermissionCode33);

        } else {
            ActivityCompat.requestPermissions(MainActivity.this, new
                            String[]{WRITE_EXTERNAL_STORAGE, RECORD_AUDIO},
                    RequestPermissionCode);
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
                    RequestStoragePermissionCodefor33);
        } else {
            ActivityCompat.requestPermissions(this,
                    new String[]{WRITE_EXTERNAL_STORAGE},
                    RequestStoragePermissionCodeforlessthan33);
        }
    }

    /*
     * Drives the app's main screen by swapping the activity's content view among the home, contact-us
     * and podcast grid layouts, and answers permission results with a toast. OpenPodcastbothForm wires
     * the audio and video podcast buttons. Each builds a thumbnail grid from rows in shared lists, and
     * tapping a folder passes its name to DisplayAudPodTable or DisplayVidPodTable. The audio screen
     * adds a bottom bar that switches among category, trending, recent and top-rated views.
     * DisplayAudPodCategoryTableData rebuilds the category grid and reattaches playback controls.
     * Inflated views are kept in static fields and reused when returning home, and several handlers
     * need jAppContext to be set beforehand.
     */

    /**
     * Every recognised request code gets a toast, and unknown codes are ignored. A grant needs
     * every checked slot to equal PERMISSION_GRANTED, so with code 33 and results {GRANTED,
     * DENIED} the toast reads "Permission Denied".
     */
    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode , permissions , grantResults);

        // The length guard only proves index 0 exists. Codes 33 and 1 also read index 1, so they
        // expect two results back.
        if (requestCode == RequestPermissionCode33 && grantResults.length > 0){
            boolean readexternalstoragepermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean writeexternalstoragepermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            if (readexternalstoragepermission && writeexternalstoragepermission) {

                Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_LONG).show();

            }
        }
        if (requestCode == RequestPermissionCode && grantResults.length > 0){
            boolean readexternalstoragepermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean writeexternalstoragepermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            if (readexternalstoragepermission && writeexternalstoragepermission) {

                Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_LONG).show();

            }
        }
        // Codes 34, 32 and 22 each check a single result, at index 0.
        if (requestCode == RequestStoragePermissionCodefor33 && grantResults.length > 0){
            boolean readnotificationpermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (readnotificationpermission ) {

                Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_LONG).show();

            }
        }
        if (requestCode == RequestStoragePermissionCodeforlessthan33 && grantResults.length > 0){
            boolean accesslocationpermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (accesslocationpermission ) {

                Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_LONG).show();

            }
        }
        if (requestCode == 22 && grantResults.length > 0){
            boolean notification=grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (notification){
                Toast.makeText(this, "Notification Permission Granted", Toast.LENGTH_LONG).show();
            }else {
                Toast.makeText(this, "Notification Permission Denied", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Replaces the whole screen with a freshly inflated contact layout. Its home button restores
     * mainView and shows the action bar again with its title hidden.
     */
    private void OpenContactUsInfo(){
        jAppContext = this;
        LayoutInflater layoutInflater
                = (LayoutInflater)getSystemService(LAYOUT_INFLATER_SERVICE);
        contactView = layoutInflater.inflate(R.layout.activity_contactus, null);
        setContentView(contactView);
        TextView contactdetail = (TextView) findViewById(R.id.contactDetail);
        // setMovementMethod replaces any earlier method, so only the LinkMovementMethod set on the
        // next line stays active.
        contactdetail.setMovementMethod(new ScrollingMovementMethod());
        contactdetail.setMovementMethod(LinkMovementMethod.getInstance());
        ImageButton imageButton = (ImageButton) findViewById(R.id.buttonhome1);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The view is switched first and the action bar is restored after, since
                // getSupportActionBar is assumed non-null here.
                setContentView(mainView);
                ActionBar actionBar;
                actionBar = MainActivity.this.getSupportActionBar();
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.show();
            }
        });


    }


    /**
     * Attaches listeners to buttons in the current layout, so the layout holding jAudioPodcast,
     * jVideoPodcast and buttonhome3 must already be the content view.
     */
    private void OpenPodcastbothForm(){
        ImageButton audiopodcast = (ImageButton) findViewById(R.id.jAudioPodcast);
        ImageButton videopodcast = (ImageButton) findViewById(R.id.jVideoPodcast);
        audiopodcast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Only if at least one of the four lists is empty are the four fetches started.
                // The grid below is built from whatever the lists hold at this moment.
                if(PodDetailsArray.isEmpty() || AudPodDataTrendingDetailsArray.isEmpty() || AudPodDataRecentDetailsArray.isEmpty()|| AudPodDataTopRatedDetailsArray.isEmpty()) {
                    new FetchAudioPodcastCategoryData().start();
                    new FetchAudioPodcastTrendingTabData().start();
                    new FetchAudioPodcastRecentTabData().start();
                    new FetchAudioPodcastTopRatedTabData().start();
                }


                // The dialog does not stop the handler, so an empty grid is still built behind it.
                // Pressing OK closes the dialog and goes to the radio view.
                if (PodDetailsArray.size()==0){
                    AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.jAppContext);
                    alert.setTitle("Information");
                    alert.setMessage("No folders are in podcast");
                    alert.setIcon( R.drawable.logo);
                    alert.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            SetContentViewRadio();
                        }
                    });

                    AlertDialog alert1 = alert.create();

                    alert1.show();
                }
                String name[] = new String [PodDetailsArray.size()];
                String actual_folder_names[] = new String [PodDetailsArray.size()];
                String fileName[] = new String [PodDetailsArray.size()];
                String iconUrl[] = new String [PodDetailsArray.size()];

                // Example of the naming rule: a row with folder "Crop Tips" and a display name of
                // "   " trims to empty, so the tile shows "Crop Tips", while the actual folder
                // name is always kept for the tap handler.
                for (int k=0;k<PodDetailsArray.size();k++){
                    String foldername=PodDetailsArray.get(k).get(1);
                    String display_name_folder=PodDetailsArray.get(k).get(3);
                    String filanamepod=PodDetailsArray.get(k).get(2);
                    actual_folder_names[k]=foldername;
                    if(display_name_folder.trim().isEmpty()) {
                        name [k] = foldername;
                    }else {
                        name[k] = display_name_folder;
                    }
                    fileName[k] = filanamepod;
                    // The thumbnail URL is a fixed archive base, then folder, then file. Spaces
                    // are then turned into %20, so "Crop Tips/a b.jpg" becomes
                    // "Crop%20Tips/a%20b.jpg".
                    iconUrl[k] ="https://s3.amazonaws.com/atcwebportal/Podcast/BiharKrishiPodcast/archives/Audio/"+foldername+"/"+filanamepod;
                    iconUrl[k] = iconUrl[k].replaceAll(" ", "%20");
                }
                LayoutInflater layoutInflater
                        = (LayoutInflater)jAppContext
                        .getSystemService(LAYOUT_INFLATER_SERVICE);
                // gridViewmain is overwritten with each build, so later findViewById calls on it
                // reach only the newest grid.
                gridViewmain = layoutInflater.inflate(R.layout.gridviewmainaudio, null);
                setContentView(gridViewmain);

                bottom_podcast_nav = (BottomNavigationView) findViewById(R.id.bottom_podcast);
                // The category item is selected before the listener is attached, so this call
                // cannot trigger the new listener and rebuild the grid.
                bottom_podcast_nav.setSelectedItemId(R.id.category);
                bottom_podcast_nav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        switch (item.getItemId()){
                            case R.id.category :
                                DisplayAudPodCategoryTableData();

                                return true;
                            case R.id.trending :

                                    DisplayAudPodTrendingTableData();

                                return true;
                            case R.id.recent :

                                    DisplayAudPodRecentTableData();

                                return true;
                            case R.id.top_rated :
                                    DisplayAudPodTopRatedTableData();



                                return true;
                            default:
                                return false;

                        }
                    }
                });
                ImageButton jimagebutton = (ImageButton) findViewById(R.id.radio_icon);
                jimagebutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Playback is stopped before leaving the podcast screen, and the per-tab
                        // playing sets are cleared so no tab still reports a song as playing.
                        stopAndReleaseMediaPlayer();
                        SetContentViewRadio();
                        trendingPlayingSongs.clear();
                        recentPlayingSongs.clear();
                        topRatedPlayingSongs.clear();
                        folderPlayingSongs.clear();

                    }
                });

                gridView =  (GridView) gridViewmain.findViewById(R.id.gridView);
                gridviewAdapter = new GridviewAdapter(MainActivity.this, iconUrl, name);
                gridView.setAdapter(gridviewAdapter);

                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                        // Positions match the array order built above, so the tap maps straight to
                        // the real folder name, not the display name.
                        clickeditemaudpod = actual_folder_names[position];

                        DisplayAudPodTable(clickeditemaudpod);

                    }
                });

                // The podcast grid has its own header, so the action bar is hidden here and shown
                // again by the home buttons.
                ActionBar mActionBar = getSupportActionBar();
                if (mActionBar != null) {

                    mActionBar.hide();
                }

            }
        });

        videopodcast.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // As with audio, execution continues after the dialog, and an empty video grid is
                // built.
                if (VideoPodCatDetailsArray.size()==0){
                    AlertDialog.Builder alert = new AlertDialog.Builder(MainActivity.jAppContext);
                    alert.setTitle("Information");
                    alert.setMessage("No folders are in podcast");
                    alert.setIcon( R.drawable.logo);
                    alert.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.cancel();
                            SetContentViewRadio();
                        }
                    });

                    AlertDialog alert1 = alert.create();

                    alert1.show();
                }

                // Video tiles show the folder name directly; there is no display-name fallback as
                // there is for audio.
                String videofoldername[] = new String [VideoPodCatDetailsArray.size()];
                String vidpodFileName[] = new String [VideoPodCatDetailsArray.size()];
                String videoiconUrl[] = new String [VideoPodCatDetailsArray.size()];

                for (int k=0;k<VideoPodCatDetailsArray.size();k++){
                    videofoldername [k]=VideoPodCatDetailsArray.get(k).get(1);
                    vidpodFileName[k]=VideoPodCatDetailsArray.get(k).get(2);
                    videoiconUrl[k] ="https://s3.amazonaws.com/atcwebportal/Podcast/BiharKrishiPodcast/archives/Video/"+videofoldername[k]+"/"+vidpodFileName[k];
                    videoiconUrl[k] = videoiconUrl[k].replaceAll(" ", "%20");

                }
                LayoutInflater layoutInflater
                        = (LayoutInflater)jAppContext
                        .getSystemService(LAYOUT_INFLATER_SERVICE);
                gridViewmain = layoutInflater.inflate(R.layout.gridviewmain, null);
                setContentView(gridViewmain);


                gridView =  (GridView) gridViewmain.findViewById(R.id.gridView);

                gridviewAdapter = new GridviewAdapter(MainActivity.this, videoiconUrl, videofoldername);
                gridView.setAdapter(gridviewAdapter);


                // The video radio icon goes back to the radio view and starts two video fetches.
                // It does not stop the media player or clear the playing sets.
                ImageButton jimagebutton = (ImageButton) findViewById(R.id.radio_icon_video);
                jimagebutton.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        SetContentViewRadio();
                        new FetchVideoPodcastCategoryData().start();
                        new FetchVideoPodcastTrendingTabData().start();

                    }
                });
                gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    @Override
                    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {

                        clickeditemvidpod = videofoldername[position];
                        DisplayVidPodTable(clickeditemvidpod);

                    }
                });

            }
        });

        // The home button restores mainView, which must have been set up earlier because it is
        // reused rather than inflated again.
        ImageButton imageButton = (ImageButton) findViewById(R.id.buttonhome3);
        imageButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                ActionBar actionBar;
                actionBar = MainActivity.this.getSupportActionBar();

                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.show();

                setContentView(mainView);

            }
        });

    }

    /**
     * Rebuilds the audio category screen from PodDetailsArray the same way the audio button does,
     * then hooks the playback controls back up. It is called when the category item is picked from
     * the bottom bar on another audio tab.
     */
    public void DisplayAudPodCategoryTableData() {
        // Pending callbacks are removed first so no update queued for the old layout runs against
        // views that are about to be replaced.
        myHandler.removeCallbacksAndMessages(null);


        String name [] = new String [PodDetailsArray.size()];
        String actual_folder_names[] = new String [PodDetailsArray.size()];
        String fileName [] = new String [PodDetailsArray.size()];
        String iconUrl [] = new String [PodDetailsArray.size()];

        for (int k=0;k<PodDetailsArray.size();k++){
            String foldername=PodDetailsArray.get(k).get(1);
            String display_name_folder=PodDetailsArray.get(k).get(3);
            String filanamepod=PodDetailsArray.get(k).get(2);
            actual_folder_names[k]=foldername;

            if(display_name_folder.trim().isEmpty()) {
                name [k] = foldername;
            }else {
                name[k] = display_name_folder;
            }

            fileName [k] = filanamepod;
            iconUrl  [k] ="https://s3.amazonaws.com/atcwebportal/Podcast/BiharKrishiPodcast/archives/Audio/"+foldername+"/"+filanamepod;

            iconUrl[k] = iconUrl[k].replaceAll(" ","%20");

        }



        LayoutInflater layoutInflater
                = (LayoutInflater)jAppContext
                .getSystemService(LAYOUT_INFLATER_SERVICE);
        gridViewmain = layoutInflater.inflate(R.layout.gridviewmainaudio, null);
        setContentView(gridViewmain);

        bottom_podcast_nav = (BottomNavigationView) findViewById(R.id.bottom_podcast);
        bottom_podcast_nav.setSelectedItemId(R.id.category);
        bottom_podcast_nav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                switch (item.getItemId()){
                    // Category is already on screen, so the switch breaks out to the final return
                    // true and reports the item as handled without rebuilding.
                    case R.id.category :
                        // Already showing the category grid
                        break;
                    case R.id.trending :

                            DisplayAudPodTrendingTableData();

                        return true;
                    case R.id.recent :

                            DisplayAudPodRecentTableData();

                        return true;
                    case R.id.top_rated :

                            DisplayAudPodTopRatedTableData();



                        return true;
                    default:
                        return false;

                }
                return true;
            }
        });
        ImageButton jimagebutton = (ImageButton) findViewById(R.id.radio_icon);
        jimagebutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same teardown as on the audio button's grid: stop playback, show the radio view,
                // then clear all four playing sets.
                stopAndReleaseMediaPlayer();
                SetContentViewRadio();
                trendingPlayingSongs.clear();
                recentPlayingSongs.clear();
                topRatedPlayingSongs.clear();
                folderPlayingSongs.clear();
            }
        });


        // Looked up on gridViewmain rather than the activity, so it is the grid of the layout just
        // inflated.
        gridView =  (GridView) gridViewmain.findViewById(R.id.gridView);

            gridviewAdapter = new GridviewAdapter(MainActivity.this, iconUrl, name);

        gridView.setAdapter(gridviewAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                clickeditemaudpod = actual_folder_names[position];

                DisplayAudPodTable(clickeditemaudpod);


            }
        });
        // Runs after setContentView, so the controls are set up against the freshly inflated
        // layout.
        setupMediaControls();
        // Updates restart only when a player exists and is playing, matching the callbacks cleared
        // at the start of this method.
        if(mjMediaPlayerInstance!=null) {
            if (mjMediaPlayerInstance.isPlaying()){
                startUpdateRunnable();
            }
        }

    }

    /*
     * Builds the folder view of the audio podcast screen: from the shared podcast records it keeps
     * those whose category matches a folder name and renders one table row per match. Each row holds a
     * cover image, a title, a star rating, play, like and share buttons, and a description. The rows
     * are built in the same order as the per-folder list, and that list is then handed to the play,
     * like and rate handlers. Pending handler work is dropped first, and progress updates restart only
     * if the player is still playing. Membership of the playing and liked sets decides the initial
     * button icons.
     */
    /**
     * Acts as the navigation-drawer listener and also rebuilds its own content view for the podcast
     * lists, swapping layouts with setContentView instead of starting new activities.
     */

    /**
     * Scans all records once, so the cost grows with the total record count rather than with the
     * folder size; an empty folder name or one with no matches leaves the current screen in place
     * and shows an information dialog.
     */
    public void DisplayAudPodTable(String foldername){
        // Drops queued updates that would otherwise touch views from the layout about to be
        // replaced.
        myHandler.removeCallbacksAndMessages(null);
        // Cleared before the scan so that list positions line up with the rows added below,
        // starting from zero.
        PodFolderDetailsArray.clear();
        LayoutInflater jAudioPodLayoutInflate;
        boolean AudioPodDataFound=false;
        int tablerowcount = 0;
        for (int i = 0; i < AudPodDataTrendingDetailsArray.size(); i++) {
            String filename=AudPodDataTrendingDetailsArray.get(i).get(0);
            // The category is the second path segment, so a path such as "Archive/Soil" yields
            // "Soil" and is compared exactly against foldername.
            String podcastcatname=filename.split("/")[1];
            if (podcastcatname.equals(foldername)) {
                // The layout is inflated and installed only when the first match is found, so one
                // pass both swaps the screen and fills it.
                if (tablerowcount == 0) {
                    jAudioPodLayoutInflate= (LayoutInflater) jAppContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    audpodView=jAudioPodLayoutInflate.inflate(R.layout.activity_recent_audfile, null);
                    setContentView(audpodView);
                    ImageButton radioIcon = (ImageButton)findViewById(R.id.radio_icon);
                    radioIcon.setOnClickListener(new View.OnClickListener() {
                        public void onClick(View view) {
                            // Leaving for the radio screen stops and releases the player and
                            // empties all four playing sets, so no row shows a stop icon on the
                            // next rebuild; liked songs are kept.
                            stopAndReleaseMediaPlayer();
                            SetContentViewRadio();
                            trendingPlayingSongs.clear();
                            recentPlayingSongs.clear();
                            topRatedPlayingSongs.clear();
                            folderPlayingSongs.clear();
                        }
                    });
                    bottom_podcast_nav =
                            audpodView.findViewById(R.id.bottom_podcast);
                    // Marks the category tab as selected to match the list being shown.
                    bottom_podcast_nav.setSelectedItemId(R.id.category);
                    recentaudpodtablelayout = findViewById(R.id.jrecentaudpodtablelayout);
                }
                // Any single match is enough to suppress the no-files dialog after the loop.
                AudioPodDataFound=true;
                recentaudpodtablerow = new TableRow(this);
                recentaudpodtablerow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 600, 3));
                recentaudpodtablerow.setPadding(20,20,20,20);
                recentaudpodtablerow.setBackgroundResource(R.drawable.recent_row_border);
                recentaudpodtablerow.setOrientation(LinearLayout.VERTICAL);
                recentaudpodtablerow.setGravity(Gravity.CENTER);
                recentaudpodtablerow.setWeightSum(3);

                // Create Linear Layout
                LinearLayout firstlinearLayout1=new LinearLayout(this);
                firstlinearLayout1.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 600, 3));
                firstlinearLayout1.setOrientation(LinearLayout.VERTICAL);
                firstlinearLayout1.setGravity(Gravity.CENTER_VERTICAL);
                firstlinearLayout1.setWeightSum(3);
                LinearLayout linearLayout1=new LinearLayout(this);
                LinearLayout.LayoutParams linearLayoutParam1=new LinearLayout.LayoutParams(0, 400,2.5F);
                linearLayout1.setOrientation(LinearLayout.HORIZONTAL);
                linearLayout1.setGravity(Gravity.CENTER_HORIZONTAL);
                linearLayout1.setWeightSum(2.5F);
                //Create Image for podcast music
                String podcastimage = AudPodDataTrendingDetailsArray.get(i).get(0);
                String podcastmusicfolder=podcastimage.split("/")[1];
                String podcastmusicimage = AudPodDataTrendingDetailsArray.get(i).get(2);
                String folderpodcastmusicimage=null;
                // With no image name the row falls back to a fixed default image in the same
                // folder; otherwise the given image name is used.
                if(podcastmusicimage.isEmpty()){
                    folderpodcastmusicimage="https://media.example/Podcast/BiharKrishiPodcast/archives/" + podcastimage + "/" + "youtube.png";
                } else {
                    folderpodcastmusicimage="https://media.example/Podcast/BiharKrishiPodcast/archives/" + podcastimage + "/" + podcastmusicimage;
                }
                // Spaces are percent-encoded so folder and file names with spaces form a loadable
                // URL; for example "Soil Care" becomes "Soil%20Care".
                folderpodcastmusicimage=folderpodcastmusicimage.replaceAll(" ", "%20");

                ImageView podcastImage=new ImageView(this);
                LinearLayout.LayoutParams linearlayoutParamimage=new LinearLayout.LayoutParams(0, 400,0.7F);
                linearlayoutParamimage.gravity=Gravity.CENTER_VERTICAL;
                linearlayoutParamimage.setMargins(5,0,5,0);
                podcastImage.setLayoutParams(linearlayoutParamimage);
                podcastImage.setScaleType(ImageView.ScaleType.FIT_XY);
                podcastImage.setAdjustViewBounds(true);
                // Glide loads the image off the main thread and shows the logo drawable until it
                // arrives or if loading fails.
                Glide.with(getApplicationContext())
                        .load(folderpodcastmusicimage)
                        .placeholder(R.drawable.logo)
                        .into(podcastImage);
                podcastImage.setBackgroundColor(Color.TRANSPARENT);
                linearLayout1.addView(podcastImage);
                //Create title
                String podcastbanner=AudPodDataTrendingDetailsArray.get(i).get(1);
                // Only the part before ".mp3" is kept, so "crop talk.mp3" gives "crop talk"; the
                // result is the fallback title and the name shown in share messages.
                String podcastidvalue=podcastbanner.split(".mp3")[0];

                //Title from the data, falling back to the file name
                String podcastmusictitle=AudPodDataTrendingDetailsArray.get(i).get(6);
                // An empty title field in the record is replaced by the file-name stem computed
                // above.
                if(podcastmusictitle.isEmpty()){
                    podcastmusictitle=podcastidvalue;
                }
                TextView podcastBanner=new TextView(this);

                LinearLayout.LayoutParams linearlayoutParamvideotitle=new LinearLayout.LayoutParams(0, 400,0.7F);
                linearlayoutParamvideotitle.gravity=Gravity.CENTER_VERTICAL;
                linearlayoutParamvideotitle.setMargins(5,0,5,0);
                podcastBanner.setLayoutParams(linearlayoutParamvideotitle);
                podcastBanner.setText(podcastmusictitle);
                podcastBanner.setGravity(Gravity.CENTER);
                podcastBanner.setTextColor(Color.WHITE);
                podcastBanner.setTextSize(16);
                linearLayout1.addView(podcastBanner);
                //Rating code
                LinearLayout secondlinearLayout1=new LinearLayout(this);
                secondlinearLayout1.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT,1.1F));
                secondlinearLayout1.setOrientation(LinearLayout.VERTICAL);
                secondlinearLayout1.setPadding(2,0,2,0);
                secondlinearLayout1.setGravity(Gravity.CENTER_VERTICAL);
                secondlinearLayout1.setWeightSum(0.9F);
                LinearLayout ratingBarlinearLayout=new LinearLayout(this);
                ratingBarlinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0,0.3F));
                ratingBarlinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                ratingBarlinearLayout.setPadding(2,0,2,0);
                ratingBarlinearLayout.setGravity(Gravity.CENTER_VERTICAL);
                String avgpoint=AudPodDataTrendingDetailsArray.get(i).get(3);
                MaterialRatingBar ratingBar = new MaterialRatingBar(this);
                LinearLayout.LayoutParams linearlayoutRatingbarParamimage=new LinearLayout.LayoutParams(
                        100, 100,0.3F);
                linearlayoutRatingbarParamimage.gravity=Gravity.CENTER;
                ratingBar.setLayoutParams(linearlayoutRatingbarParamimage);
                ratingBar.setProgressBackgroundTintList(ColorStateList.valueOf(Color.RED));
                ratingBar.setProgressTintList(ColorStateList.valueOf(Color.RED));
                ratingBar.setSecondaryProgressTintList(ColorStateList.valueOf(Color.RED));
                ratingBar.setBackgroundColor(Color.parseColor("#00000000"));
                ratingBar.setDrawingCacheBackgroundColor(Color.parseColor("#FF0000"));
                ratingBar.setNumStars(5);
                // With five stars and a half-star step the bar shows ratings in 0.5 steps; the
                // average text must parse as a float, so "3.5" shows three and a half stars.
                ratingBar.setStepSize(0.5F);
                ratingBar.setRating(Float.parseFloat(avgpoint));
                ratingBarlinearLayout.addView(ratingBar);
                //create play button
                LinearLayout playBtnlinearLayout=new LinearLayout(this);
                playBtnlinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0,0.3F));
                playBtnlinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                playBtnlinearLayout.setPadding(2,0,2,0);
                playBtnlinearLayout.setGravity(Gravity.CENTER_VERTICAL);


                ImageButton playBtn = new ImageButton(this);
                LinearLayout.LayoutParams playBtnBtnParam=new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,0.1F);
                playBtnBtnParam.gravity=Gravity.CENTER;
                playBtn.setLayoutParams(playBtnBtnParam);
                // This key must match what the play handlers store in folderPlayingSongs, or the
                // row would show a play icon for a song that is playing.
                String playSongName = podcastimage+"/"+podcastbanner;
                if(folderPlayingSongs.contains(playSongName)){
                    playBtn.setImageResource(R.drawable.pod_stop);
                } else{
                    playBtn.setImageResource(R.drawable.pod_play);
                }
                playBtn.setBackgroundColor(Color.TRANSPARENT);
                playBtnlinearLayout.addView(playBtn);
                //create like button
                ImageButton likeBtn = new ImageButton(this);
                LinearLayout.LayoutParams likeBtnBtnParam=new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,0.1F);
                likeBtnBtnParam.gravity=Gravity.CENTER;
                likeBtn.setLayoutParams(likeBtnBtnParam);
                // Built the same way as the play key so the liked set and the playing sets use one
                // naming scheme.
                String likeSongName = podcastimage+"/"+podcastbanner;
                if(folderLikedSongs.contains(likeSongName)){
                    likeBtn.setImageResource(R.drawable.like_30);
                } else{
                    likeBtn.setImageResource(R.drawable.like_border);
                }
                likeBtn.setBackgroundColor(Color.TRANSPARENT);
                playBtnlinearLayout.addView(likeBtn);
                String avglike=AudPodDataTrendingDetailsArray.get(i).get(4);
                TextView likeTextview=new TextView(this);
                LinearLayout.LayoutParams linearlayoutParamlike=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT,0.1F);
                likeTextview.setLayoutParams(linearlayoutParamlike);
                likeTextview.setGravity(Gravity.CENTER);
                likeTextview.setTextSize(16);
                likeTextview.setTextColor(Color.WHITE);
                likeTextview.setText(avglike);
                // A count of exactly "0" is hidden with INVISIBLE rather than GONE, so the text
                // still takes its layout weight and the buttons do not shift.
                if(avglike.equals("0")){
                    likeTextview.setVisibility(View.INVISIBLE);
                }
                playBtnlinearLayout.addView(likeTextview);
                //Adding share button
                LinearLayout shareBtnlinearLayout=new LinearLayout(this);
                shareBtnlinearLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0,0.3F));
                shareBtnlinearLayout.setOrientation(LinearLayout.HORIZONTAL);
                shareBtnlinearLayout.setPadding(2,0,2,0);
                shareBtnlinearLayout.setGravity(Gravity.CENTER_VERTICAL);
                ImageButton shareBtn = new ImageButton(this);
                LinearLayout.LayoutParams shareBtnBtnParam=new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT,0.3F);
                shareBtnBtnParam.gravity=Gravity.CENTER;
                shareBtn.setLayoutParams(shareBtnBtnParam);
                shareBtn.setImageResource(R.drawable.ic_share);
                shareBtn.setBackgroundColor(Color.TRANSPARENT);
                shareBtnlinearLayout.addView(shareBtn);
                secondlinearLayout1.addView(ratingBarlinearLayout);
                secondlinearLayout1.addView(playBtnlinearLayout);
                secondlinearLayout1.addView(shareBtnlinearLayout);
                linearLayout1.addView(secondlinearLayout1);
                firstlinearLayout1.addView(linearLayout1);
                //=====Description Add here=========
                LinearLayout descLinearLayout1=new LinearLayout(this);
                LinearLayout.LayoutParams linearLayoutParam3=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.5F);
                descLinearLayout1.setPadding(10,50,10,50);
                descLinearLayout1.setOrientation(LinearLayout.HORIZONTAL);
                descLinearLayout1.setGravity(Gravity.CENTER_HORIZONTAL);
                descLinearLayout1.setWeightSum(0.5F);
                String podcatdescription = AudPodDataTrendingDetailsArray.get(i).get(5);
                String jHtml=null;
                // Long descriptions scroll as a marquee, short ones are centred
                String[] temp = podcatdescription.trim().split("\\s+");
                // The description is HTML-escaped before being placed in the page so characters
                // such as < and & appear as text instead of markup.
                String podcatdescriptionhtml = TextUtils.htmlEncode(podcatdescription);
                if(temp.length > 10){
                    jHtml = "<html><head>"+
                            "<meta http-equiv='Content-Type' content='text/html; charset=UTF-8' />" +
                            "<style>body {white-space: nowrap; margin:0; padding:0;}</style>"+
                            "</head>" +
                            "<body><font color='FFFFFF' face='Arial' size='3'><marquee behavior='scroll' direction='left' scrollamount='5'><b>" + podcatdescriptionhtml + "</b></marquee></font>" +
                            "</body></html>";
                } else{
                    jHtml = "<html><head>"+
                            "<meta http-equiv='Content-Type' content='text/html; charset=UTF-8' />" +
                            "<style>body {margin:0; padding:0;}</style>"+
                            "</head>" +
                            "<body><font color='FFFFFF' face='Arial' size='3'><div style='text-align:center;'><b>" + podcatdescriptionhtml + "</b></div></font>" +
                            "</body></html>";
                }
                WebView jtvWeb = new WebView(this);
                jtvWeb.setBackgroundColor(Color.TRANSPARENT);
                jtvWeb.getSettings().setJavaScriptEnabled(true);
                // A plain WebViewClient keeps any navigation inside this view instead of handing
                // it to another app.
                jtvWeb.setWebViewClient(new WebViewClient());
                jtvWeb.setHorizontalScrollBarEnabled(true);
                jtvWeb.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
                loadHtml(jtvWeb, jHtml);
                // addView throws if the child already has a parent, so any existing parent is
                // detached first; the same guard is applied to the row below.
                ViewGroup parentView1 = (ViewGroup) jtvWeb.getParent();
                if (parentView1 != null) {
                    parentView1.removeView(jtvWeb);
                }
                descLinearLayout1.addView(jtvWeb);
                firstlinearLayout1.addView(descLinearLayout1);
                recentaudpodtablerow.addView(firstlinearLayout1);
                ViewGroup parentView = (ViewGroup) recentaudpodtablerow.getParent();
                if (parentView != null) {
                    parentView.removeView(recentaudpodtablerow);
                }
                recentaudpodtablelayout.addView(recentaudpodtablerow);
                // Name, file name, image, average rating, like count
                ArrayList<String> PodDetailsArray = new ArrayList<String>(Arrays.asList(new String[]{podcastimage, podcastbanner, podcastmusicimage, avgpoint,avglike}));
                PodFolderDetailsArray.add(PodDetailsArray);

                // Copied into final locals so each row's share listener keeps its own folder and
                // file name after the loop moves on.
                final String pag2name=podcastcatname;
                final String pag2filename=podcastbanner;
                shareBtn.setOnClickListener(new View.OnClickListener() {
                    public void onClick(View view) {
                        final String shareMsgSubject = "Check out this amazing Audio Podcast!";
                        // Spaces in the folder and file name are percent-encoded, and the two are
                        // joined by "$$" in the num parameter of the shared link.
                        String pag2namereplace=pag2name.replace(" ", "%20");
                        String pag2filenamereplace=pag2filename.replace(" ", "%20");
                        // The message combines the fixed subject, the file-name stem as the title,
                        // and the link with the folder, file and package name.
                        String shareMsgBody = shareMsgSubject + "\n"+podcastidvalue+" By बिहार कृषि रेडियो\nhttps://share.example/appchecknew.php?num="+pag2namereplace+"$$"+pag2filenamereplace+"&package="+PACKAGE_NAME;
                        Intent mIntent_Share = new Intent(android.content.Intent.ACTION_SEND);
                        mIntent_Share.setType("text/plain");
                        mIntent_Share.putExtra(android.content.Intent.EXTRA_SUBJECT,
                                "Audio Podcast Share");
                        mIntent_Share.putExtra(android.content.Intent.EXTRA_TEXT, shareMsgBody);
                        // The chooser lets the user pick any app that accepts plain text sent with
                        // ACTION_SEND.
                        startActivity(Intent.createChooser(mIntent_Share,"Share using"));
                    }

                });
                tablerowcount++;
            }
        }
        //Bottom navigation between the podcast lists
        bottom_podcast_nav =
                findViewById(R.id.bottom_podcast);
        bottom_podcast_nav.setOnNavigationItemSelectedListener(
                new BottomNavigationView.OnNavigationItemSelectedListener() {
                    @Override
                    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
                        // Each tab rebuilds the screen through its own display method; an unknown
                        // item returns false, so the selection is not shown.
                        switch (item.getItemId()) {
                            case R.id.category:
                                DisplayAudPodCategoryTableData();
                                return true;
                            case R.id.recent:
                                DisplayAudPodRecentTableData();
                                return true;
                            case R.id.trending:
                                DisplayAudPodTrendingTableData();
                                return true;
                            case R.id.top_rated:
                                DisplayAudPodTopRatedTableData();
                                return true;
                            default:
                                return false;
                        }
                    }
                });
        // No record matched, so the previous screen stays in place and the user is told the folder
        // is empty.
        if (AudioPodDataFound == false) {
            AlertDialog.Builder builder = new AlertDialog.Builder(jAppContext);
            builder.setTitle("Information");
            builder.setMessage("No files are in podcast");
            builder.setIcon(R.drawable.logo);
            builder.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int id) {
                    dialog.cancel();
                }
            });
            AlertDialog alert = builder.create();
            alert.show();
        }
        // Media controls are set up before the handlers are attached, so the row buttons act on
        // controls that already exist.
        setupMediaControls();
        // The same record type value goes to all three handlers along with the folder list, so
        // they treat these rows as the folder view.
        int recordType=3;
        PlayPausePodSong(PodFolderDetailsArray,recordType);
        LikePodSong(PodFolderDetailsArray,recordType);
        RatePodSong(PodFolderDetailsArray,recordType);
        // Progress updates resume only when a player exists and is playing, since the queue was
        // emptied at the start of this method.
        if (mjMediaPlayerInstance != null && mjMediaPlayerInstance.isPlaying()) {
            startUpdateRunnable();
        }
    }

    /*
     * Builds the Trending podcast screen from an in-memory list of string rows, one table row per
     * entry. Each row gets a thumbnail, a title, a rating bar, play and like buttons, a like count, a
     * share button and a description web view. The play and like icons come from sets of entry keys
     * that persist across screen rebuilds, and the radio icon clears the playing sets. Order matters:
     * pending handler work is cancelled, the content view is replaced, all rows are added, and only
     * then are the play, like and rate handlers wired and progress updates resumed.
     */
    /**
     * Hosts the podcast list screens and the radio screen in one activity by swapping the content view
     * instead of starting new activities.
     */

    /**
     * Rebuilds the whole Trending screen from AudPodDataTrendingDetailsArray, so calling it again
     * discards the previous views and redraws icons from the current sets.
     */
    public void DisplayAudPodTrendingTableData() {
        // A null token removes every pending callback and message on the handler, stopping any
        // running update loop tied to the old views; it is restarted at the end only if playback
        // continues.
        myHandler.removeCallbacksAndMessages(null);

        // The dialog does not return early: the screen below is still built, with navigation and
        // an empty table.
        if (AudPodDataTrendingDetailsArray.size() == 0) {
            AlertDialog.Builder jStringQuestionBuilder = new AlertDialog.Builder(MainActivity.jAppContext);
            jStringQuestionBuilder.setTitle("Information");
            jStringQuestionBuilder.setMessage("No files are in Trending");
            jStringQuestionBuilder.setIcon(R.drawable.logo);
            jStringQuestionBuilder.setNeutralButton(android.R.string.ok,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int id) {
                            dialog.cancel();
                        }
                    });
            AlertDialog jQuestionDialog = jStringQuestionBuilder.create();
            jQuestionDialog.show();
        }

        LayoutInflater jinflater = (LayoutInflater) jAppContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        audpodView = jinflater.inflate(R.layout.activity_recent_audfile, null);
        // Replacing the content view means the findViewById calls below search this newly inflated
        // layout, not the previous screen.
        setContentView(audpodView);

        // Display Bottom Navigation
        bottom_podcast_nav = (BottomNavigationView) audpodView.findViewById(R.id.bottom_podcast);

        // The trending case returns true without reloading, so reselecting the current tab does
        // not rebuild the screen.
        bottom_podcast_nav.setSelectedItemId(R.id.trending);
        bottom_podcast_nav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.category:
                        DisplayAudPodCategoryTableData();
                        return true;
                    case R.id.recent:
                        DisplayAudPodRecentTableData();
                        return true;
                    case R.id.trending:
                        return true;
                    case R.id.top_rated:
                        DisplayAudPodTopRatedTableData();
                        return true;
                }
                return false;
            }
        });

        ImageButton imagebutton2 = (ImageButton) findViewById(R.id.radio_icon);
        // Radio Button Onclick listener
        imagebutton2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Playback is stopped before switching views, and the four playing sets are then
                // emptied so no podcast row shows a stop icon when a list is rebuilt later.
                stopAndReleaseMediaPlayer();

                MainActivity.this.SetContentViewRadio();
                trendingPlayingSongs.clear();
                recentPlayingSongs.clear();
                topRatedPlayingSongs.clear();
                folderPlayingSongs.clear();
            }
        });


        recentaudpodtablelayout = (TableLayout) findViewById(R.id.jrecentaudpodtablelayout);
        // One table row is built per entry, in array order; the later play, like and rate wiring
        // relies on that order.
        for (int m = 0; m < AudPodDataTrendingDetailsArray.size(); m++) {
            recentaudpodtablerow = new TableRow(this);

            // Fixed height of 600 pixels per row with weight 3, matching row0_0 below.
            TableRow.LayoutParams lp_table_row0_0 = new TableRow.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 600, 3);
            recentaudpodtablerow.setLayoutParams(lp_table_row0_0);
            recentaudpodtablerow.setPadding(20, 20, 20, 20);
            recentaudpodtablerow.setBackgroundResource(R.drawable.recent_row_border);

            //row0_0 = layout for whole row
            recentaudpodtablerow.setOrientation(LinearLayout.VERTICAL);
            recentaudpodtablerow.setGravity(Gravity.CENTER);
            recentaudpodtablerow.setWeightSum(3);
            LinearLayout row0_0 = new LinearLayout(MainActivity.this);
            TableRow.LayoutParams lp_row0 = new TableRow.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 600, 3);
            row0_0.setLayoutParams(lp_row0);
            row0_0.setOrientation(LinearLayout.VERTICAL);
            row0_0.setGravity(Gravity.CENTER_VERTICAL);
            row0_0.setWeightSum(3);

            /////////////////////////////// row1_1 and row2_0 = layout for thumbnail and details of a row///////////////////////////////////
            // Row 1_1 Layout i.e. thumnail, play button, like button, total likes and share
            LinearLayout row1_1 = new LinearLayout(MainActivity.this);
            LinearLayout.LayoutParams lp_row1 = new LinearLayout.LayoutParams(0, 400, (float) 2.5);
            row1_1.setOrientation(LinearLayout.HORIZONTAL);
            row1_1.setGravity(Gravity.CENTER_HORIZONTAL);
            // The three children share this 2.5 sum: image 0.7 + title 0.7 + controls column 1.1 =
            // 2.5.
            row1_1.setWeightSum((float) 2.5);

            //Populate Thumbnail Source
            String dirName = AudPodDataTrendingDetailsArray.get(m).get(0).toString();
            // The directory path must contain at least one slash; index 1 takes the second
            // segment, e.g. "archives/Rice" gives "Rice", which is used only for sharing.
            String[] TempArray = dirName.split("/");
            final String dirNameFinal = TempArray[1];

            String imageName = AudPodDataTrendingDetailsArray.get(m).get(2).toString();
            String img_url = "";

            // An empty image name falls back to a default image in the same directory; the image
            // URL uses the full directory path, not just the last segment.
            if (imageName.isEmpty()) {
                img_url = "https://media.example/Podcast/BiharKrishiPodcast/archives" + "/" + dirName + "/" + "youtube.png";
            } else {
                img_url = "https://media.example/Podcast/BiharKrishiPodcast/archives" + "/" + dirName + "/" + imageName;
            }
            // Only spaces are escaped, e.g. "Rice Tips.png" becomes "Rice%20Tips.png"; other
            // characters pass through unchanged.
            img_url = img_url.replaceAll(" ", "%20");

            ImageView imgView = new ImageView(MainActivity.this);
            LinearLayout.LayoutParams lp_img = new LinearLayout.LayoutParams(0, 400, (float) (0.7));
            lp_img.gravity = Gravity.CENTER_VERTICAL;
            lp_img.setMargins(5, 0, 5, 0);
            imgView.setLayoutParams(lp_img);
            imgView.setScaleType(ImageView.ScaleType.FIT_XY);
            imgView.setAdjustViewBounds(true);
            // Glide shows the logo as a placeholder until the remote image loads.
            Glide.with(getApplicationContext()).load(img_url).placeholder(R.drawable.logo).into(imgView);
            imgView.setBackgroundColor(Color.TRANSPARENT);

            row1_1.addView(imgView);

            //Populate Tile
            String listName = AudPodDataTrendingDetailsArray.get(m).get(1).toString();
            // split takes a regular expression, so the dot matches any character; for "Crop
            // Tips.mp3" the first piece is "Crop Tips", which becomes the share name and fallback
            // title.
            final String[] strAudFile = listName.split(".mp3");
            // This local shadows the id field; the share listener below captures this per-row
            // value.
            String id = strAudFile[0];
            String title = AudPodDataTrendingDetailsArray.get(m).get(6).toString();

            // An empty title column falls back to the file name without its extension.
            if (title.isEmpty()) {
                title = id;
            }
            TextView tv = new TextView(this);
            LinearLayout.LayoutParams lp_tv = new LinearLayout.LayoutParams(0, 400, (float) (0.7));
            lp_tv.gravity = Gravity.CENTER_VERTICAL;
            lp_tv.setMargins(5, 0, 5, 0);
            tv.setLayoutParams(lp_tv);
            tv.setText(title);
            tv.setGravity(Gravity.CENTER);
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(16);

            row1_1.addView(tv);


            // row2_0 = layout for play, like and share
            LinearLayout row2_0 = new LinearLayout(MainActivity.this);
            LinearLayout.LayoutParams lp_row2 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, (float) 1.1);
            row2_0.setLayoutParams(lp_row2);
            row2_0.setOrientation(LinearLayout.VERTICAL);
            row2_0.setPadding(2, 0, 2, 0);
            row2_0.setGravity(Gravity.CENTER_VERTICAL);
            // The three 0.3-weight sub-rows fill this 0.9 sum in equal thirds: rating, play and
            // like, then share.
            row2_0.setWeightSum((float) .9);

            LinearLayout row2_1 = new LinearLayout(MainActivity.this);
            LinearLayout.LayoutParams lp_row2_1 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, (float) .3);
            row2_1.setLayoutParams(lp_row2_1);
            row2_1.setOrientation(LinearLayout.HORIZONTAL);
            row2_1.setPadding(2, 0, 2, 0);
            row2_1.setGravity(Gravity.CENTER_VERTICAL);

            String rate = AudPodDataTrendingDetailsArray.get(m).get(3).toString();
            MaterialRatingBar jVariableAudFileRatingBar = new MaterialRatingBar(this);
            LinearLayout.LayoutParams ll_param = new LinearLayout.LayoutParams(100, 100, (float) .3);
            ll_param.gravity = Gravity.CENTER;
            jVariableAudFileRatingBar.setLayoutParams(ll_param);
            jVariableAudFileRatingBar.setProgressBackgroundTintList(ColorStateList.valueOf(Color.RED));
            jVariableAudFileRatingBar.setProgressTintList(ColorStateList.valueOf(Color.RED));
            jVariableAudFileRatingBar.setSecondaryProgressTintList(ColorStateList.valueOf(Color.RED));
            jVariableAudFileRatingBar.setBackgroundColor(Color.parseColor("#00000000"));
            jVariableAudFileRatingBar.setDrawingCacheBackgroundColor(Color.parseColor("#FF0000"));
            jVariableAudFileRatingBar.setNumStars(5);
            jVariableAudFileRatingBar.setStepSize(0.5f);
            // The rating column must parse as a float, or a NumberFormatException is thrown; the
            // bar shows 5 stars in half-star steps.
            jVariableAudFileRatingBar.setRating(Float.parseFloat(rate));
            row2_1.addView(jVariableAudFileRatingBar);

            LinearLayout row2_2 = new LinearLayout(MainActivity.this);
            LinearLayout.LayoutParams lp_row2_2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, (float) .3);
            row2_2.setLayoutParams(lp_row2_2);
            row2_2.setOrientation(LinearLayout.HORIZONTAL);
            row2_2.setPadding(2, 0, 2, 0);
            row2_2.setGravity(Gravity.CENTER_VERTICAL);

            final ImageButton playButton = new ImageButton(this);
            LinearLayout.LayoutParams lp_playButton = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, (float) .1);
            lp_playButton.gravity = Gravity.CENTER;
            playButton.setLayoutParams(lp_playButton);
            // Key for this entry, e.g. "archives/Rice" + "/" + "Crop Tips.mp3"; the playing and
            // liked sets must store keys in exactly this form for the icons to match.
            final String id_m = dirName + "/" + listName;
            // Choosing the icon from the set keeps a playing entry showing stop after the screen
            // is rebuilt.
            if (trendingPlayingSongs.contains(id_m)) {
                playButton.setImageResource(R.drawable.pod_stop);
            } else {
                playButton.setImageResource(R.drawable.pod_play);
            }
            playButton.setBackgroundColor(Color.TRANSPARENT);
            row2_2.addView(playButton);

            final ImageButton likeButton = new ImageButton(this);
            LinearLayout.LayoutParams lp_likeButton = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, (float) .1);
            lp_likeButton.gravity = Gravity.CENTER;
            likeButton.setLayoutParams(lp_likeButton);
            if (trendingLikedSongs.contains(id_m)) {
                likeButton.setImageResource(R.drawable.like_30);
            } else {
                likeButton.setImageResource(R.drawable.like_border);
            }
            likeButton.setBackgroundColor(Color.TRANSPARENT);
            row2_2.addView(likeButton);

            final String TotalLikes = AudPodDataTrendingDetailsArray.get(m).get(4).toString();
            final TextView likeNumber = new TextView(this);
            LinearLayout.LayoutParams lp_likeNumber = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, (float) .1);
            likeNumber.setLayoutParams(lp_likeNumber);
            likeNumber.setGravity(Gravity.CENTER);
            likeNumber.setTextSize(16);
            likeNumber.setTextColor(Color.WHITE);
            likeNumber.setText(TotalLikes);
            // Exact string comparison: only "0" hides the count; the view stays invisible rather
            // than gone, so the row layout does not shift.
            if (TotalLikes.equals("0")) {
                likeNumber.setVisibility(TextView.INVISIBLE);
            } else {
                likeNumber.setVisibility(TextView.VISIBLE);
            }
            row2_2.addView(likeNumber);

            LinearLayout row2_3 = new LinearLayout(MainActivity.this);
            LinearLayout.LayoutParams lp_row2_3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, (float) .3);
            row2_3.setLayoutParams(lp_row2_3);
            row2_3.setOrientation(LinearLayout.HORIZONTAL);
            row2_3.setPadding(2, 0, 2, 0);
            row2_3.setGravity(Gravity.CENTER_VERTICAL);

            final ImageButton shareButton = new ImageButton(this);
            LinearLayout.LayoutParams lp_shareButton = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, (float) .3);
            lp_shareButton.gravity = Gravity.CENTER;
            shareButton.setLayoutParams(lp_shareButton);
            shareButton.setImageResource(R.drawable.ic_share);
            shareButton.setBackgroundColor(Color.TRANSPARENT);
            row2_3.addView(shareButton);

            row2_0.addView(row2_1);
            row2_0.addView(row2_2);
            row2_0.addView(row2_3);

            row1_1.addView(row2_0);
            row0_0.addView(row1_1);


            //Layout for marquee description
            LinearLayout row3_0 = new LinearLayout(MainActivity.this);
            LinearLayout.LayoutParams lp_row3 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, (float) 0.5);
            row3_0.setPadding(10, 50, 10, 50);
            row3_0.setOrientation(LinearLayout.HORIZONTAL);
            row3_0.setGravity(Gravity.CENTER_HORIZONTAL);
            row3_0.setWeightSum((float) .5);


            String Description = AudPodDataTrendingDetailsArray.get(m).get(5).toString();
            // Escaping the description keeps characters such as < and & from being read as markup
            // when it is placed inside the HTML below.
            String DescriptionHtml = TextUtils.htmlEncode(Description);
            // The long variant prevents wrapping and scrolls the text left in a marquee; the short
            // variant centers it.
            String longContent = "<html><head>" +
                    "<meta http-equiv='Content-Type' content='text/html; charset=UTF-8' />" +
                    "<style>" +
                    "body {" +
                    "white-space: nowrap; " +
                    "margin:0; padding:0;" +
                    "}" +
                    "</style>" +
                    "</head>" +
                    "<body>" +
                    "<font color='FFFFFF' face='Arial' size='3'><marquee behavior='scroll' direction='left' scrollamount='5'><b>" + DescriptionHtml + "</b></marquee></font></body></html>";
            String shortContent = "<html><head>" +
                    "<meta http-equiv='Content-Type' content='text/html; charset=UTF-8' />" +
                    "<style>" +
                    "body {" +
                    "margin:0; padding:0;" +
                    "}" +
                    "</style>" +
                    "</head>" +
                    "<body>" +
                    "<font color='FFFFFF' face='Arial' size='3'><div style='text-align:center;'><b>" + DescriptionHtml + "</b></div></font></body></html>";

            // Counts whitespace-separated words, e.g. "  Rice  sowing tips " gives 3; an empty
            // description gives one empty element and counts as 1, so only more than 10 words
            // selects the scrolling layout.
            int count = Description.trim().split("\\s+").length;
            String TextContent = shortContent;
            if (count > 10) {
                TextContent = longContent;
            }
            WebView webView = new WebView(MainActivity.this);
            webView.setBackgroundColor(Color.TRANSPARENT);
            WebSettings webSettings = webView.getSettings();
            webSettings.setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            webView.setHorizontalScrollBarEnabled(true);
            webView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
            // The content is passed as an HTML string, so nothing is fetched for the description.
            loadHtml(webView, TextContent);
            // addView throws IllegalStateException if the child already has a parent, so any
            // existing parent is detached first; the same guard protects the table row below.
            if (webView.getParent() != null) {
                ((ViewGroup) webView.getParent()).removeView(webView);
            }
            row3_0.addView(webView);
            row0_0.addView(row3_0);

            if (recentaudpodtablerow.getParent() != null) {
                ((ViewGroup) recentaudpodtablerow.getParent()).removeView(recentaudpodtablerow);
            }

            // The row is attached to the table before its share listener is set; the listener only
            // runs on a later click, so the order does not matter to it.
            recentaudpodtablerow.addView(row0_0);
            recentaudpodtablelayout.addView(recentaudpodtablerow);
            // Builds a share link from the last directory segment and the file name, both with
            // spaces escaped, joined by "$$" and followed by the package name; e.g. "Rice" and
            // "Crop Tips.mp3" give "Rice$$Crop%20Tips.mp3".
            shareButton.setOnClickListener(new View.OnClickListener() {

                public void onClick(View v) {
                    //to share URL
                    String uurl = "https://share.example/appchecknew.php?num=";

                    final String dirNameEncoded = dirNameFinal.replaceAll(" ", "%20");
                    final String listNameFinal = listName.replaceAll(" ", "%20");

                    uurl = uurl + dirNameEncoded + "$$" + listNameFinal + "&package=" + PACKAGE_NAME;

                    Intent sendIntent = new Intent();
                    sendIntent.setAction(Intent.ACTION_SEND);
                    sendIntent.setType("text/plain");
                    // The message uses this row's file name without its extension, the id captured
                    // from inside the loop.
                    String title1 = "Check out this amazing Audio Podcast!\n" + id + " By बिहार कृषि रेडियो" + "\n" + uurl;
                    sendIntent.putExtra(Intent.EXTRA_SUBJECT, title1);
                    sendIntent.putExtra(Intent.EXTRA_TEXT, title1);
                    // The chooser lets the user pick any app that accepts plain-text sends.
                    startActivity(Intent.createChooser(sendIntent, "Share using"));
                }
            });
        }

        // Called after the loop, so the table already holds one row per array entry in array order
        // when the controls and handlers below are wired.
        setupMediaControls();

        // All three handlers get the same data array and the same 0 argument, so each one sees the
        // rows exactly as they were built above.
        PlayPausePodSong(AudPodDataTrendingDetailsArray, 0);
        LikePodSong(AudPodDataTrendingDetailsArray, 0);
        RatePodSong(AudPodDataTrendingDetailsArray, 0);

        // This restarts updates cancelled at the top only while something is still playing; a
        // stopped or missing player leaves the handler idle.
        if (mjMediaPlayerInstance != null && mjMediaPlayerInstance.isPlaying())
            startUpdateRunnable();
    }

    /*
     * Builds the "Recent" podcast screen inside the activity: it replaces the whole content view with
     * an inflated layout, wires the bottom tabs and the radio button, then turns each entry of the
     * recent list into one table row with a cover image, title, rating bar, play, like and share
     * buttons, and an HTML description. The row's look depends on shared state: the playing and liked
     * sets pick the button icons, and the media player decides whether progress updates restart. Order
     * matters: pending handler work is cleared first, the view is swapped before any findViewById
     * lookup, and the play, like and rate wiring runs only after every row is in the table.
     */
    /**
     * Besides its own screens, the activity acts as the navigation-drawer listener; the bottom tabs
     * built below use a separate anonymous listener.
     */

    /**
     * Loads a page built here into the view, base64-encoded so that a '#' or '%' in its text is not
     * read as part of a data URL; the page's own meta tag gives its UTF-8 charset.
     */
    private static void loadHtml(WebView view, String html) {
        view.loadData(Base64.encodeToString(html.getBytes(StandardCharsets.UTF_8), Base64.NO_PADDING), "text/html", "base64");
    }

    /**
     * Ampersands are replaced first so the entities added for angle brackets are not escaped
     * again; for example "a<b" becomes "a&lt;b", whereas doing & last would turn it into
     * "a&amp;lt;b".
     */
    private static String escapeHtmlText(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    public void DisplayAudPodRecentTableData(){

        // Drops every pending callback and message on the handler, such as a scheduled progress
        // update, before the old views are thrown away; updates restart at the end only if audio
        // is still playing.
        myHandler.removeCallbacksAndMessages(null);

        // An empty list only shows an information dialog; the method still goes on to install the
        // layout and its tabs, leaving an empty table.
        if(AudPodDataRecentDetailsArray.size() == 0){

            AlertDialog.Builder builder = new AlertDialog.Builder(jAppContext);
            builder.setTitle("Information");
            builder.setMessage("No files are in Recent");
            builder.setIcon(R.drawable.logo);
            builder.setNeutralButton(android.R.string.ok,
                    new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.cancel();
                        }
                    });

            AlertDialog alert = builder.create();
            alert.show();



        }

        LayoutInflater recentar = (LayoutInflater)jAppContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        audpodView = recentar.inflate(R.layout.activity_recent_audfile, null);
        // Replaces the whole activity content, so every findViewById call after this point
        // searches the new layout rather than the previous screen.
        setContentView(audpodView);

        bottom_podcast_nav = (BottomNavigationView) audpodView.findViewById(R.id.bottom_podcast);

        // The tab is marked before the listener is attached, so setting the selection does not run
        // the listener and rebuild this screen again.
        bottom_podcast_nav.setSelectedItemId(R.id.recent);

        bottom_podcast_nav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(MenuItem item) {
                switch (item.getItemId()) {
                    case R.id.category:
                        DisplayAudPodCategoryTableData();
                        return true;
                    // Already on this screen, so the tab is accepted without rebuilding anything.
                    case R.id.recent:

                        return true;
                    case R.id.trending:
                        DisplayAudPodTrendingTableData();
                        return true;
                    case R.id.top_rated:
                        DisplayAudPodTopRatedTableData();
                        return true;
                }
                return false;
            }
        });

        ImageButton radio_icon = findViewById(R.id.radio_icon);

        radio_icon.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Playback is stopped and all four playing sets are emptied, so no podcast row
                // shows a stop icon when any podcast screen is built again.
                stopAndReleaseMediaPlayer();
                SetContentViewRadio();
                trendingPlayingSongs.clear();
                recentPlayingSongs.clear();
                topRatedPlayingSongs.clear();
                folderPlayingSongs.clear();
            }
        });

        recentaudpodtablelayout = (TableLayout) findViewById(R.id.jrecentaudpodtablelayout);

         for (int i = 0; i < AudPodDataRecentDetailsArray.size(); i++) {

             recentaudpodtablerow = new TableRow(this);
             // Each row is a fixed 600 px high; its child takes the whole width with weight 3
             // against a weight sum of 3.
             recentaudpodtablerow.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 600, 3.0f));
             recentaudpodtablerow.setPadding(20, 20, 20, 20);
             recentaudpodtablerow.setBackgroundResource(R.drawable.recent_row_border);
             recentaudpodtablerow.setOrientation(LinearLayout.VERTICAL);
             recentaudpodtablerow.setGravity(Gravity.CENTER);
             recentaudpodtablerow.setWeightSum(3);


             LinearLayout v2Layout = new LinearLayout(this);
             v2Layout.setLayoutParams(new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 600, 3.0f));
             v2Layout.setOrientation(LinearLayout.VERTICAL);
             v2Layout.setGravity(Gravity.CENTER_VERTICAL);
             v2Layout.setWeightSum(3.0f);



             LinearLayout v3Layout = new LinearLayout(this);

             // These params are never passed to a view; the row's horizontal children split the
             // weight sum 2.5 as image 0.7 plus title 0.7 plus the button column 1.1.
             LinearLayout.LayoutParams v3LayoutParam=new LinearLayout.LayoutParams(0, 400, 2.5f);

             v3Layout.setOrientation(LinearLayout.HORIZONTAL);
             v3Layout.setGravity(Gravity.CENTER_HORIZONTAL);

             v3Layout.setWeightSum(2.5f);


             String rimageDirName = (String) AudPodDataRecentDetailsArray.get(i).get(0);


             // The directory path must have a non-empty segment after its first "/", otherwise
             // index 1 does not exist and this throws.
             String rfileNamePart[] = rimageDirName.split("/");
             String riconformatfileDirName = rfileNamePart[1];

             String rimageName = (String) AudPodDataRecentDetailsArray.get(i).get(2);



             // A row with no image name falls back to a default image file inside the same
             // directory.
             if(rimageName.isEmpty()) {

                 rimageName = "youtube.png";
             }
             String imageUrl = "https://s3.amazonaws.com/atcwebportal/Podcast/BiharKrishiPodcast/archives/"+rimageDirName+"/"+rimageName;

             // Only spaces are percent-encoded, so a directory "My Show" becomes "My%20Show" in
             // the URL; other special characters pass through unchanged.
             imageUrl = imageUrl.replaceAll(" ", "%20");

             ImageView imageView = new ImageView(this);

             LinearLayout.LayoutParams imageLayoutParam=new LinearLayout.LayoutParams(0, 400, 0.7f);

             imageLayoutParam.gravity = Gravity.CENTER_VERTICAL;
             imageLayoutParam.setMargins(5, 0, 5, 0);

             imageView.setLayoutParams(imageLayoutParam);

             imageView.setScaleType(ImageView.ScaleType.FIT_XY);
             imageView.setAdjustViewBounds(true);

             // Loading happens off the main thread through Glide's application-context request;
             // the logo shows until the image arrives or if loading fails.
             Glide.with(getApplicationContext()).load(imageUrl).placeholder(R.drawable.logo).into(imageView);
             imageView.setBackgroundColor(Color.TRANSPARENT);

             v3Layout.addView(imageView);

             String rscrollTitleName = (String) AudPodDataRecentDetailsArray.get(i).get(1);
             // split takes a regular expression, so the dot matches any character; "Episode1.mp3"
             // gives "Episode1", and a name without a match is kept whole.
             String realTitleName = rscrollTitleName.split(".mp3")[0];

             String showTitle = (String) AudPodDataRecentDetailsArray.get(i).get(6);

             // A non-empty display title at position 6 wins over the name derived from the file.
             if(!(showTitle.isEmpty())){

                 realTitleName = showTitle;
             }

             TextView realTitle = new TextView(this);

             LinearLayout.LayoutParams realTitleLayoutParam=new LinearLayout.LayoutParams(0, 400, 0.7f);

             realTitleLayoutParam.gravity = Gravity.CENTER_VERTICAL;
             realTitleLayoutParam.setMargins(5, 0, 5, 0);

             realTitle.setLayoutParams(realTitleLayoutParam);

             realTitle.setText(realTitleName);
             realTitle.setGravity(Gravity.CENTER);
             realTitle.setTextColor(Color.WHITE);
             realTitle.setTextSize(16);

             v3Layout.addView(realTitle);

             LinearLayout v4Layout = new LinearLayout(this);

             v4Layout.setLayoutParams(new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.1f));
             v4Layout.setOrientation(LinearLayout.VERTICAL);
             v4Layout.setPadding(2, 0, 2, 0);
             v4Layout.setGravity(Gravity.CENTER_VERTICAL);
             // The three 0.3-weight rows below fill this 0.9 sum in equal thirds: rating, then
             // play/like/count, then share.
             v4Layout.setWeightSum(0.9f);

             LinearLayout v5Layout = new LinearLayout(this);

             v5Layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.3f));
             v5Layout.setOrientation(LinearLayout.HORIZONTAL);
             v5Layout.setPadding(2, 0, 2, 0);
             v5Layout.setGravity(Gravity.CENTER_VERTICAL);

             String rRating = (String) AudPodDataRecentDetailsArray.get(i).get(3);

             final MaterialRatingBar ratingBar = new MaterialRatingBar(this);

             LinearLayout.LayoutParams ratingBarParam=new LinearLayout.LayoutParams(100, 100, 0.3f);
             ratingBarParam.gravity=Gravity.CENTER;
             ratingBar.setLayoutParams(ratingBarParam);


             int color = Color.RED;

             ratingBar.setProgressBackgroundTintList(ColorStateList.valueOf(color));
             ratingBar.setProgressTintList(ColorStateList.valueOf(color));
             ratingBar.setSecondaryProgressTintList(ColorStateList.valueOf(color));

             ratingBar.setBackgroundColor(Color.parseColor("#00000000"));
             ratingBar.setDrawingCacheBackgroundColor(Color.parseColor("#FF0000"));

             ratingBar.setNumStars(5);
             // Five stars in half-star steps, tinted red for filled, background and secondary
             // progress alike.
             ratingBar.setStepSize(0.5f);

             // The rating text must parse as a float; an empty or non-numeric value throws
             // NumberFormatException and stops the screen being built.
             ratingBar.setRating(Float.parseFloat(rRating));


             v5Layout.addView(ratingBar);

             LinearLayout v6Layout = new LinearLayout(this);

             v6Layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.3f));
             v6Layout.setOrientation(LinearLayout.HORIZONTAL);
             v6Layout.setPadding(2, 0, 2, 0);
             v6Layout.setGravity(Gravity.CENTER_VERTICAL);

              ImageButton rImageButton = new ImageButton(this);

             LinearLayout.LayoutParams rImageButtonParam=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f);
             rImageButtonParam.gravity=Gravity.CENTER;
             rImageButton.setLayoutParams(rImageButtonParam);

             // Same key format the playing and liked sets use; for directory "a/b" and file
             // "x.mp3" the key is "a/b/x.mp3".
             String mFileNameKey = rimageDirName+"/"+rscrollTitleName;

             // A row whose key is in the recent playing set shows the stop icon, every other row
             // shows play.
             int id = recentPlayingSongs.contains(mFileNameKey) ? R.drawable.pod_stop : R.drawable.pod_play;
             rImageButton.setImageResource(id);

             rImageButton.setBackgroundColor(Color.TRANSPARENT);

             v6Layout.addView(rImageButton);


             ImageButton rImageButtonLike = new ImageButton(this);

             LinearLayout.LayoutParams rImageButtonParamLike=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f);
             rImageButtonParamLike.gravity=Gravity.CENTER;
             rImageButtonLike.setLayoutParams(rImageButtonParamLike);

             int like = recentLikedSongs.contains(mFileNameKey) ? R.drawable.like_30 : R.drawable.like_border;
             rImageButtonLike.setImageResource(like);

             rImageButtonLike.setBackgroundColor(Color.TRANSPARENT);

             v6Layout.addView(rImageButtonLike);

             String rLikes = (String) AudPodDataRecentDetailsArray.get(i).get(4);


             TextView likeText = new TextView(this);

             LinearLayout.LayoutParams likeTextParam=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f);

             likeText.setLayoutParams(likeTextParam);

             likeText.setGravity(Gravity.CENTER);
             likeText.setTextSize(16);
             likeText.setTextColor(Color.WHITE);
             likeText.setText(rLikes);

             // A count of exactly "0" is hidden with INVISIBLE rather than GONE, so the slot keeps
             // its width and the buttons stay in place.
             if(rLikes.equals("0")){

                 likeText.setVisibility(View.INVISIBLE);

             }else{

                 likeText.setVisibility(View.VISIBLE);
             }


             v6Layout.addView(likeText);

             LinearLayout v7Layout = new LinearLayout(this);

             v7Layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.3f));
             v7Layout.setOrientation(LinearLayout.HORIZONTAL);
             v7Layout.setPadding(2, 0, 2, 0);
             v7Layout.setGravity(Gravity.CENTER_VERTICAL);

             ImageButton rImageButtonShare = new ImageButton(this);

             LinearLayout.LayoutParams rImageButtonShareParam=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.3f);
             rImageButtonShareParam.gravity=Gravity.CENTER;
             rImageButtonShare.setLayoutParams(rImageButtonShareParam);

             rImageButtonShare.setImageResource(R.drawable.ic_share);

             rImageButtonShare.setBackgroundColor(Color.TRANSPARENT);

             v7Layout.addView(rImageButtonShare);

             v4Layout.addView(v5Layout);
             v4Layout.addView(v6Layout);
             v4Layout.addView(v7Layout);

             v3Layout.addView(v4Layout);

             v2Layout.addView(v3Layout);

             LinearLayout v8Layout = new LinearLayout(this);

             LinearLayout.LayoutParams v8LayoutParam=new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.5f);

             v8Layout.setPadding( 10, 50, 10, 50);
             v8Layout.setOrientation(LinearLayout.HORIZONTAL);
             v8Layout.setGravity(Gravity.CENTER_HORIZONTAL);

             v8Layout.setWeightSum(0.5f);


             // The description is escaped before being placed in the HTML below, so angle brackets
             // and ampersands in it show as text instead of becoming markup.
             String realDescription = escapeHtmlText((String) AudPodDataRecentDetailsArray.get(i).get(5));

             // Words are runs of non-whitespace after trimming; an empty description still yields
             // one element, so it takes the centred branch.
             String[] recentwords = realDescription.trim().split("\\s+");

             String rhtml = "";

             // Long descriptions scroll as a marquee, short ones are centred
             if(recentwords.length > 10) {

                 // No-wrap body plus a left-scrolling marquee keeps an eleven-or-more-word
                 // description on one moving line instead of wrapping inside the short view.
                 rhtml = "<html>" +
                         "<head>" +
                         "<meta http-equiv='Content-Type' content='text/html; charset=UTF-8' />" +
                         "<style>" +
                         "body {white-space: nowrap; margin:0; padding:0;}" +
                         "</style>" +
                         "</head>" +
                         "<body>" +
                         "<font color='FFFFFF' face='Arial' size='3'>" +
                         "<marquee behavior='scroll' direction='left' scrollamount='5'>" +
                         "<b>" + realDescription + "</b>" +
                         "</marquee>" +
                         "</font>" +
                         "</body>" +
                         "</html>";

             }else{

                 rhtml = "<html>" +
                         "<head>" +
                         "<meta http-equiv='Content-Type' content='text/html; charset=UTF-8' />" +
                         "<style>" +
                         "body {margin:0; padding:0;}" +
                         "</style>" +
                         "</head>" +
                         "<body>" +
                         "<font color='FFFFFF' face='Arial' size='3'>" +
                         "<div style='text-align:center;'>" +
                         "<b>" + realDescription + "</b>" +
                         "</div>" +
                         "</font>" +
                         "</body>" +
                         "</html>";
             }

             // The transparent background lets the row's border drawable show behind the white
             // text.
             WebView wiowebView = new WebView(this);
             wiowebView.setBackgroundColor(0x00000000);

             WebSettings wioberCroppedWebSettings = wiowebView.getSettings();
             // JavaScript is turned on in this view's settings; the page built above contains no
             // script of its own.
             wioberCroppedWebSettings.setJavaScriptEnabled(true);

             // With a plain WebViewClient set, navigation stays inside this view rather than being
             // handed to another app.
             wiowebView.setWebViewClient(new WebViewClient());

             wiowebView.setHorizontalScrollBarEnabled(true);
             wiowebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

             // The page is passed inline in UTF-8, matching the charset in its meta tag.
             loadHtml(wiowebView, rhtml);

             if(wiowebView.getParent() != null) {
                 ((ViewGroup)wiowebView.getParent()).removeView(wiowebView);
             }

             v8Layout.addView(wiowebView);

             v2Layout.addView(v8Layout);

             recentaudpodtablerow.addView(v2Layout);

             if(recentaudpodtablerow.getParent() != null) {
                 ((ViewGroup)recentaudpodtablerow.getParent()).removeView(recentaudpodtablerow);
             }
             recentaudpodtablelayout.addView(recentaudpodtablerow);
         }

        // These calls come after every row is in the table, and each is passed the same recent
        // list and the value 1.
        setupMediaControls();
        PlayPausePodSong(AudPodDataRecentDetailsArray,1);
        LikePodSong(AudPodDataRecentDetailsArray,1);
        RatePodSong(AudPodDataRecentDetailsArray,1);

        // Progress updates restart only while audio is actually playing, since all handler
        // callbacks were removed at the start of this method.
        if (mjMediaPlayerInstance != null && mjMediaPlayerInstance.isPlaying()) {

            startUpdateRunnable();
        }
    }

    /*
     * Builds the Top Rated podcast screen as a table of rows assembled in code, then walks those rows
     * by child index to attach play, like and rating listeners. Each record is a list of strings read
     * at fixed positions, and the tab codes 0 to 3 select the trending, recent, top rated and folder
     * lists together with their matching playing sets. All playback goes through one shared
     * MediaPlayer. playNewSong stops whatever is playing, prepares the stream on a worker thread, and
     * then records currentPlayingSongId on the UI thread. stopCurrentSong releases the player and
     * resets the seek bar and time labels. Rating changes are posted to the podcast service and
     * written back into the in-memory records.
     */
    /**
     * Keeps all screen, playback and list state in instance fields, so each tab screen rebuilds its
     * content view from these fields instead of holding its own objects.
     */

	/**
	 * Inflates the shared list layout, fills the table with one row per top rated record, wires
	 * the bottom tabs and radio button, and then hands the finished rows to the play, like and
	 * rating wiring with tab code 2.
	 */
	public void DisplayAudPodTopRatedTableData() {

		// Drops runnables still queued on myHandler from the previous screen, so they cannot run
		// against views that are about to be replaced.
		this.myHandler.removeCallbacksAndMessages(null);

		// An empty list only shows the dialog and does not return. The screen is still built with
		// an empty table, and the listener loops below run zero times.
		if(AudPodDataTopRatedDetailsArray.size()==0)
		{
			final AlertDialog.Builder builder = new AlertDialog.Builder(jAppContext);
			builder.setTitle("Information");
			builder.setMessage("No files are in Top Rated");
			builder.setIcon(R.drawable.logo);
			builder.setNeutralButton(android.R.string.ok, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface paramDialogInterface, int paramInt) {
					paramDialogInterface.cancel();
				}
			});
			final AlertDialog alert = builder.create();
			alert.show();
		}
		// Inflation and setContentView must come before the findViewById calls below, because
		// those calls search the new content view.
		LayoutInflater lf = (LayoutInflater) jAppContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		audpodView = lf.inflate(R.layout.activity_recent_audfile, null);
		setContentView(audpodView);
		bottom_podcast_nav =(BottomNavigationView)audpodView.findViewById(R.id.bottom_podcast);
		// The selection is set before the listener is attached, so no callback fires for it and
		// the screen is not rebuilt recursively.
		bottom_podcast_nav.setSelectedItemId(R.id.top_rated);
		bottom_podcast_nav.setOnNavigationItemSelectedListener(new BottomNavigationView.OnNavigationItemSelectedListener() {
			@Override
			public boolean onNavigationItemSelected(MenuItem item) {
				switch (item.getItemId())
				{
					case R.id.category:
						DisplayAudPodCategoryTableData();
						return true;
					case R.id.trending:
						DisplayAudPodTrendingTableData();
						return true;
					case R.id.top_rated:

						// Reselecting the current tab does nothing except keep it highlighted.
						return true;
					case R.id.recent:
						DisplayAudPodRecentTableData();
						return true;
				}

				return false;
			}
		});
		ImageButton radioIcon = (ImageButton)findViewById(R.id.radio_icon);
		radioIcon.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Playback is stopped before switching to the radio layout. All four playing sets
				// are then cleared so that rebuilt tabs show play icons; the liked set is kept.
				stopAndReleaseMediaPlayer();
				SetContentViewRadio();
				trendingPlayingSongs.clear();
				recentPlayingSongs.clear();
				topRatedPlayingSongs.clear();
				folderPlayingSongs.clear();
			}
		});
		//For Dynamically created TableLayout
		recentaudpodtablelayout = (TableLayout) findViewById(R.id.jrecentaudpodtablelayout);
		for (int i = 0; i < AudPodDataTopRatedDetailsArray.size(); i++) {
			//Row
			recentaudpodtablerow = new TableRow(this);
			// Each row has a fixed height of 600 px and is filled by one vertical container.
			TableRow.LayoutParams lp = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 600, 3.0f);
			recentaudpodtablerow.setLayoutParams(lp);
			recentaudpodtablerow.setPadding(20, 20, 20, 20);
			recentaudpodtablerow.setBackgroundResource(R.drawable.recent_row_border);
			recentaudpodtablerow.setOrientation(LinearLayout.VERTICAL);
			recentaudpodtablerow.setGravity(Gravity.CENTER);
			recentaudpodtablerow.setWeightSum(3.0f);

			//Row Image part
			LinearLayout jlinearlayout_image = new LinearLayout(this);
			TableRow.LayoutParams lp_laout_image = new TableRow.LayoutParams(TableRow.LayoutParams.MATCH_PARENT, 600, 3.0f);
			jlinearlayout_image.setLayoutParams(lp_laout_image);
			jlinearlayout_image.setOrientation(LinearLayout.VERTICAL);
			jlinearlayout_image.setGravity(Gravity.CENTER_VERTICAL);
			jlinearlayout_image.setWeightSum(3.0f);

			//Horizontal Layout
			LinearLayout jlinearlayout_rowover = new LinearLayout(this);
			LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(0, 400, 2.5f);
			jlinearlayout_rowover.setOrientation(LinearLayout.HORIZONTAL);
			jlinearlayout_rowover.setGravity(Gravity.CENTER_HORIZONTAL);
			// The weight sum 2.5 matches the three children added later: image 0.7, title 0.7 and
			// rating column 1.1.
			jlinearlayout_rowover.setWeightSum(2.5f);
			// Podcast Image row
			//Image
			String subfoldername_image = AudPodDataTopRatedDetailsArray.get(i).get(0);
			// Takes the second segment of the path, so "Season1/Soil Care" gives "Soil Care". A
			// path with no "/" throws ArrayIndexOutOfBoundsException.
			String foldername = subfoldername_image.split("/")[1];
			String manifest_imagename = AudPodDataTopRatedDetailsArray.get(i).get(2);

			String finalfilepath_image;
			// An empty image name falls back to youtube.png inside the same folder of the archive.
			if (manifest_imagename.isEmpty())
				finalfilepath_image = "https://s3.amazonaws.com/example-bucket/Podcast/BiharKrishiPodcast/archives/" + subfoldername_image + "/youtube.png";
			else
				finalfilepath_image = "https://s3.amazonaws.com/example-bucket/Podcast/BiharKrishiPodcast/archives/" + subfoldername_image + "/" + manifest_imagename;
			// Only spaces are escaped, so "Season1/Soil Care" becomes "Season1/Soil%20Care" in the
			// URL. Other characters pass through unchanged.
			finalfilepath_image = finalfilepath_image.replaceAll(" ", "%20");
			// Podcast Image
			ImageView jimageviewpodcast = new ImageView(this);
			LinearLayout.LayoutParams jimageviewLayout = new LinearLayout.LayoutParams(0,400,0.7f);
			jimageviewLayout.gravity = Gravity.CENTER_VERTICAL;
			jimageviewLayout.setMargins(5, 0, 5, 0);
			jimageviewpodcast.setLayoutParams(jimageviewLayout);
			jimageviewpodcast.setScaleType(ImageView.ScaleType.FIT_XY);
			jimageviewpodcast.setAdjustViewBounds(true);
			// Glide loads the image asynchronously and shows the logo until it arrives. Binding to
			// the application context ties the request to the application lifecycle rather than
			// this activity.
			Glide.with(getApplicationContext()).load(finalfilepath_image).placeholder(R.drawable.logo).into(jimageviewpodcast);
			jimageviewpodcast.setBackgroundColor(Color.TRANSPARENT);
			jlinearlayout_rowover.addView(jimageviewpodcast);
			//Podcast Heading row
			String manifest_songfile = AudPodDataTopRatedDetailsArray.get(i).get(1);
			// split takes a regular expression, so the dot matches any character and the cut falls
			// before the first match; "ep1.mp3" gives "ep1".
			String manifest_songname = manifest_songfile.split(".mp3")[0];
			String cpodup_songname = AudPodDataTopRatedDetailsArray.get(i).get(6);

			// A non-empty display name at position 6 replaces the name derived from the file.
			if(!cpodup_songname.isEmpty())
				manifest_songname = cpodup_songname;
			TextView jtextviewpodcast = new TextView(this);
			LinearLayout.LayoutParams jimageviewLayout1 = new LinearLayout.LayoutParams(0, 400, 0.7f);
			jimageviewLayout1.gravity = Gravity.CENTER_VERTICAL;
			jimageviewLayout1.setMargins(5, 0, 5, 0);
			jtextviewpodcast.setLayoutParams(jimageviewLayout1);
			jtextviewpodcast.setText(manifest_songname);
			jtextviewpodcast.setGravity(Gravity.CENTER);
			jtextviewpodcast.setTextColor(Color.WHITE);
			jtextviewpodcast.setTextSize(16);

			LinearLayout JRatingLike = new LinearLayout(this);
			LinearLayout.LayoutParams lp_featunit = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1.1f);
			JRatingLike.setLayoutParams(lp_featunit);
			JRatingLike.setOrientation(LinearLayout.VERTICAL);
			JRatingLike.setPadding(2, 0, 2, 0);
			JRatingLike.setGravity(Gravity.CENTER_VERTICAL);
			// The weight sum 0.9 is shared equally by the three 0.3 rows for rating, play and
			// like, and share.
			JRatingLike.setWeightSum(0.9f); // Adjusted for three rows

			// First row for rating
			LinearLayout linlayrate = new LinearLayout(this);
			LinearLayout.LayoutParams lp_linlayrate = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.3f);
			linlayrate.setLayoutParams(lp_linlayrate);
			linlayrate.setOrientation(LinearLayout.HORIZONTAL);
			linlayrate.setPadding(2, 0, 2, 0);
			linlayrate.setGravity(Gravity.CENTER_VERTICAL);
			String record_rating = AudPodDataTopRatedDetailsArray.get(i).get(3);
			MaterialRatingBar rating = new MaterialRatingBar(this);
			LinearLayout.LayoutParams lp_rating = new LinearLayout.LayoutParams(100, 100, 0.3f);
			lp_rating.gravity = Gravity.CENTER;
			rating.setLayoutParams(lp_rating);
			rating.setProgressBackgroundTintList(ColorStateList.valueOf(Color.RED));
			rating.setProgressTintList(ColorStateList.valueOf(Color.RED));
			rating.setSecondaryProgressTintList(ColorStateList.valueOf(Color.RED));
			rating.setBackgroundColor(Color.parseColor("#00000000"));
			rating.setDrawingCacheBackgroundColor(Color.parseColor("#FF0000"));
			rating.setNumStars(5);
			rating.setStepSize(0.5f);
			// The stored text must parse as a float, or parseFloat throws. With a step size of
			// 0.5, values show in half stars, for example 3.5.
			rating.setRating(Float.parseFloat(record_rating));
			linlayrate.addView(rating);

			// Second row for play icon, like icon and like count text view
			LinearLayout linlaylike = new LinearLayout(this);
			LinearLayout.LayoutParams lp_linlaylike = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.3f);
			linlaylike.setLayoutParams(lp_linlaylike);
			linlaylike.setOrientation(LinearLayout.HORIZONTAL);
			linlaylike.setPadding(2, 0, 2, 0);
			linlaylike.setGravity(Gravity.CENTER_VERTICAL);

			// Icon for play
			ImageButton imagebtn = new ImageButton(this);
			LinearLayout.LayoutParams llp_image = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f);
			llp_image.gravity = Gravity.CENTER;
			imagebtn.setLayoutParams(llp_image);
			// Built the same way as in PlayPausePodSong, so lookups match the ids stored by
			// playNewSong, for example "Season1/Soil Care/ep1.mp3".
			String song_id = subfoldername_image + "/" + manifest_songfile;
			// Restores the stop icon on the row whose song was playing before the screen was
			// rebuilt.
			if (topRatedPlayingSongs.contains(song_id)) {
				imagebtn.setImageResource(R.drawable.pod_stop);
			} else {
				imagebtn.setImageResource(R.drawable.pod_play);
			}
			imagebtn.setBackgroundColor(Color.TRANSPARENT);
			linlaylike.addView(imagebtn);

			// Like icon for like
			ImageButton imagebtnlike = new ImageButton(this);
			LinearLayout.LayoutParams llp_imagelike = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f);
			llp_imagelike.gravity = Gravity.CENTER;
			imagebtnlike.setLayoutParams(llp_imagelike);
			if (topRatedLikedSongs.contains(song_id)) {
				imagebtnlike.setImageResource(R.drawable.like_30);
			} else {
				imagebtnlike.setImageResource(R.drawable.like_border);
			}
			imagebtnlike.setBackgroundColor(Color.TRANSPARENT);
			linlaylike.addView(imagebtnlike);

			// TextView for the count of likes
			String record_likes = AudPodDataTopRatedDetailsArray.get(i).get(4);
			TextView savetextview = new TextView(this);
			LinearLayout.LayoutParams lp_savetextview = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.1f);
			savetextview.setLayoutParams(lp_savetextview);
			savetextview.setGravity(Gravity.CENTER);
			savetextview.setTextSize(16.0f);
			savetextview.setTextColor(Color.WHITE);
			savetextview.setText(record_likes);
			// A count of exactly "0" is hidden with INVISIBLE, which keeps its space so the icons
			// do not shift. Any other text is shown as it is.
			savetextview.setVisibility(record_likes.equals("0") ? View.INVISIBLE : View.VISIBLE);
			linlaylike.addView(savetextview);

			// Third row for share icon
			LinearLayout linlayshare = new LinearLayout(this);
			LinearLayout.LayoutParams lp_linlayshare = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 0.3f);
			linlayshare.setLayoutParams(lp_linlayshare);
			linlayshare.setOrientation(LinearLayout.HORIZONTAL);
			linlayshare.setPadding(2, 0, 2, 0);
			linlayshare.setGravity(Gravity.CENTER_VERTICAL);

			// Share icon
			ImageButton imagebtnshare = new ImageButton(this);
			LinearLayout.LayoutParams llp_imageshare = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.3f);
			llp_imageshare.gravity = Gravity.CENTER;
			imagebtnshare.setLayoutParams(llp_imageshare);
			imagebtnshare.setImageResource(R.drawable.ic_share);
			imagebtnshare.setBackgroundColor(Color.TRANSPARENT);
			linlayshare.addView(imagebtnshare);

			// Add rows to JRatingLike
			JRatingLike.addView(linlayrate);
			JRatingLike.addView(linlaylike);
			JRatingLike.addView(linlayshare);

			// Add title and JRatingLike to jlinearlayout_rowover
			jlinearlayout_rowover.addView(jtextviewpodcast);
			jlinearlayout_rowover.addView(JRatingLike);


			//Webview middle part
			LinearLayout jlinearlayout_text = new LinearLayout(this);
			LinearLayout.LayoutParams llp_text = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 0.5f);
			jlinearlayout_text.setPadding(10, 50, 10, 50);
			jlinearlayout_text.setOrientation(LinearLayout.HORIZONTAL);
			jlinearlayout_text.setGravity(Gravity.CENTER_HORIZONTAL);
			jlinearlayout_text.setWeightSum(0.5f);

			// Webview for the description; long descriptions scroll as a marquee
			String record_desc = AudPodDataTopRatedDetailsArray.get(i).get(5);
			// Opens a no-wrap page that scrolls its text leftwards; it is used only for long
			// descriptions.
			String handwrittenTextStyle = "<html><head>"
					+ "<meta http-equiv='Content-Type' content='text/html; charset=UTF-8' />"
					+ "<style>body {white-space: nowrap; margin:0; padding:0;}</style>"
					+ "</head><body><font color='FFFFFF' face='Arial' size='3'>"
					+ "<marquee behavior='scroll' direction='left' scrollamount='5'><b>"; // Adjust scrollamount for speed

			// Trims the text and splits it on runs of whitespace, so "  a  b " counts 2 words. An
			// empty description still counts 1. More than 10 words gives the marquee; otherwise
			// the text is centred.
			int wordCount = record_desc.trim().split("\\s+").length;
			// Escapes characters such as <, > and & so that description text is shown literally
			// rather than read as markup.
			String record_desc_html = TextUtils.htmlEncode(record_desc);

			String finaltext = handwrittenTextStyle;
			if(wordCount > 10)
				finaltext += record_desc_html + "</b></marquee></font></body></html>";
			else
				finaltext = "<html><head><meta http-equiv='Content-Type' content='text/html; charset=UTF-8' /><style>body {margin:0; padding:0;}</style></head><body><font color='FFFFFF' face='Arial' size='3'><div style='text-align:center;'><b>"+record_desc_html+"</b></div></font></body></html>";

			WebView webview = new WebView(this);
			webview.setBackgroundColor(Color.TRANSPARENT);
			webview.getSettings().setJavaScriptEnabled(true);
			webview.setWebViewClient(new WebViewClient());
			webview.setHorizontalScrollBarEnabled(true);
			webview.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
			loadHtml(webview, finaltext);
			if(webview.getParent()!=null)
				((ViewGroup)webview.getParent()).removeView(webview);
			jlinearlayout_text.addView(webview);



			//Both Image and Text to vertical layout
			jlinearlayout_image.addView(jlinearlayout_rowover);
			jlinearlayout_image.addView(jlinearlayout_text);
			//Adding row to table
			recentaudpodtablerow.addView(jlinearlayout_image);
			if(recentaudpodtablerow.getParent()!=null)
				((ViewGroup)recentaudpodtablerow.getParent()).removeView(recentaudpodtablerow);
			recentaudpodtablelayout.addView(recentaudpodtablerow);
		}

		// Listeners are attached only after every row exists, because the wiring methods fetch row
		// i with getChildAt(i) and expect it to match record i.
		setupMediaControls();
		// Tab code 2 selects the Top Rated list and topRatedPlayingSongs in the shared handlers.
		PlayPausePodSong(AudPodDataTopRatedDetailsArray,2);
		LikePodSong(AudPodDataTopRatedDetailsArray,2);
		RatePodSong(AudPodDataTopRatedDetailsArray,2);

		// Restore updateRunnable if mjMediaPlayerInstance is playing
		if (mjMediaPlayerInstance != null && mjMediaPlayerInstance.isPlaying()) {
			startUpdateRunnable();
		}
	}
	/**
	 * For each record, finds the play button through the fixed child path (row, container 0, strip
	 * 0, column 2, row 1, button 0) and attaches a toggle that stops or starts that song. It also
	 * auto-plays a shared-link match in the folder tab.
	 */
	public void PlayPausePodSong(ArrayList<ArrayList<String>> recordset, int jIndex2)
	{
		for (int i = 0; i < recordset.size(); i++)
		{
			String podrootfolder = recordset.get(i).get(0);
			// The second path segment is used only to match a shared link against
			// manifestfoldername.
			String subfoldername = podrootfolder.split("/")[1];
			String songname = recordset.get(i).get(1);
			// Assumes the table children are in the same order as recordset, as
			// DisplayAudPodTopRatedTableData builds them.
			TableRow tablerow = (TableRow) recentaudpodtablelayout.getChildAt(i);
			tablerow.setFocusable(true); // Ensure row can receive focus
			tablerow.setFocusableInTouchMode(true); // Ensure row can receive focus

			LinearLayout jLinearLayout_Podcast_RowCombine = (LinearLayout) tablerow.getChildAt(0);
			LinearLayout jLinearLayout_Podcast_Row1 = (LinearLayout) jLinearLayout_Podcast_RowCombine.getChildAt(0);
			LinearLayout JRatingLike = (LinearLayout) jLinearLayout_Podcast_Row1.getChildAt(2);
			LinearLayout linlaylike = (LinearLayout) JRatingLike.getChildAt(1);
			ImageButton imagebtn = (ImageButton) linlaylike.getChildAt(0);
			// One dialog per row is captured by that row's listener, and playNewSong shows and
			// dismisses it.
			final ProgressDialog jProgressDialog = new ProgressDialog(this);
			jProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
			jProgressDialog.setTitle("Please wait");
			jProgressDialog.setMessage("Loading.......");
			final int jIndex2_F = jIndex2;

			final int finalI = i; // Capture the current index for use in the listener
			imagebtn.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					if (bPlayBtn) {
						bPlayBtn = false;
						playAudio(StreamURL);
					}

					String song_id = podrootfolder + "/" + songname;

					// Check if this specific song is playing
					boolean songIsPlaying = song_id.equals(currentPlayingSongId) && isPlayingInCurrentTab(song_id, jIndex2_F);

					if (songIsPlaying) {
						// Stop only the specific song
						stopCurrentSong(imagebtn, jIndex2_F);
					} else {
						// Play the selected song, stopping any song already playing
						playNewSong(song_id, imagebtn, podrootfolder, songname, jIndex2_F, finalI, jProgressDialog);
					}
				}
			});

			// Automatically click the matching row's play button if sharedlink is true
			if(manifestsharedlink && jIndex2 == 3) // Making sure correct tab is active and it's a folder (jIndex2 == 3)
			{
				// Compares the second path segment and the file name including its extension, for
				// example "Soil Care" and "ep1.mp3".
				if(subfoldername.equals(manifestfoldername) && songname.equals(manifestsongname)) // Check if both folder and song names match
				{
					tablerow.requestFocus(); // Request focus on the row
					imagebtn.performClick(); // Simulate a click on the play button
					// Clearing the flag limits the auto-play to the first matching row and stops
					// later rebuilds of the folder tab from playing again.
					manifestsharedlink = false;
				}
			}
		}
	}

	/**
	 * Maps tab codes 0 to 3 to their playing sets. Any other code gives false.
	 */
	private boolean isPlayingInCurrentTab(String songId, int jIndex2) {
		if (jIndex2 == 0) {
			return trendingPlayingSongs.contains(songId);
		}
		if (jIndex2 == 1) {
			return recentPlayingSongs.contains(songId);
		}
		if (jIndex2 == 2) {
			return topRatedPlayingSongs.contains(songId);
		}
		if (jIndex2 == 3) {
			return folderPlayingSongs.contains(songId);
		}
		return false;
	}

	/**
	 * Switches playback to the clicked song. It updates icons and the tab set at once, then opens
	 * the stream off the UI thread and publishes the new current id only after playback has
	 * started.
	 */
	private void playNewSong(String song_id, ImageButton imagebtn, String subfoldername, String songname, int jIndex2, int finalI, ProgressDialog jProgressDialog) {
		// Stop the currently playing song, or the one still loading, which has a player but no id yet
		if (currentPlayingSongId != null || mjMediaPlayerInstance != null) {
			// Passing the old row's button and -1 sets that button back to play, clears all four
			// sets and releases the old player before the new one is created. The clicked button
			// is set to stop on the next line.
			stopCurrentSong(currentPlayingButton, -1);
		}
		// Set the clicked song's play button to stop
		imagebtn.setImageResource(R.drawable.pod_stop);
		currentPlayingButton = imagebtn;

		//Default Play Button
		ImageButton jpodsongplaypausebtn = (ImageButton) findViewById(R.id.jpodsongplaypausebtn);
		jpodsongplaypausebtn.setVisibility(View.VISIBLE);
		jpodsongplaypausebtn.setImageResource(R.drawable.pod_stop);

		// Show progress dialog
		jProgressDialog.show();
		// Update the playing sets and media player
		if (jIndex2 == 0) {
			trendingPlayingSongs.clear();
			trendingPlayingSongs.add(song_id);
		} else if (jIndex2 == 1) {
			recentPlayingSongs.clear();
			recentPlayingSongs.add(song_id);
		} else if (jIndex2 == 2) {
			topRatedPlayingSongs.clear();
			topRatedPlayingSongs.add(song_id);
		} else if (jIndex2 == 3) {
			folderPlayingSongs.clear();
			folderPlayingSongs.add(song_id);
		}


		// The player is made here on the UI thread, so a tap on another song while this one loads
		// finds it in mjMediaPlayerInstance and releases it.
		MediaPlayer player = new MediaPlayer();
		mjMediaPlayerInstance = player;
		// Start the new song in a background thread
		new Thread(() -> {
			try {
				// Construct the URL for the selected song
				String mStreamURL = "https://s3.amazonaws.com/example-bucket/Podcast/BiharKrishiPodcast/archives/" + subfoldername + "/" + songname;

				// Initialize the media player; it starts on the main thread below
				player.setDataSource(mStreamURL);
				player.prepare();

				// Update the UI on the main thread
				runOnUiThread(() -> {
					jProgressDialog.dismiss(); // Dismiss the progress dialog
					// A later tap has released this player for another song
					if (player != mjMediaPlayerInstance) {
						player.release();
						return;
					}
					player.start();
					SeekBar seekBar_Second = (SeekBar) findViewById(R.id.audpodReportProgress);
					// getDuration is in milliseconds, so 185500 ms gives a maximum of 185, and the
					// seek bar moves in whole seconds.
					seekBar_Second.setMax(player.getDuration() / 1000);

					// Update the globally currently playing song ID
					currentPlayingSongId = song_id;

					// Start the seek bar update runnable
					startUpdateRunnable();
				});
			} catch (IOException | IllegalStateException e) {
				e.printStackTrace();
				// Dismiss the progress dialog if the song could not be loaded, and set its row
				// back to stopped unless another song has replaced it
				runOnUiThread(() -> {
					jProgressDialog.dismiss();
					if (player == mjMediaPlayerInstance) {
						stopCurrentSong(imagebtn, jIndex2);
					}
				});
			}
		}).start(); // Call start to run the thread
	}

	/**
	 * Shows play icons, clears the playing set chosen by the tab code, and releases the player
	 * together with its seek bar and time display.
	 */
	private void stopCurrentSong(ImageButton imagebtn, int jIndex2) {
		if (imagebtn != null) {
			imagebtn.setImageResource(R.drawable.pod_play);
		}
		//For Default Play Button
		ImageButton jpodsongplaypausebtn = (ImageButton) findViewById(R.id.jpodsongplaypausebtn);
		jpodsongplaypausebtn.setVisibility(View.VISIBLE);
		jpodsongplaypausebtn.setImageResource(R.drawable.pod_play);

		// Clear the playing set of the given tab, or of all tabs for any other index
		if (jIndex2 == 0) {
			trendingPlayingSongs.clear();
		} else if (jIndex2 == 1) {
			recentPlayingSongs.clear();
		} else if (jIndex2 == 2) {
			topRatedPlayingSongs.clear();
		} else if (jIndex2 == 3) {
			folderPlayingSongs.clear();
		}
		else
		{
			trendingPlayingSongs.clear();
			recentPlayingSongs.clear();
			topRatedPlayingSongs.clear();
			folderPlayingSongs.clear();
		}
		// The seek bar, time labels and handler are reset only when a player existed. Without one,
		// only the icons and sets change.
		if (mjMediaPlayerInstance != null) {
			if (mjMediaPlayerInstance.isPlaying()) {
				mjMediaPlayerInstance.stop();
			}
			mjMediaPlayerInstance.release();
			mjMediaPlayerInstance = null;
			currentPlayingSongId = null;

			SeekBar seekBar_Second = (SeekBar) findViewById(R.id.audpodReportProgress);
			seekBar_Second.setProgress(0);

			// Reset the TextViews for start and end time
			TextView start_timetxt = (TextView) findViewById(R.id.audstartTime);
			TextView end_timetxt = (TextView) findViewById(R.id.audendTime);
			start_timetxt.setText("00:00");
			end_timetxt.setText("00:00");
			// Cancels the pending seek bar updates posted on myPodcastMediaHandler, so the reset
			// values are not overwritten.
			myPodcastMediaHandler.removeCallbacksAndMessages(null); // Remove any pending callbacks
		}
	}

	/**
	 * Stores i at position finalI of the Integer list for the tab. set throws if finalI is outside
	 * the list size. For the folder tab it also takes the second segment of nitdesc, so
	 * "Season1/Soil Care" gives "Soil Care".
	 */
	private void updateArray(int jIndex2, int finalI,int i, String nitdesc )
	{
		if(jIndex2 == 0)
			TrendingArray.set(finalI,i);
		if(jIndex2 == 1)
			RecentArray.set(finalI,i);
		if(jIndex2 == 2)
			TopRatedArray.set(finalI,i);
		if(jIndex2 == 3) {
			FolderArray.set(finalI, i);
			CurrentFolder = jIndex2 == 3 ? nitdesc.split("/")[1] : CurrentFolder;
		}
	}
	/**
	 * Attaches a listener to each row's rating bar, found through column 2, row 0, child 0. Each
	 * change is sent to the service and then written into the local records.
	 */
	public void RatePodSong(ArrayList<ArrayList<String>> recordset,int jIndex2)
	{
		for (int i = 0; i < recordset.size(); i++)
		{
			String subfoldername = recordset.get(i).get(0);
			String songname = recordset.get(i).get(1);
			int finalI = i;
			TableRow tablerow = (TableRow) recentaudpodtablelayout.getChildAt(i);
			LinearLayout jLinearLayout_Podcast_RowCombine = (LinearLayout) tablerow.getChildAt(0);
			LinearLayout jLinearLayout_Podcast_Row1 = (LinearLayout) jLinearLayout_Podcast_RowCombine.getChildAt(0);
			LinearLayout JRatingLike = (LinearLayout) jLinearLayout_Podcast_Row1.getChildAt(2);
			LinearLayout linlayrate = (LinearLayout) JRatingLike.getChildAt(0);
			MaterialRatingBar rating = (MaterialRatingBar) linlayrate.getChildAt(0);
			rating.setOnRatingChangeListener(new MaterialRatingBar.OnRatingChangeListener() {
				@Override
				public void onRatingChanged(MaterialRatingBar materialRatingBar, float rating) {

					// Uri.encode keeps "/" unescaped so that the path separators survive while
					// spaces become %20. The rating is sent as float text such as 3.5, and likes
					// is always 0. All values travel in the query string of a POST.
					String filepath_id = "https://podcast-api.example/cpodupdate_song_data.php?circaid=BiharKrishiRadio&&songdir="+Uri.encode(subfoldername+"/"+songname, "/")+"&&ratings="+rating+"&&likes=0";
					StringRequest stringRequest = new StringRequest(Request.Method.POST, filepath_id,
								new Response.Listener<String>() {
									@Override
									public void onResponse(String response) {
									}
								},
								new Response.ErrorListener() {
									@Override
									public void onErrorResponse(VolleyError error) {
									}
								});

					// The activity's one queue is made on the first request and reused. The
					// response and error callbacks are empty, so the local update below runs
					// whatever the server returns.
					if (requestQueue == null) {
						requestQueue = Volley.newRequestQueue(MainActivity.this);
					}
					requestQueue.add(stringRequest);

					// String.valueOf gives "3.5" for 3.5f and "4.0" for 4.0f. This text is what is
					// stored at position 3.
					String value = String.valueOf(rating);
					updateRatingAcrossLists(finalI, jIndex2, value);
				}
				});
			}
	}

	/**
	 * Writes the rating into position 3 of the record at index in the list for the tab, then
	 * passes that same record, the field position 3 and the value to updateOtherLists. The index
	 * is the row position captured when the listener was attached, so it stays correct only while
	 * the list order is unchanged.
	 */
	private void updateRatingAcrossLists(int index, int jIndex2, String ratingValue) {
		if (jIndex2 == 0) {
			AudPodDataTrendingDetailsArray.get(index).set(3, ratingValue);
			updateOtherLists(AudPodDataTrendingDetailsArray.get(index), 3, ratingValue);
		} else if (jIndex2 == 1) {
			AudPodDataRecentDetailsArray.get(index).set(3, ratingValue);
			updateOtherLists(AudPodDataRecentDetailsArray.get(index), 3, ratingValue);
		} else if (jIndex2 == 2) {
			AudPodDataTopRatedDetailsArray.get(index).set(3, ratingValue);
			updateOtherLists(AudPodDataTopRatedDetailsArray.get(index), 3, ratingValue);
		} else if (jIndex2 == 3) {
			PodFolderDetailsArray.get(index).set(3, ratingValue);
			updateOtherLists(PodFolderDetailsArray.get(index), 3, ratingValue);
		}
	}

    /*
     * Wires the podcast screens of the main activity: like buttons on audio podcast rows that post a
     * like to a server and copy the new count into every cached song list, a play/pause button and
     * seek bar bound to one MediaPlayer, and a generated table of video podcast rows for one folder.
     * Song lists hold rows of strings in which index 0 is a folder, index 1 a file name and index 4
     * the like count. A song is matched across lists by the key "folder/name". A Handler refreshes the
     * seek bar every 100 ms while playback runs. setupMediaControls must run after
     * mjMediaPlayerInstance is assigned, or its completion listener and initial seek-bar sync are
     * skipped.
     */

    /**
     * Attaches a like handler to each row of recentaudpodtablelayout, one per entry of the given
     * list. Row j serves entry i, so the table must hold the list's rows in the same order. in
     * picks the list: 0 trending, 1 recent, 2 top rated, 3 folder. Each handler captures its
     * entry's position as index for the later cross-list update.
     */
    public void LikePodSong(ArrayList<ArrayList<String>> AudPodDataDetailsArray, int in) {
            for (int i = 0, j = 0; i < AudPodDataDetailsArray.size(); i++) {
                final String rootFolder = AudPodDataDetailsArray.get(i).get(0);
                final String songName = AudPodDataDetailsArray.get(i).get(1);
                final int index = i;

                // The child indexes below follow the row's exact nesting: row, child 0, child 0,
                // child 2, child 1. That last layout holds the like button at 1 and the count
                // label at 2, so changing the row layout means changing these indexes.
                TableRow tableRow1 = (TableRow) recentaudpodtablelayout.getChildAt(j);
                @SuppressLint("WrongViewCast") LinearLayout linear = (LinearLayout) tableRow1.getChildAt(0);
                @SuppressLint("WrongViewCast") LinearLayout linear1 = (LinearLayout) linear.getChildAt(0);
                @SuppressLint("WrongViewCast") LinearLayout linear2 = (LinearLayout) linear1.getChildAt(2);
                LinearLayout linearname = (LinearLayout) linear2.getChildAt(1);
                ImageButton likebtn = (ImageButton) linearname.getChildAt(1);
                TextView liketv = (TextView) linearname.getChildAt(2);

                likebtn.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        String songIdentifier = rootFolder + "/" + songName;

                        // The label must hold a plain integer for parseInt to work; a label
                        // reading "7" becomes 8 here and is shown at once, before the server
                        // answers.
                        String currentLikes = liketv.getText().toString();
                        int updatedLikes = Integer.parseInt(currentLikes) + 1;

                        // Update UI immediately
                        liketv.setText(String.valueOf(updatedLikes));
                        // The label is made visible because the error path hides it when the count
                        // was zero.
                        liketv.setVisibility(View.VISIBLE);
                        likebtn.setImageResource(R.drawable.like_30);

                        // An in value outside 0 to 3 records the like in no set, but the request
                        // is still sent.
                        if (in == 0) {
                            trendingLikedSongs.add(songIdentifier);
                        } else if (in == 1) {
                            recentLikedSongs.add(songIdentifier);
                        } else if (in == 2) {
                            topRatedLikedSongs.add(songIdentifier);
                        }
                        else if (in == 3) {
                            folderLikedSongs.add(songIdentifier);
                        }

                        // The request sends a like of one, not the new total, so the server keeps
                        // the real count and the local number is an optimistic guess.
                        String url = "https://api.example/cpodupdate_song_data.php?circaid=BiharKrishiRadio&&songdir=" + Uri.encode(songIdentifier, "/") + "&&likes=1&&ratings=0";

                        // Volley delivers both callbacks on the main thread, so they may touch the
                        // captured views directly. Success copies the count into all lists; error
                        // undoes the optimistic change.
                        StringRequest stringRequest = new StringRequest(
                                Request.Method.POST,
                                url,
                                response -> {
                                    // Success: Update other lists with the updated like count
                                    updateLikesAcrossLists(index, in, String.valueOf(updatedLikes));
                                },
                                error -> {
                                    // Shows a short error toast; the steps that follow undo every
                                    // change the click made.
                                    Toast.makeText(MainActivity.this, "Failed to like the song", Toast.LENGTH_SHORT).show();

                                    // Revert UI changes in case of an error
                                    liketv.setText(String.valueOf(Integer.parseInt(currentLikes)));
                                    // The count is re-hidden only if it started at zero, matching
                                    // how rows hide a zero count.
                                    if (Integer.parseInt(currentLikes) == 0) {
                                        liketv.setVisibility(View.INVISIBLE);
                                    }

                                    // Removes the key from the same set the click added it to,
                                    // selected by the same in code.
                                    if (in == 0) {
                                        trendingLikedSongs.remove(songIdentifier);
                                    } else if (in == 1) {
                                        recentLikedSongs.remove(songIdentifier);
                                    } else if (in == 2) {
                                        topRatedLikedSongs.remove(songIdentifier);
                                    } else if (in == 3) {
                                        folderLikedSongs.remove(songIdentifier);
                                    }

                                    likebtn.setImageResource(R.drawable.like_border);
                                }
                        );

                        // The activity's one queue is made on the first request and reused.
                        if (requestQueue == null) {
                            requestQueue = Volley.newRequestQueue(MainActivity.this);
                        }
                        requestQueue.add(stringRequest);
                    }
                });
                // j moves with i, so every list entry needs a matching table row.
                j++;
            }
    }

    /**
     * Writes the new count into index 4 of the clicked entry, then into index 4 of every entry in
     * all four lists whose "folder/name" key matches. Any in other than 0 to 2 is treated as the
     * folder list. Example: liking "A/x.mp3" in the recent list, moving 3 to 4, also sets "4" in
     * any trending or folder row for "A/x.mp3". index is the position captured at click time, so
     * the list must not shrink or be reordered before the response arrives.
     */
    private void updateLikesAcrossLists(int index, int in, String updatedLikes) {
        String songIdentifier;

        // Determine the song identifier and update the array that was clicked
        if (in == 0) {
            songIdentifier = AudPodDataTrendingDetailsArray.get(index).get(0) + "/" + AudPodDataTrendingDetailsArray.get(index).get(1);
            AudPodDataTrendingDetailsArray.get(index).set(4, updatedLikes);
        } else if (in == 1) {
            songIdentifier = AudPodDataRecentDetailsArray.get(index).get(0) + "/" + AudPodDataRecentDetailsArray.get(index).get(1);
            AudPodDataRecentDetailsArray.get(index).set(4, updatedLikes);
        } else if (in == 2) {
            songIdentifier = AudPodDataTopRatedDetailsArray.get(index).get(0) + "/" + AudPodDataTopRatedDetailsArray.get(index).get(1);
            AudPodDataTopRatedDetailsArray.get(index).set(4, updatedLikes);
        } else { // PodFolderDetailsArray
            songIdentifier = PodFolderDetailsArray.get(index).get(0) + "/" + PodFolderDetailsArray.get(index).get(1);
            PodFolderDetailsArray.get(index).set(4, updatedLikes);
        }

        // Update the song in all lists
        for (ArrayList<String> item : AudPodDataTrendingDetailsArray) {
            if ((item.get(0) + "/" + item.get(1)).equals(songIdentifier)) {
                item.set(4, updatedLikes);
            }
        }

        for (ArrayList<String> item : AudPodDataRecentDetailsArray) {
            if ((item.get(0) + "/" + item.get(1)).equals(songIdentifier)) {
                item.set(4, updatedLikes);
            }
        }

        for (ArrayList<String> item : AudPodDataTopRatedDetailsArray) {
            if ((item.get(0) + "/" + item.get(1)).equals(songIdentifier)) {
                item.set(4, updatedLikes);
            }
        }

        for (ArrayList<String> item : PodFolderDetailsArray) {
            if ((item.get(0) + "/" + item.get(1)).equals(songIdentifier)) {
                item.set(4, updatedLikes);
            }
        }
    }


    /**
     * Sets field musicPlayStartCount to updatedLikes in every trending, recent and top-rated row
     * whose key matches songData. The folder list is only touched when the field is 4; for
     * example, a field of 5 updates three lists and leaves folder rows alone.
     */
    private void updateOtherLists(ArrayList<String> songData, int musicPlayStartCount, String updatedLikes) {
        String songIdentifier = songData.get(0) + "/" + songData.get(1);

        // Update trending list
        for (ArrayList<String> item : AudPodDataTrendingDetailsArray) {
            if ((item.get(0) + "/" + item.get(1)).equals(songIdentifier)) {
                item.set(musicPlayStartCount, updatedLikes);
            }
        }

        // Update recent list
        for (ArrayList<String> item : AudPodDataRecentDetailsArray) {
            if ((item.get(0) + "/" + item.get(1)).equals(songIdentifier)) {
                item.set(musicPlayStartCount, updatedLikes);
            }
        }

        // Update top-rated list
        for (ArrayList<String> item : AudPodDataTopRatedDetailsArray) {
            if ((item.get(0) + "/" + item.get(1)).equals(songIdentifier)) {
                item.set(musicPlayStartCount, updatedLikes);
            }
        }

        if (musicPlayStartCount == 4) {
            for (ArrayList<String> item : PodFolderDetailsArray) {
                if ((item.get(0) + "/" + item.get(1)).equals(songIdentifier)) {
                    item.set(musicPlayStartCount, updatedLikes);
                }
            }
        }
        }

    /**
     * Binds the play/pause button and seek bar to the current player. If the player is null at
     * call time, the initial sync and the completion listener are skipped. The click handler still
     * checks the player again on each press.
     */
    private void setupMediaControls() {
        ImageButton jpodsongplaypausebtn = findViewById(R.id.jpodsongplaypausebtn);
        jpodsongplaypausebtn.setVisibility(View.VISIBLE);

        jpodsongplaypausebtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Checked at click time because the player may be released or replaced after this
                // listener is set.
                if (mjMediaPlayerInstance != null) {
                    if (mjMediaPlayerInstance.isPlaying()) {
                        mjMediaPlayerInstance.pause();
                        jpodsongplaypausebtn.setImageResource(R.drawable.pod_play);
                    } else {
                        mjMediaPlayerInstance.start();
                        jpodsongplaypausebtn.setImageResource(R.drawable.pod_stop);
                        // A refresh loop is started on resume because the previous loop stops
                        // itself once playback pauses.
                        startUpdateRunnable();
                    }
                }
            }
        });

        SeekBar audpodReportProgress = findViewById(R.id.audpodReportProgress);
        if (mjMediaPlayerInstance != null) {
            if (mjMediaPlayerInstance.isPlaying()) {
                // pod_stop is the icon shown while audio plays; pod_play is shown while paused.
                jpodsongplaypausebtn.setImageResource(R.drawable.pod_stop);
            }
            updateSeekBar(audpodReportProgress);

            // When the track ends, playback handling passes to stopCurrentSong with a null view
            // and -1.
            mjMediaPlayerInstance.setOnCompletionListener(mp -> {
                stopCurrentSong(null, -1);
            });
        }

        audpodReportProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // fromUser filters out the setProgress calls made by updateSeekBar, so the
                // periodic refresh never triggers a seek. The bar counts seconds, so progress 75
                // seeks to 75000 ms.
                if (mjMediaPlayerInstance != null && fromUser) {
                    mjMediaPlayerInstance.seekTo(progress * 1000);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) { }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) { }
        });
    }

    /**
     * Scales the bar to whole seconds and writes elapsed and total time labels. Example: duration
     * 185400 ms gives max 185, and position 61900 ms gives progress 61 with labels "01:01" and
     * "03:05".
     */
    private void updateSeekBar(SeekBar seekBar) {
        if (mjMediaPlayerInstance != null) {
            int currentPosition = mjMediaPlayerInstance.getCurrentPosition();
            int duration = mjMediaPlayerInstance.getDuration();
            // Progress is zeroed before the max changes, then set again afterwards, so the final
            // value is checked against the new max.
            seekBar.setProgress(0);
            seekBar.setMax(duration / 1000);
            seekBar.setProgress(currentPosition / 1000);

            TextView audstartTime = findViewById(R.id.audstartTime);
            TextView audendTime = findViewById(R.id.audendTime);

            // Format times as hh:mm:ss, or mm:ss when under an hour
            String currentTime = formatTime(currentPosition);
            String totalTime = formatTime(duration);

            audstartTime.setText(currentTime);
            audendTime.setText(totalTime);
        }
    }

    /**
     * Hours are not wrapped while minutes and seconds are taken modulo 60. Example: 3725000 ms
     * gives 1, 2, 5 and prints "01:02:05"; 125000 ms has zero hours and prints "02:05".
     */
    private String formatTime(int milliseconds) {
        long hours = TimeUnit.MILLISECONDS.toHours(milliseconds);
        long minutes = TimeUnit.MILLISECONDS.toMinutes(milliseconds) % 60;
        long seconds = TimeUnit.MILLISECONDS.toSeconds(milliseconds) % 60;

        if (hours > 0) {
            return String.format("%02d:%02d:%02d", hours, minutes, seconds);
        } else {
            return String.format("%02d:%02d", minutes, seconds);
        }
    }


    /**
     * Posts a runnable that refreshes the seek bar every 100 ms and reposts itself only while the
     * player is playing. After a pause, stop or release the chain ends on its next tick, and the
     * next resume starts a new one.
     */
    private void startUpdateRunnable() {
        Runnable updateRunnable = new Runnable() {
            @Override
            public void run() {
                if (mjMediaPlayerInstance != null && mjMediaPlayerInstance.isPlaying()) {
                    SeekBar audpodReportProgress = findViewById(R.id.audpodReportProgress);
                    updateSeekBar(audpodReportProgress);
                    myHandler.postDelayed(this, 100);
                }
            }
        };
        myHandler.postDelayed(updateRunnable, 100);
    }

    /**
     * Does nothing when no player exists. Otherwise it stops only if playing, then always
     * releases. The reference is nulled so every other null check treats playback as absent.
     * Clearing currentPlayingSongId and zeroing the four counters returns all lists to a no-song
     * state.
     */
    private void stopAndReleaseMediaPlayer() {
        if (mjMediaPlayerInstance != null) {
            if (mjMediaPlayerInstance.isPlaying()) {
                mjMediaPlayerInstance.stop();
            }
            mjMediaPlayerInstance.release();
            mjMediaPlayerInstance = null;
            currentPlayingSongId = null;

            Collections.fill(TrendingArray, 0);
            Collections.fill(RecentArray, 0);
            Collections.fill(TopRatedArray, 0);
            Collections.fill(FolderArray, 0);
        }
    }

    /**
     * Lists every video entry whose folder's second path segment equals nameofvidpodfolder. The
     * layout is switched to the video table only on the first match, so the screen never changes
     * when nothing matches. d counts matches; zero matches shows an information dialog instead.
     */
    public void DisplayVidPodTable(String nameofvidpodfolder) {
        int d = 0;

        for (int i = 0; i < VidPodDataRecentDetailsArray.size(); i++) {
            String nameoffolder = VidPodDataRecentDetailsArray.get(i).get(0);
            // Index 0 must contain a "/"; for "Video/Farming" the segment compared is "Farming".
            String nf = nameoffolder.split("/")[1];

            if (nf.equals(nameofvidpodfolder)) {
                d++;
            } else {
                continue;
            }

            // The first match inflates the table screen; later matches append rows to the same
            // vidpodtableLayout.
            if (d == 1) {
                videopodcastcheck = true;
                // jAppContext must be set before this runs, since it supplies the inflater.
                LayoutInflater layoutInflater = (LayoutInflater) jAppContext.getSystemService(LAYOUT_INFLATER_SERVICE);
                videoPodcastView = layoutInflater.inflate(R.layout.activity_videopodtable, null);
                setContentView(videoPodcastView);

                vidpodtableLayout = findViewById(R.id.videopodtablelayout);
            }

            // The field is reassigned for every row, so after the loop it refers to the last row
            // added.
            recentaudpodtablerow = new TableRow(this);
            TableRow.LayoutParams recentparams = new TableRow.LayoutParams(
                    TableRow.LayoutParams.MATCH_PARENT,
                    400,
                    3.0f);
            recentaudpodtablerow.setLayoutParams(recentparams);
            recentaudpodtablerow.setPadding(0, 50, 0, 50);
            recentaudpodtablerow.setBackgroundResource(R.drawable.recent_row_border);
            recentaudpodtablerow.setOrientation(LinearLayout.HORIZONTAL);
            recentaudpodtablerow.setWeightSum(3);

            String getrecentvidsnap = VidPodDataRecentDetailsArray.get(i).get(2);
            String urlrecentsnap;
            String getrecentsong = VidPodDataRecentDetailsArray.get(i).get(1);
            // split takes a regular expression, so the dot matches any character; for "Soil
            // Health.mp4" the title is "Soil Health".
            String songtext = getrecentsong.split(".mp4")[0];

            // An empty snapshot name falls back to a fixed image in the same folder. Spaces become
            // %20 in either case so the path loads as a URL.
            if (getrecentvidsnap.isEmpty()) {
                urlrecentsnap = ("https://media.example/Podcast/archives/" + nameoffolder + "/youtube.png").replaceAll(" ", "%20");
            } else {
                urlrecentsnap = ("https://media.example/Podcast/archives/" + nameoffolder + "/" + getrecentvidsnap).replaceAll(" ", "%20");
            }

            ImageView silogo = new ImageView(this);
            TableRow.LayoutParams sparams2 = new TableRow.LayoutParams(
                    0,
                    400,
                    1.2f);
            sparams2.setMargins(25, 0, 0, 0);
            sparams2.gravity = Gravity.CENTER;
            silogo.setLayoutParams(sparams2);
            // Glide loads the thumbnail in the background and shows the logo until it arrives.
            Glide.with(getApplicationContext())
                    .load(urlrecentsnap)
                    .placeholder(R.drawable.logo)
                    .into(silogo);
            silogo.setBackgroundColor(Color.parseColor("#00000000"));
            recentaudpodtablerow.addView(silogo);

            TextView stext = new TextView(this);
            TableRow.LayoutParams sparams = new TableRow.LayoutParams(
                    0,
                    400,
                    1.2f);
            sparams.gravity = Gravity.CENTER;
            stext.setLayoutParams(sparams);
            stext.setPadding(10, 0, 5, 0);
            stext.setGravity(Gravity.CENTER);
            stext.setText(songtext);
            stext.setTextSize(16.0F);
            stext.setTextColor(Color.parseColor("#FFFFFF"));

            if (stext.getParent() != null) {
                ((ViewGroup) stext.getParent()).removeView(stext);
            }
            recentaudpodtablerow.addView(stext);

            // Right-hand column that stacks the play and share buttons vertically.
            LinearLayout iconlayout = new LinearLayout(this);
            iconlayout.setOrientation(LinearLayout.HORIZONTAL);
            iconlayout.setPadding(5, 0, 5, 0);
            iconlayout.setGravity(Gravity.CENTER);
            iconlayout.setWeightSum(1f);

            LinearLayout InnerLayout1 = new LinearLayout(this);
            InnerLayout1.setOrientation(LinearLayout.VERTICAL);
            InnerLayout1.setPadding(15, 0, 10, 0);
            InnerLayout1.setGravity(Gravity.CENTER_VERTICAL);
            InnerLayout1.setWeightSum(1f);

            ImageButton playbtn = new ImageButton(this);
            // Zero height with weight 0.5 on both buttons splits the column's height evenly
            // between them.
            TableRow.LayoutParams buttonlayout1 = new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT,
                    0,
                    0.5f);
            buttonlayout1.setMargins(5, 5, 0, 10);
            buttonlayout1.gravity = Gravity.CENTER;
            playbtn.setLayoutParams(buttonlayout1);
            playbtn.setImageResource(R.drawable.pod_play);
            playbtn.setBackgroundColor(Color.parseColor("#00000000"));
            InnerLayout1.addView(playbtn);

            ImageButton dnbtn = new ImageButton(this);
            TableRow.LayoutParams buttonparams2 = new TableRow.LayoutParams(
                    TableRow.LayoutParams.WRAP_CONTENT,
                    0,
                    0.5f);
            buttonparams2.setMargins(5, 10, 0, 5);
            buttonparams2.gravity = Gravity.CENTER;
            dnbtn.setLayoutParams(buttonparams2);
            dnbtn.setImageResource(R.drawable.ic_share);
            dnbtn.setBackgroundColor(Color.parseColor("#00000000"));
            InnerLayout1.addView(dnbtn);

            iconlayout.addView(InnerLayout1);
            recentaudpodtablerow.addView(iconlayout);

            vidpodtableLayout.addView(recentaudpodtablerow);

            // The first press while bPlayBtn is set clears the flag and calls playAudio with
            // StreamURL once. Every press then opens WatchActivity with the video address in the
            // "videoUrl" extra.
            playbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Check if playing music needs to be stopped
                    if (bPlayBtn) {
                        bPlayBtn = false;

                        playAudio(StreamURL);

                    }
                    String videoUrl = "https://media.example/Podcast/archives/Video/" + nameofvidpodfolder + "/" + getrecentsong;
                    Intent intent = new Intent(MainActivity.this, WatchActivity.class);
                    intent.putExtra("videoUrl", videoUrl);
                    MainActivity.this.startActivity(intent);
                }
            });

            dnbtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Spaces in the folder and file names are encoded as %20 so the shared link
                    // stays one unbroken token in the message text.
                    String new_nameoffile = nameofvidpodfolder.replace(" ", "%20");
                    String song = getrecentsong.replace(" ", "%20");

                    String shareBody = "Check out this amazing Video Podcast!";
                    // The message body is the video title followed by the fixed station signature,
                    // then the link on its own line.
                    shareBody += "\n" + songtext + " By बिहार कृषि रेडियो";
                    shareBody += "\nhttps://media.example/Podcast/archives/Video/" + new_nameoffile + "/" + song; // Published link

                    Intent sharingIntent = new Intent(Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(Intent.EXTRA_SUBJECT, "Video Podcast Share");
                    sharingIntent.putExtra(Intent.EXTRA_TEXT, shareBody);

                    // The chooser lets the user pick any app that accepts plain text.
                    startActivity(Intent.createChooser(sharingIntent, "Share using"));
                }
            });
        }
        // No entries matched: on OK the dialog closes, the action bar is hidden and the main grid
        // layout is restored.
        if (d == 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(jAppContext);
            builder.setTitle("Information");
            builder.setMessage("No files are in podcast");
            builder.setIcon(R.drawable.logo);
            DialogInterface.OnClickListener positiveClick = new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.cancel();
                    ActionBar bar = getSupportActionBar();
                    bar.setDisplayShowTitleEnabled(false);
                    bar.hide();
                    setContentView(gridViewmain);
                }
            };
            builder.setNeutralButton(android.R.string.ok, positiveClick);
            AlertDialog alert = builder.create();
            alert.show();
        }
    }

    /**
     * Wires two feedback buttons and a home button found in the current layout. The button with id
     * vf calls OpenFeedBackForm, and the one with id vofee calls OpenFeedBackvmForm, opposite to
     * their local variable names. All three ids must exist in the current content view.
     */
    private void OpenFeedBackbothForm() {
        ImageButton vf = (ImageButton) findViewById(R.id.vofee);
        ImageButton vfvm = (ImageButton) findViewById(R.id.vf);
        vfvm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               OpenFeedBackForm();
            }
        });
        vf.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenFeedBackvmForm();
            }
        });
        ImageButton bh = (ImageButton) findViewById(R.id.buttonhome3);
        bh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Home restores mainView and shows the action bar again without its title.
                setContentView(mainView);
                ActionBar bar = getSupportActionBar();
                bar.setDisplayShowTitleEnabled(false);
                bar.show();
             }
        });
    }

    /*
     * Shows two screens inside one activity, a feedback form and a weekly program guide, by inflating
     * a layout and swapping it in with setContentView. The static fields mainView, jcontext, textView
     * and roko are shared with code elsewhere in the class, which must set them before these methods
     * rely on them. The program guide computes this week's dates in Indian Standard Time and wires
     * seven day buttons. It then waits on a background thread until roko turns nonzero before handing
     * off to ShowScheduleData. A day tap clears the schedule container and rebuilds it as cards from
     * that day's list of string rows.
     */

    /**
     * Replaces the screen with the feedback layout and hides the action bar; the back button
     * reverses both steps by restoring mainView.
     */
    private void OpenFeedBackForm(){
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.hide();
        jAppContext = this;
        LayoutInflater inflacater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        feedbackView = inflacater.inflate(R.layout.activity_feedbacklayout,null);
        setContentView(feedbackView);
        TextView t = (TextView)findViewById(R.id.contactDetail);
        t.setMovementMethod(new ScrollingMovementMethod());
        // Each setMovementMethod call replaces the previous one, so the link method is the one in
        // effect and links in the contact text stay tappable.
        t.setMovementMethod(LinkMovementMethod.getInstance());
        Button mbutton = (Button)findViewById(R.id.buttonSend);
        final EditText text = (EditText)findViewById(R.id.editTextMessage);
        ImageButton BackButton = (ImageButton)findViewById(R.id.buttonhome1);
        BackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionBar actionBar = getSupportActionBar();
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.show();
                // Puts back the stored mainView rather than re-inflating it, so the main screen
                // comes back in whatever state it was left.
                setContentView(mainView);

            }
        });
        mbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The message is read at tap time, not when the form opens, so it reflects
                // whatever the user typed last.
                String msg = text.getText().toString();
                String UrlEmail = "feedback@radio-app.example";
                Intent mIntent = new Intent(Intent.ACTION_VIEW);
                // The body is passed through Uri.encode so spaces, newlines and ampersands in the
                // message cannot break the mailto query; the subject and recipient go in as given.
                mIntent.setData(Uri.parse("mailto:?subject="+"बिहार कृषि रेडियो से प्रतिक्रिया"+"&body="+Uri.encode(msg)+"&to="+UrlEmail));
                // Hands the mailto intent to whichever app handles ACTION_VIEW for that URI; the
                // mail is composed there, not sent from this screen.
                startActivity(mIntent);
                Intent email = mIntent;
                email.setData(Uri.parse("mailto:"));
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
                email.putExtra(Intent.EXTRA_SUBJECT, "");
                email.putExtra(Intent.EXTRA_TEXT, msg);
                email.setType("message/rfc822");
            }
        });
    }
    /**
     * Shows a short toast using the shared static context, so it can be called without an activity
     * instance.
     */
    public static void toast(final String obj){
        Toast.makeText(jcontext, obj, Toast.LENGTH_SHORT).show();
    }


    /**
     * Maps an upload result code to a Hindi status line: 1 shows a thank-you for the feedback and
     * 2 asks the user to check their connection. Any other value leaves the label unchanged.
     */
    public static void completeUpload(int check){
        if(check == 1) {
            textView.setText("आपकी प्रतिक्रिया के लिए धन्यवाद!");
        }else if (check == 2) {
            textView.setText("कृपया अपना कनेक्शन जांचें!");
        }
    }

    /**
     * Builds the program guide: it inflates and shows the guide layout, fills the date row for the
     * coming week and wires the day buttons. It then shows a loading dialog if data is not ready
     * yet and starts a thread that calls ShowScheduleData once roko becomes nonzero.
     */
    public void OpenProgramGuide() {
        jAppContext = this;

        LayoutInflater inflacater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        SchedulemainView = inflacater.inflate(R.layout.activity_program_guide,null);
        // The inflated view is kept in the static SchedulemainView so code outside this method can
        // reach the guide's layout.
        setContentView(SchedulemainView);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.hide();


        btnMon = (Button)findViewById(R.id.mon);

        btnTue = (Button)findViewById(R.id.tue);

        btnWed = (Button)findViewById(R.id.wed);

        btnThu = (Button)findViewById(R.id.thu);

        btnFri = (Button)findViewById(R.id.fri);

        btnSat = (Button)findViewById(R.id.sat);

        btnSun = (Button)findViewById(R.id.sun);


        Calendar calendar = Calendar.getInstance();

        // shift the local time to Indian Standard Time (UTC+5:30)
        calendar.add(Calendar.MILLISECOND, -calendar.getTimeZone().getOffset(calendar.getTimeInMillis()));;

        // Subtracting the device zone offset leaves the calendar fields at UTC wall-clock time,
        // and adding 330 minutes moves them to IST. For example, 10:00 on a UTC+1 device becomes
        // 09:00, then 14:30. This can change the day, and so the weekday used below.
        calendar.add(Calendar.MINUTE, 330);

        Date date = calendar.getTime();

        SimpleDateFormat todaydatesdf = new SimpleDateFormat("dd", Locale.ENGLISH);

        String todaydate = todaydatesdf.format(date.getTime());

        SimpleDateFormat tdatesdf = new SimpleDateFormat("EE", Locale.ENGLISH);

        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives a slot from 0
        // to 6. This count is the number of days left until Saturday; on a Wednesday (slot 3) it
        // is 3.
        int weekdayCoutdown = 6-(calendar.get(Calendar.DAY_OF_WEEK) - 1);

        String tdate = tdatesdf.format(date.getTime());

        // Today's date goes into today's own weekday slot, so the guide always starts from the
        // current IST day.
        WeekDateArray[calendar.get(Calendar.DAY_OF_WEEK) - 1] = Integer.parseInt(todaydate);

        // Today's slot index doubles as the number of slots before it (Sunday up to yesterday)
        // that the second loop fills.
        int weekdayCount = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        int d = 0;

        // fill the days after today up to Saturday, then wrap around from Sunday
        for(int i = 0;i < weekdayCoutdown;i++){
            // The calendar keeps advancing across both loops, so each slot gets the next
            // consecutive date, and month ends roll over correctly.
            calendar.add(Calendar.DATE, 1);
            Date date1 = calendar.getTime();
            SimpleDateFormat addeddatesdf = new SimpleDateFormat("dd", Locale.ENGLISH);
            String addeddate = addeddatesdf.format(date1.getTime());
            // This fills the slots after today; on Wednesday the 15th, slots 4–6 get 16, 17 and
            // 18.
            WeekDateArray[(i+1)+weekdayCount] = Integer.parseInt(addeddate);

        }
        // The earlier slots are filled with dates after Saturday, not dates already past, so the
        // grid shows the next seven days. Continuing the example, Sunday to Tuesday get 19, 20 and
        // 21.
        for(int i=0; i< weekdayCount; i++)
        {
            calendar.add(Calendar.DATE, 1);
            Date date1 = calendar.getTime();
            SimpleDateFormat addeddatesdf = new SimpleDateFormat("dd", Locale.ENGLISH);
            String addeddate = addeddatesdf.format(date1.getTime());
            WeekDateArray[i] = Integer.parseInt(addeddate);

        }

        Button btn1 = (Button)findViewById(R.id.mon_date);
        // The date buttons are laid out Monday first, so slots 1–6 feed Monday to Saturday and
        // slot 0 feeds the Sunday button last.
        btn1.setText(Integer.toString(WeekDateArray[1]));
        Button btn2 = (Button)findViewById(R.id.tue_date);
        btn2.setText(Integer.toString(WeekDateArray[2]));
        Button btn3 = (Button)findViewById(R.id.wed_date);
        btn3.setText(Integer.toString(WeekDateArray[3]));
        Button btn4 = (Button)findViewById(R.id.thu_date);
        btn4.setText(Integer.toString(WeekDateArray[4]));
        Button btn5 = (Button)findViewById(R.id.fri_date);
        btn5.setText(Integer.toString(WeekDateArray[5]));
        Button btn6 = (Button)findViewById(R.id.sat_date);
        btn6.setText(Integer.toString(WeekDateArray[6]));
        Button btn7 = (Button)findViewById(R.id.sun_date);
        btn7.setText(Integer.toString(WeekDateArray[0]));

        schedule_ll = (LinearLayout) findViewById(R.id.id_schedule);
        // Clears any cards left from an earlier visit, and the day lists are emptied next, so
        // reopening the guide does not duplicate entries.
        schedule_ll.removeAllViews();


        MonArray.clear();
        TueArray.clear();
        WedArray.clear();
        ThuArray.clear();
        FriArray.clear();
        SatArray.clear();
        SunArray.clear();


        // Listeners are attached after the lists are cleared; taps before the data arrives
        // therefore render empty days rather than stale ones.
        initializeControls();


        progress = new ProgressDialog(this);
        // The dialog is shown only while data is not ready, but the worker thread is always
        // started; if roko is already nonzero it dismisses the never-shown dialog and renders at
        // once.
        if(roko ==0) {
            progress.setTitle("Loading");
            progress.setCancelable(false); // disable dismiss by tapping outside of the dialog
            progress.show();
        }
        new Thread(new Runnable() {
            public void run() {
                try {
                    // Polls once a second on a background thread, so the UI thread is never
                    // blocked while waiting for roko to change.
                    while (roko == 0)
                        Thread.sleep(1000);
                    progress.dismiss();
                    // Runs on this worker thread right after the wait ends; an interrupt during
                    // the sleep skips both the dismissal and this call.
                    ShowScheduleData();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }


            }
        }).start();


    }

    /**
     * Attaches one listener per day button. Each listener styles its own button via
     * setBtnBackGround, makes the other six transparent, empties the schedule container, and adds
     * one card per row of that day's list.
     */
    private void initializeControls() {
        btnMon.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                setBtnBackGround(Color.GREEN, 40, 5, Color.WHITE,
                        btnMon);

                btnTue.setBackgroundColor(Color.TRANSPARENT);
                btnWed.setBackgroundColor(Color.TRANSPARENT);
                btnThu.setBackgroundColor(Color.TRANSPARENT);
                btnFri.setBackgroundColor(Color.TRANSPARENT);
                btnSat.setBackgroundColor(Color.TRANSPARENT);
                btnSun.setBackgroundColor(Color.TRANSPARENT);

                // Emptying the container first means each tap shows only the chosen day's cards,
                // never the previous day's too.
                schedule_ll.removeAllViews();

                for (int i = 0; i < MonArray.size(); i++) {

                    // Rows whose index-6 flag is neither "1" nor "0" are skipped without producing
                    // a card.
                    if (MonArray.get(i).get(6).equals("1")) {

                        CreateDefaultCardView(MonArray.get(i).get(0), MonArray.get(i).get(1), MonArray.get(i).get(2), MonArray.get(i).get(3), MonArray.get(i).get(4), MonArray.get(i).get(5));
                    } else if (MonArray.get(i).get(6).equals("0")) {

                        // For a "0" row, fields 0–5 are passed first and fields 7–10 after them,
                        // so the flag at index 6 is never forwarded.
                        CreateCardView(MonArray.get(i).get(0), MonArray.get(i).get(1), MonArray.get(i).get(2), MonArray.get(i).get(3), MonArray.get(i).get(4), MonArray.get(i).get(5), MonArray.get(i).get(7), MonArray.get(i).get(8), MonArray.get(i).get(9), MonArray.get(i).get(10));
                    }
                }
            }

        });


        // Tuesday repeats the Monday logic against TueArray; changes to the row layout must be
        // made in all seven listeners.
        btnTue.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {

                setBtnBackGround(Color.GREEN, 40, 5, Color.WHITE,
                        btnTue);

                btnMon.setBackgroundColor(Color.TRANSPARENT);
                btnWed.setBackgroundColor(Color.TRANSPARENT);
                btnThu.setBackgroundColor(Color.TRANSPARENT);
                btnFri.setBackgroundColor(Color.TRANSPARENT);
                btnSat.setBackgroundColor(Color.TRANSPARENT);
                btnSun.setBackgroundColor(Color.TRANSPARENT);

                schedule_ll.removeAllViews();

                for (int i = 0; i < TueArray.size(); i++) {

                    if (TueArray.get(i).get(6).equals("1")) {

                        CreateDefaultCardView(TueArray.get(i).get(0), TueArray.get(i).get(1), TueArray.get(i).get(2), TueArray.get(i).get(3), TueArray.get(i).get(4), TueArray.get(i).get(5));
                    } else if (TueArray.get(i).get(6).equals("0")) {

                        CreateCardView(TueArray.get(i).get(0), TueArray.get(i).get(1), TueArray.get(i).get(2), TueArray.get(i).get(3), TueArray.get(i).get(4), TueArray.get(i).get(5), TueArray.get(i).get(7), TueArray.get(i).get(8), TueArray.get(i).get(9), TueArray.get(i).get(10));
                    }
                }

            }

        });

        // Wednesday listener, reading WedArray with the same flag rules.
        btnWed.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {

                setBtnBackGround(Color.GREEN, 40, 5, Color.WHITE,
                        btnWed);

                btnMon.setBackgroundColor(Color.TRANSPARENT);
                btnTue.setBackgroundColor(Color.TRANSPARENT);
                btnThu.setBackgroundColor(Color.TRANSPARENT);
                btnFri.setBackgroundColor(Color.TRANSPARENT);
                btnSat.setBackgroundColor(Color.TRANSPARENT);
                btnSun.setBackgroundColor(Color.TRANSPARENT);

                schedule_ll.removeAllViews();

                for (int i = 0; i < WedArray.size(); i++) {

                    if (WedArray.get(i).get(6).equals("1")) {

                        CreateDefaultCardView(WedArray.get(i).get(0), WedArray.get(i).get(1), WedArray.get(i).get(2), WedArray.get(i).get(3), WedArray.get(i).get(4), WedArray.get(i).get(5));
                    } else if (WedArray.get(i).get(6).equals("0")) {

                        CreateCardView(WedArray.get(i).get(0), WedArray.get(i).get(1), WedArray.get(i).get(2), WedArray.get(i).get(3), WedArray.get(i).get(4), WedArray.get(i).get(5), WedArray.get(i).get(7), WedArray.get(i).get(8), WedArray.get(i).get(9), WedArray.get(i).get(10));
                    }
                }
            }

        });

        // Thursday listener, reading ThuArray with the same flag rules.
        btnThu.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {

                setBtnBackGround(Color.GREEN, 40, 5, Color.WHITE,
                        btnThu);

                btnMon.setBackgroundColor(Color.TRANSPARENT);
                btnTue.setBackgroundColor(Color.TRANSPARENT);
                btnWed.setBackgroundColor(Color.TRANSPARENT);
                btnFri.setBackgroundColor(Color.TRANSPARENT);
                btnSat.setBackgroundColor(Color.TRANSPARENT);
                btnSun.setBackgroundColor(Color.TRANSPARENT);

                schedule_ll.removeAllViews();

                for (int i = 0; i < ThuArray.size(); i++) {

                    if (ThuArray.get(i).get(6).equals("1")) {

                        CreateDefaultCardView(ThuArray.get(i).get(0), ThuArray.get(i).get(1), ThuArray.get(i).get(2), ThuArray.get(i).get(3), ThuArray.get(i).get(4), ThuArray.get(i).get(5));
                    } else if (ThuArray.get(i).get(6).equals("0")) {

                        CreateCardView(ThuArray.get(i).get(0), ThuArray.get(i).get(1), ThuArray.get(i).get(2), ThuArray.get(i).get(3), ThuArray.get(i).get(4), ThuArray.get(i).get(5), ThuArray.get(i).get(7), ThuArray.get(i).get(8), ThuArray.get(i).get(9), ThuArray.get(i).get(10));
                    }
                }
            }



                    });

        // Friday listener, reading FriArray with the same flag rules.
        btnFri.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {

                setBtnBackGround(Color.GREEN, 40, 5, Color.WHITE,
                        btnFri);

                btnMon.setBackgroundColor(Color.TRANSPARENT);
                btnTue.setBackgroundColor(Color.TRANSPARENT);
                btnWed.setBackgroundColor(Color.TRANSPARENT);
                btnThu.setBackgroundColor(Color.TRANSPARENT);
                btnSat.setBackgroundColor(Color.TRANSPARENT);
                btnSun.setBackgroundColor(Color.TRANSPARENT);

                schedule_ll.removeAllViews();

                for (int i = 0; i < FriArray.size(); i++) {

                    if (FriArray.get(i).get(6).equals("1")) {

                        CreateDefaultCardView(FriArray.get(i).get(0), FriArray.get(i).get(1), FriArray.get(i).get(2), FriArray.get(i).get(3), FriArray.get(i).get(4), FriArray.get(i).get(5));
                    } else if (FriArray.get(i).get(6).equals("0")) {

                        CreateCardView(FriArray.get(i).get(0), FriArray.get(i).get(1), FriArray.get(i).get(2), FriArray.get(i).get(3), FriArray.get(i).get(4), FriArray.get(i).get(5), FriArray.get(i).get(7), FriArray.get(i).get(8), FriArray.get(i).get(9), FriArray.get(i).get(10));
                    }
                }

            }

        });

        // Saturday listener, reading SatArray with the same flag rules.
        btnSat.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {

                setBtnBackGround(Color.GREEN, 40, 5, Color.WHITE,
                        btnSat);

                btnMon.setBackgroundColor(Color.TRANSPARENT);
                btnTue.setBackgroundColor(Color.TRANSPARENT);
                btnWed.setBackgroundColor(Color.TRANSPARENT);
                btnThu.setBackgroundColor(Color.TRANSPARENT);
                btnFri.setBackgroundColor(Color.TRANSPARENT);
                btnSun.setBackgroundColor(Color.TRANSPARENT);

                schedule_ll.removeAllViews();

                for (int i = 0; i < SatArray.size(); i++) {

                    if (SatArray.get(i).get(6).equals("1")) {

                        CreateDefaultCardView(SatArray.get(i).get(0), SatArray.get(i).get(1), SatArray.get(i).get(2), SatArray.get(i).get(3), SatArray.get(i).get(4), SatArray.get(i).get(5));
                    } else if (SatArray.get(i).get(6).equals("0")) {

                        CreateCardView(SatArray.get(i).get(0), SatArray.get(i).get(1), SatArray.get(i).get(2), SatArray.get(i).get(3), SatArray.get(i).get(4), SatArray.get(i).get(5), SatArray.get(i).get(7), SatArray.get(i).get(8), SatArray.get(i).get(9), SatArray.get(i).get(10));
                    }
                }

            }

        });

        // Sunday listener, reading SunArray; its date label comes from slot 0 of WeekDateArray.
        btnSun.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {

                setBtnBackGround(Color.GREEN, 40, 5, Color.WHITE,
                        btnSun);

                btnMon.setBackgroundColor(Color.TRANSPARENT);
                btnTue.setBackgroundColor(Color.TRANSPARENT);
                btnWed.setBackgroundColor(Color.TRANSPARENT);
                btnThu.setBackgroundColor(Color.TRANSPARENT);
                btnFri.setBackgroundColor(Color.TRANSPARENT);
                btnSat.setBackgroundColor(Color.TRANSPARENT);

                schedule_ll.removeAllViews();

                for (int i = 0; i < SunArray.size(); i++) {

                    if (SunArray.get(i).get(6).equals("1")) {

                        CreateDefaultCardView(SunArray.get(i).get(0), SunArray.get(i).get(1), SunArray.get(i).get(2), SunArray.get(i).get(3), SunArray.get(i).get(4), SunArray.get(i).get(5));
                    } else if (SunArray.get(i).get(6).equals("0")) {

                        // As in the other days, a row with flag "0" must have at least eleven
                        // entries, or get(10) throws and the remaining rows for that day are not
                        // drawn.
                        CreateCardView(SunArray.get(i).get(0), SunArray.get(i).get(1), SunArray.get(i).get(2), SunArray.get(i).get(3), SunArray.get(i).get(4), SunArray.get(i).get(5), SunArray.get(i).get(7), SunArray.get(i).get(8), SunArray.get(i).get(9), SunArray.get(i).get(10));
                    }
                }

            }


        });

    }

    /*
     * Builds a week of radio show cards from two static tables. ShowScheduleData reads each row of
     * ScheduleWholeArray and appends it to the list for its day. Before each show it calls
     * CheckForDefaultSchedule, which adds a filler entry built from the first ScheduleDefaultArray row
     * wherever there is free time, and it does the same after the last show up to 23:59. It then
     * clicks the button for the current weekday, taken in UTC+5:30. CreateCardView turns one entry
     * into a card with a subscribe toggle whose state is stored as a key string through fileManager.
     * The tables, the day lists, the day buttons, schedule_ll and fileManager must all be set before
     * these methods run.
     */
    /**
     * Holds the schedule state shared by the methods below: the two static input tables, the seven
     * per-day output lists and the Default* filler fields.
     */

    /**
     * Builds a new GradientDrawable on every call, so buttons never share one background. The
     * corner radius and stroke width are raw pixel values.
     */
    public void setBtnBackGround(int backColor, int buttonCornerRadius, int strokeWidth, int strokeColor, Button btnDayName) {
        // Make GradientDrawable
        GradientDrawable gd = new GradientDrawable();
        // Set Back color
        gd.setColor(backColor);
        // Set corner radius and strokes color
        gd.setCornerRadius(buttonCornerRadius);
        gd.setStroke(strokeWidth, strokeColor);
        // Set Day button corner radius or background
        btnDayName.setBackground(gd);
    }

    /**
     * Converts both "HH:mm" strings to minutes since midnight and appends one filler row when the
     * next show starts after the previous end. For example, a previous end of "09:30" is 570 and a
     * start of "11:00" is 660, a gap of 90, so a filler covering 09:30 to 11:00 is added. Equal or
     * overlapping times add nothing.
     */
    public void CheckForDefaultSchedule(String day,String schedule_next_start_time, String schedule_start_time)
    {
        // Schedule Whole(Original Schedule) must not have time gap
        // From previous schedule end time to next schedule start time
        String part[]=schedule_next_start_time.split(":");     // Split Hour and Minutes
        // A part that is not a number throws NumberFormatException. A string with no ":" throws
        // ArrayIndexOutOfBoundsException on the minutes part.
        int from=60*Integer.parseInt(part[0])+Integer.parseInt(part[1]);
        String part1[]=schedule_start_time.split(":");   // Split Hour and Minutes
        int to=60*Integer.parseInt(part1[0])+Integer.parseInt(part1[1]);
        int result=to-from;
        // A result of zero or less means the shows touch or overlap, so no filler is added.
        if(result > 0) {               // if there is time gap add the default schedul into the schedule
            if(day=="Mon")
                MonArray.add(new ArrayList<>(Arrays.asList(Defaultimage,Defaultpname,Defaultrjname,Defaultpdetail,schedule_next_start_time,schedule_start_time,"1")));
            if(day=="Tue")
                TueArray.add(new ArrayList<>(Arrays.asList(Defaultimage,Defaultpname,Defaultrjname,Defaultpdetail,schedule_next_start_time,schedule_start_time,"1")));
            if(day=="Wed")
                WedArray.add(new ArrayList<>(Arrays.asList(Defaultimage,Defaultpname,Defaultrjname,Defaultpdetail,schedule_next_start_time,schedule_start_time,"1")));
            if(day=="Thu")
                ThuArray.add(new ArrayList<>(Arrays.asList(Defaultimage,Defaultpname,Defaultrjname,Defaultpdetail,schedule_next_start_time,schedule_start_time,"1")));
            if(day=="Fri")
                FriArray.add(new ArrayList<>(Arrays.asList(Defaultimage,Defaultpname,Defaultrjname,Defaultpdetail,schedule_next_start_time,schedule_start_time,"1")));
            if(day=="Sat")
                SatArray.add(new ArrayList<>(Arrays.asList(Defaultimage,Defaultpname,Defaultrjname,Defaultpdetail,schedule_next_start_time,schedule_start_time,"1")));
            if(day=="Sun")
                SunArray.add(new ArrayList<>(Arrays.asList(Defaultimage,Defaultpname,Defaultrjname,Defaultpdetail,schedule_next_start_time,schedule_start_time,"1")));
        }
    }

    public void ShowScheduleData() {

        // The listener swaps the whole content view back to mainView and shows the action bar
        // without its title. It does not touch the schedule lists.
        ImageButton buttonhome_schedule = findViewById(R.id.buttonhome_schedule);
        buttonhome_schedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setContentView(MainActivity.mainView);

                ActionBar actionBar = MainActivity.this.getSupportActionBar();
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.show();
            }
        });



        // Default Schedule and It's data
        Defaultid = ScheduleDefaultArray.get(0).get(0);
        // These assignments must come before the loop below, because every gap check copies these
        // values into filler rows.
        Defaultpname = ScheduleDefaultArray.get(0).get(1);
        Defaultrjname = ScheduleDefaultArray.get(0).get(2);
        Defaultpdetail = ScheduleDefaultArray.get(0).get(3);
        Defaultimage = ScheduleDefaultArray.get(0).get(4);

        //Local variable
        String schedule_days, schedule_images, schedule_program, schedule_start_datetime, schedule_end_datetime, schedule_start_time, schedule_end_time, schedule_rj_name, schedule_program_details;
        // End time of the last show added for each day, Mon to Sun
        String schedule_previous_end_time[]={"00:00","00:00","00:00","00:00","00:00","00:00","00:00"};

        //schedule
        for (int i=0;i<ScheduleWholeArray.size();i++) {
            // Each show's gap is measured only from the previous show of the same day, using that
            // day's slot in the previous-end array. Rows are therefore expected in start-time
            // order within each day, but rows of different days may interleave.
            schedule_days = ScheduleWholeArray.get(i).get(0);
            // The class fields are mirrored here as well as the locals, so they track the current
            // row.
            day=schedule_days;
            id = ScheduleWholeArray.get(i).get(1);

            schedule_program = ScheduleWholeArray.get(i).get(2);
            pname=schedule_program;
            schedule_rj_name = ScheduleWholeArray.get(i).get(3);
            rjname=schedule_rj_name;
            schedule_program_details = ScheduleWholeArray.get(i).get(4);
            pdetail=schedule_program_details;

            schedule_start_datetime = ScheduleWholeArray.get(i).get(5);
            start_datetime=schedule_start_datetime;
            schedule_end_datetime = ScheduleWholeArray.get(i).get(6);
            end_datetime=schedule_end_datetime;
            schedule_images = ScheduleWholeArray.get(i).get(7);
            image=schedule_images;
            subscribers = ScheduleWholeArray.get(i).get(8);

            // Getting Date from show starting time
            String schedule_start_date=schedule_start_datetime.split(" ")[0];

            // For a start datetime of "<date> 14:05:00", the split gives {"14","05","00"} and the
            // start time becomes "14:05". Seconds are dropped, and the date part is kept
            // separately for the subscription key.
            String part1[] = schedule_start_datetime.split(" ")[1].split(":");  // Separating date and time
            schedule_start_time = part1[0] + ":" + part1[1]; // keeping only hours and minutes
            start_time=schedule_start_time;

            // The end time is cut the same way. Only the start datetime's date is kept, and it is
            // reused for the end when a subscription is parsed.
            String part[] = schedule_end_datetime.split(" ")[1].split(":");  // Separating date and time
            schedule_end_time = part[0] + ":" + part[1]; // keeping only hours and minutes
            // A show that ends at midnight ends the day, so for the gap checks its 00:00 counts
            // as 24:00 and no filler follows it.
            String schedule_day_end = schedule_end_time.equals("00:00") ? "24:00" : schedule_end_time;
            end_time=schedule_end_time;

            // Day names map to previous-end slots 0 to 6, Monday through Sunday. A row with any
            // other day string matches no branch and is skipped without error.
            if (day.equals("Mon")) {

                // The gap check runs before the show is added so the filler lands ahead of it in
                // the list. The previous end is updated afterwards so the next show's gap is
                // measured from this one.
                CheckForDefaultSchedule("Mon",schedule_previous_end_time[0],schedule_start_time);
                MonArray.add(new ArrayList<>(Arrays.asList(schedule_images,schedule_program,schedule_rj_name,schedule_program_details,schedule_start_time,schedule_end_time,"0",id,subscribers,day,schedule_start_date)));
                schedule_previous_end_time[0]=schedule_day_end;
            }
            else if (day.equals("Tue")) {

                CheckForDefaultSchedule("Tue",schedule_previous_end_time[1],schedule_start_time);
                TueArray.add(new ArrayList<>(Arrays.asList(schedule_images,schedule_program,schedule_rj_name,schedule_program_details,schedule_start_time,schedule_end_time,"0",id,subscribers,day,schedule_start_date)));
                schedule_previous_end_time[1]=schedule_day_end;
            }
            else if (day.equals("Wed")) {

                CheckForDefaultSchedule("Wed",schedule_previous_end_time[2],schedule_start_time);
                WedArray.add(new ArrayList<>(Arrays.asList(schedule_images,schedule_program,schedule_rj_name,schedule_program_details,schedule_start_time,schedule_end_time,"0",id,subscribers,day,schedule_start_date)));
                schedule_previous_end_time[2]=schedule_day_end;
            }
            else if (day.equals("Thu")) {

                CheckForDefaultSchedule("Thu",schedule_previous_end_time[3],schedule_start_time);
                ThuArray.add(new ArrayList<>(Arrays.asList(schedule_images,schedule_program,schedule_rj_name,schedule_program_details,schedule_start_time,schedule_end_time,"0",id,subscribers,day,schedule_start_date)));
                schedule_previous_end_time[3]=schedule_day_end;
            }
            else if (day.equals("Fri")) {

                CheckForDefaultSchedule("Fri",schedule_previous_end_time[4],schedule_start_time);
                FriArray.add(new ArrayList<>(Arrays.asList(schedule_images,schedule_program,schedule_rj_name,schedule_program_details,schedule_start_time,schedule_end_time,"0",id,subscribers,day,schedule_start_date)));
                schedule_previous_end_time[4]=schedule_day_end;
            }
            else if (day.equals("Sat")) {

                CheckForDefaultSchedule("Sat",schedule_previous_end_time[5],schedule_start_time);
                SatArray.add(new ArrayList<>(Arrays.asList(schedule_images,schedule_program,schedule_rj_name,schedule_program_details,schedule_start_time,schedule_end_time,"0",id,subscribers,day,schedule_start_date)));
                schedule_previous_end_time[5]=schedule_day_end;
            }
            else if (day.equals("Sun")) {

                CheckForDefaultSchedule("Sun",schedule_previous_end_time[6],schedule_start_time);
                SunArray.add(new ArrayList<>(Arrays.asList(schedule_images,schedule_program,schedule_rj_name,schedule_program_details,schedule_start_time,schedule_end_time,"0",id,subscribers,day,schedule_start_date)));
                schedule_previous_end_time[6]=schedule_day_end;
            }
        }
        // Fill the gap from the last show to the end of each day
        CheckForDefaultSchedule("Mon",schedule_previous_end_time[0],"23:59");
        // These closing calls pad each day up to 23:59. A day that had no shows still has "00:00"
        // as its previous end, so it gets one filler covering 00:00 to 23:59, which is 1439
        // minutes.
        CheckForDefaultSchedule("Tue",schedule_previous_end_time[1],"23:59");
        CheckForDefaultSchedule("Wed",schedule_previous_end_time[2],"23:59");
        CheckForDefaultSchedule("Thu",schedule_previous_end_time[3],"23:59");
        CheckForDefaultSchedule("Fri",schedule_previous_end_time[4],"23:59");
        CheckForDefaultSchedule("Sat",schedule_previous_end_time[5],"23:59");
        CheckForDefaultSchedule("Sun",schedule_previous_end_time[6],"23:59");

        // Select the current day's tab, computed in UTC+5:30
        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                //get current date time with Calendar()
                Calendar cal = Calendar.getInstance();

                //get offset milisecond
                int offset= cal.getTimeZone().getOffset(cal.getTimeInMillis());

                //remove offset and add 5:30
                cal.add(Calendar.MILLISECOND,-offset);
                // This shifts the calendar by the device's own offset and then adds 330 minutes,
                // so its wall-clock fields read UTC+5:30. For example, 10:00 on a UTC+1 device
                // becomes 09:00 and then 14:30.
                cal.add(Calendar.MINUTE, 330);

                // converting date format into Date
                Date currentLocalTime = cal.getTime();
                // An "EE" pattern with the English locale gives "Mon" through "Sun", which are the
                // strings compared below. The day is taken from the shifted time, not the device's
                // local day.
                String date = new SimpleDateFormat("EE", Locale.ENGLISH).format(currentLocalTime.getTime());
                String date1 = new SimpleDateFormat("dd", Locale.ENGLISH).format(currentLocalTime.getTime());

                if(date.equals("Mon")) {
                    // performClick runs the listener attached to that day's button exactly as a
                    // tap would. Any day not matched leaves no button clicked.
                    btnMon.performClick();
                }
                else if(date.equals("Tue")) {
                    btnTue.performClick();
                }
                else if(date.equals("Wed")) {
                    btnWed.performClick();
                }
                else if(date.equals("Thu")) {
                    btnThu.performClick();
                }
                else if(date.equals("Fri")) {
                    btnFri.performClick();
                }
                else if(date.equals("Sat")) {
                    btnSat.performClick();
                }
                else if(date.equals("Sun")) {
                    btnSun.performClick();
                }
            }
        });
    }

    /**
     * Builds one card for an entry and adds it to schedule_ll on the UI thread. Both start and end
     * times must be "HH:mm", and the start date, day, id and times together form the subscription
     * key.
     */
    public void CreateCardView(String scheduleImage, String finalPname, String finalRjname, String finalpdetail, String finalStartTime, String finalScheduleEndTime, String finalScheduleID, String finalsubscribers, String finalday, String finalScheduleStartDate) {

        // Main schedule card view
        final CardView tv_schedule_cv = new CardView(this);
        // The 500 height and the margins below are pixels, not density-independent units.
        LinearLayout.LayoutParams tv_schedule_cv_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 500);
        tv_schedule_cv_param.gravity = Gravity.CENTER;
        tv_schedule_cv.setLayoutParams(tv_schedule_cv_param);
        tv_schedule_cv.setRadius(40);
        tv_schedule_cv.setPadding(25, 25, 25, 25);
        tv_schedule_cv.setCardBackgroundColor(Color.parseColor("#0077FF"));
        tv_schedule_cv.setCardElevation(15);
        // The cast works because the params set just above are LinearLayout.LayoutParams, which
        // extend MarginLayoutParams.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) tv_schedule_cv.getLayoutParams();
        marginLayoutParams.setMargins(20, 30, 20, 30);
        tv_schedule_cv.requestLayout();

        // Horizontal layout inside the card view
            LinearLayout tv_schedule_ll = new LinearLayout(this);
            // The children's weights are 1 for the image, 1.3 for the text and 0.7 for the button.
            // They add up to this weight sum of 3, so the image takes a third of the width.
            LinearLayout.LayoutParams tv_schedule_ll_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 500, 3);
            tv_schedule_ll.setLayoutParams(tv_schedule_ll_param);
            tv_schedule_ll_param.gravity = Gravity.CENTER;
            tv_schedule_ll.setOrientation(LinearLayout.HORIZONTAL);
            tv_schedule_ll.setWeightSum((float) 3);

                // Image of process
                ImageView tv_image = new ImageView(this);
                LinearLayout.LayoutParams tv_image_param = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);           // same weight sum of 1
                tv_image.setLayoutParams(tv_image_param);
                tv_image_param.gravity = Gravity.CENTER;
                // An empty image string shows the bundled drawable. Otherwise Glide loads the
                // string and shows the same drawable as a placeholder until the load completes.
                if(scheduleImage.isEmpty()) {       // if Database does not have the image name, use default image till then
                    tv_image.setImageResource(R.drawable.defaultimage);
                    tv_schedule_ll.addView(tv_image);
                }
                else {  // if Database has the image name, load images from the net
                    Glide.with(getApplicationContext()).load(scheduleImage).placeholder(R.drawable.defaultimage).into(tv_image);
                    tv_schedule_ll.addView(tv_image);
                }

                // Text part at the middle of Card View like Time, Process name, RJ name and Process details
                LinearLayout tv_text_ll = new LinearLayout(this);
                LinearLayout.LayoutParams tv_text_ll_param = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.3f);           // same weight sum of 1.3
                tv_text_ll.setLayoutParams(tv_text_ll_param);
                tv_text_ll_param.gravity = Gravity.CENTER;
                tv_text_ll.setOrientation(LinearLayout.VERTICAL);
                tv_text_ll.setGravity(Gravity.CENTER);
                tv_schedule_ll.addView(tv_text_ll);

                    // Start time =====> formating the time for user format
                    // Hour and Minute time difference with current time
                    String part1[]=finalStartTime.split(":");     // Split Hour and Minutes
                    // For example, "14:05" becomes 60*14+5 = 845. These minute values are used
                    // only to decide whether this card takes focus.
                    final int istartTimeInMinutes=60*Integer.parseInt(part1[0])+Integer.parseInt(part1[1]);

                    String part2[]=finalScheduleEndTime.split(":");     // Split Hour and Minutes
                    // A show that ends at midnight ends at minute 1440, not 0.
                    final int iendTimeInMinutes=finalScheduleEndTime.equals("00:00") ? 1440 : 60*Integer.parseInt(part2[0])+Integer.parseInt(part2[1]);

                    //get current date time with Calendar()
                    Calendar cal = Calendar.getInstance();

                    //get offset milisecond
                    int offset = cal.getTimeZone().getOffset(cal.getTimeInMillis());

                    //remove offset and add 5:30
                    cal.add(Calendar.MILLISECOND, -offset);
                    // This is the same shift to UTC+5:30 as in ShowScheduleData, so "now" is
                    // compared on that clock.
                    cal.add(Calendar.MINUTE, 330);

                    // current time in minutes
                    int hour = cal.get(Calendar.HOUR_OF_DAY);
                    int min = cal.get(Calendar.MINUTE);
                    // For example, 14:30 gives 870.
                    final int icurrTimeInMinutes = (60 * hour) + min;
                    // Today's day name on the same clock, so only today's running show takes focus.
                    final String today = new SimpleDateFormat("EE", Locale.ENGLISH).format(cal.getTime());

                    Date _startTimeObj = null;
                    SimpleDateFormat _stSDFormat = new SimpleDateFormat("HH:mm");
                    try {
                        _startTimeObj = _stSDFormat.parse(finalStartTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Date _endTimeObj = null;
                    SimpleDateFormat _etSDFormat = new SimpleDateFormat("HH:mm");
                    try {
                        _endTimeObj = _etSDFormat.parse(finalScheduleEndTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // The display pattern re-renders the parsed times on a 12-hour clock. For
                    // example, "14:05" shows as "2:05 PM", with the AM/PM marker following the
                    // default locale.
                    SimpleDateFormat displayFormat = new SimpleDateFormat("h:mm a");
                    String strStartTime = displayFormat.format(_startTimeObj);
                    String strEndTime = displayFormat.format(_endTimeObj);
                    String scheduleTimeDate = strStartTime + " - " + strEndTime;
                TextView tv_time = new TextView(this);
                LinearLayout.LayoutParams tv_time_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tv_time.setLayoutParams(tv_time_param);
                tv_time.setText(scheduleTimeDate);
                tv_time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tv_time.setTextColor(Color.WHITE);
                tv_time.setPadding(10, 10, 10, 10);
                tv_time.setGravity(Gravity.CENTER);

                    // Process Name
                TextView tv_pname = new TextView(this);
                LinearLayout.LayoutParams tv_pname_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tv_pname.setLayoutParams(tv_pname_param);
                tv_pname.setText(finalPname);
                tv_pname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tv_pname.setTextColor(Color.WHITE);
                tv_pname.setPadding(10, 10, 10, 10);
                tv_pname.setGravity(Gravity.CENTER);

                    // RJ name
                TextView tv_rjname = new TextView(this);
                LinearLayout.LayoutParams tv_rjname_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tv_rjname.setLayoutParams(tv_rjname_param);
                tv_rjname.setText(finalRjname);
                tv_rjname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tv_rjname.setTextColor(Color.WHITE);
                tv_rjname.setPadding(10, 10, 10, 10);
                tv_rjname.setGravity(Gravity.CENTER);

                    // Process details, limited to 12 words
                String limit_pdetail = limitWords(finalpdetail, 12);

                TextView tv_pdetail = new TextView(this);
                LinearLayout.LayoutParams tv_pdetail_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tv_pdetail.setLayoutParams(tv_pdetail_param);
                tv_pdetail.setText(limit_pdetail);
                tv_pdetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tv_pdetail.setTextColor(Color.WHITE);
                tv_pdetail.setPadding(10, 10, 10, 10);
                tv_pdetail.setGravity(Gravity.CENTER);

                // Adding the 4 textviews time, process_name, rj_name and process details into the middle of cardview
                tv_text_ll.addView(tv_time);
                tv_text_ll.addView(tv_pname);
                tv_text_ll.addView(tv_rjname);
                tv_text_ll.addView(tv_pdetail);

                // String format to search id with date, time and create unique string
                final String SubscribeUnsubscribeString = finalScheduleID + "@&#" + finalScheduleStartDate + "@&#" + finalday + "@&#" + finalStartTime + "@&#" + finalScheduleEndTime;

                // Subscribe button
                final CardView btn_cardView = new CardView(this);
                // A weight of 0.7 gives the subscribe button the last 0.7/3 of the row's width.
                LinearLayout.LayoutParams btn_cardView_param = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.7f);           // same weight sum of 0.7
                btn_cardView.setLayoutParams(btn_cardView_param);
                btn_cardView_param.gravity = Gravity.CENTER;
                btn_cardView.setRadius(30);
                btn_cardView.setPadding(0, 0, 0, 0);
                btn_cardView.setCardBackgroundColor(Color.parseColor("#BD0000"));
                btn_cardView.setCardElevation(50);
                    // Created button inside card view
                    final Button btn_subscribe = new Button(this);

                    // The key passed here joins id, start date, day, start and end with "@&#". For
                    // example, id 7 on Mon from 14:05 to 15:00 gives
                    // "7@&#<date>@&#Mon@&#14:05@&#15:00". The same key is written on subscribe and
                    // removed on unsubscribe, so all five parts must match exactly.
                    if (fileManager.searchStringInFile(SubscribeUnsubscribeString)) {
                        // The button label also serves as the toggle state: the click listener
                        // decides whether to subscribe or unsubscribe by comparing this text.
                        btn_subscribe.setText("Subscribed");
                        btn_cardView.setCardBackgroundColor(Color.parseColor("#228B22"));
                    }
                    else {
                        btn_subscribe.setText("Subscribe");
                        btn_cardView.setCardBackgroundColor(Color.parseColor("#BD0000"));
                    }

                btn_subscribe.setTextSize(12);
                btn_subscribe.setTextColor(Color.parseColor("#FFFFFF"));
                // The transparent button background lets the card's red or green colour show
                // through.
                btn_subscribe.setBackgroundColor(Color.parseColor("#00000000"));
                btn_subscribe.setGravity(Gravity.CENTER);

                btn_cardView.addView(btn_subscribe);

                // Adding the subscribe button into the end of cardView
                tv_schedule_ll.addView(btn_cardView);

                // click lister to subscribe and unsubscribe the show
                btn_subscribe.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        // The show's start date is combined with both times, and both strings are
                        // parsed in the device's default time zone. The offsets below are
                        // milliseconds from now: positive means the moment is still ahead.
                        String scheduleStartDateTime = finalScheduleStartDate + " " + finalStartTime;
                        String scheduleEndDateTime = finalScheduleStartDate + " " + finalScheduleEndTime;

                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

                        Date sdate = null, edate = null;
                        long startOffset = 0;
                        long endOffset = 0;
                        try {
                            // parse the String to date
                            sdate = simpleDateFormat.parse(scheduleStartDateTime);
                            edate = simpleDateFormat.parse(scheduleEndDateTime);

                            // start date time
                            startOffset = sdate.getTime() - System.currentTimeMillis();

                            // end date time; a show that ends at midnight ends on the next day
                            endOffset = edate.getTime() - System.currentTimeMillis();
                            if (endOffset <= startOffset) {
                                endOffset += 24 * 60 * 60 * 1000L;
                            }
                        } catch (ParseException e) {
                            // If parsing fails, both offsets stay 0. The checks below then fall
                            // through to the "Show is over" branch without subscribing.
                            e.printStackTrace();
                        }

                        // Only the exact labels "Subscribe" and "Subscribed" trigger an action;
                        // any other text makes a click do nothing.
                        if("Subscribe".equals(btn_subscribe.getText().toString())) {

                            // Check for storage permission, need if for getting strings into files
                            if (checkStoragePermissionOnly()) {
                                // If, before start time then schedule the notification and write in filemanager
                                if (startOffset > 0) {
                                    // The show has not started yet: the label turns green, the key
                                    // is appended to the file, and a notification is set for the
                                    // start date and time with "program with RJ name" as its text.
                                    String schedule_date_time = finalScheduleStartDate + " " + finalStartTime;

                                    // Making color and text change
                                    btn_subscribe.setText("Subscribed");
                                    btn_cardView.setCardBackgroundColor(Color.parseColor("#228B22"));
                                    // Write into the file
                                    fileManager.writeToFile(SubscribeUnsubscribeString, true);
                                    // Notification
                                    setNotification(getApplicationContext(), schedule_date_time, finalPname + " with RJ " + finalRjname);
                                }
                                // If, after start time and before end time then schedule the notification and write in filemanager
                                else if (startOffset <= 0 && endOffset > 0) {
                                    // A show that is already running is subscribed the same way,
                                    // with the notification still given the start time.
                                    String schedule_date_time = finalScheduleStartDate + " " + finalStartTime;

                                    // Making color and text change
                                    btn_subscribe.setText("Subscribed");
                                    btn_cardView.setCardBackgroundColor(Color.parseColor("#228B22"));
                                    // Write into the file
                                    fileManager.writeToFile(SubscribeUnsubscribeString, true);
                                    // Notification
                                    setNotification(getApplicationContext(), schedule_date_time, finalPname + " with RJ " + finalRjname);
                                }
                                // If, after end time then just inform over.
                                else if (endOffset <= 0) {
                                    // The show has ended, so only a toast is shown; the label and
                                    // file stay unchanged.
                                    Toast.makeText(getApplicationContext(), "Show is over", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Without permission nothing is written and the label stays
                                // "Subscribe", so the user must tap again once permission is
                                // granted.
                                requestStoragePermissionOnly();
                            }
                        }
                        else if("Subscribed".equals(btn_subscribe.getText().toString())) {

                            // Making color and text change
                            btn_subscribe.setText("Subscribe");
                            // Unsubscribing does not check times. It reverts the label and colour,
                            // removes the key, and passes cancelNotification the same "program
                            // with RJ name" text that setNotification received.
                            btn_cardView.setCardBackgroundColor(Color.parseColor("#BD0000"));

                            // removing the string from the file
                            fileManager.removeStringFromFile(SubscribeUnsubscribeString);
                            // Cancel the notification
                            cancelNotification(getApplicationContext(), finalPname + " with RJ " + finalRjname);
                        }
                    }
                });

            // Main Card View contain the lienear layout ie schedule_ll
            tv_schedule_cv.addView(tv_schedule_ll);
            // Running the code on User interface thread and add the card view to the schedule_ll
            runOnUiThread(new Runnable() {

                // Adding a view that already has a parent throws IllegalStateException, so the
                // card is first detached from any earlier parent.
                @Override
                public void run() {

                    //check if schedule_parent exist in current parent; if so, remove it from parent
                    if (tv_schedule_cv.getParent() != null) {
                        ((ViewGroup) tv_schedule_cv.getParent()).removeView(tv_schedule_cv);
                    }

                    // Adding the card into the schedule_ll of xml
                    schedule_ll.addView(tv_schedule_cv);

                    // The bounds are inclusive. For start 845, end 900 and now 870 on the show's own
                    // day, the card requests focus, which passes up to its ancestors so an
                    // enclosing scrolling container can bring the running show into view.
                    if(finalday.equals(today) && istartTimeInMinutes <= icurrTimeInMinutes && icurrTimeInMinutes <= iendTimeInMinutes) {
                        // Result scroll the view to the current time
                        schedule_ll.requestChildFocus(tv_schedule_cv,tv_schedule_cv);
                    }
                }
            });
    }

    /*
     * Builds the programme schedule as coloured cards and focuses the card whose time range holds the
     * current India time (UTC plus 330 minutes). Handles the back key by moving from a player or
     * podcast screen back to the main or grid view, from the second web view back to the first, or
     * else asking whether to quit. Posts notifications on one fixed channel, keeps newline-separated
     * entries in a private text file, and fetches a scrolling headline and video podcast lists over
     * HTTP. The fetchers write into activity fields that must already exist, and the headline task
     * draws into a view inside mainView, so both must be set before these tasks start.
     */
    /*
     * This file is an excerpt of the MainActivity class. It covers schedule card
     * creation, back-key handling, notification helpers, a file helper, a
     * marquee text loader, and background fetchers for video podcast data.
     */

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
                        if (mjMediaPlayerInstance != null) {
                            if (mjMediaPlayerInstance.isPlaying()) {
                                mjMediaPlayerInstance.stop();
                            }
                            mjMediaPlayerInstance.release();
                            mjMediaPlayerInstance = null;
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
         * Runs on a background thread: clears headlineLines, downloads the headline text line
         * by line and returns its first line. An empty download or any failure with no lines read
         * returns the fixed default sentence.
         */
        @Override
        protected String doInBackground(Void... voids) {

            String text = "Bihar Krishi Radio run and manage by Bihar Agriculture Department.";

            try {
                // The list is cleared before the download, so when a connection drops after some
                // lines, the catch blocks still show the first line already read.
                headlineLines.clear();
                URL url = new URL("https://content.example/OfflineContents/biharkrishiradio/scrollnews.txt");
                HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

                InputStream inputStream = urlConnection.getInputStream();
                // Lines are decoded with the platform default charset.
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
                String inputLine = "";
                while ((inputLine = bufferedReader.readLine()) != null) {

                    headlineLines.add(inputLine);

                }
                bufferedReader.close();
                if (!headlineLines.isEmpty()) {
                    text = headlineLines.get(0);
                }

            } catch (MalformedURLException e) {
                if(headlineLines.size() != 0)
                {
                    text = headlineLines.get(0);
                }
                else
                {
                    text = "Bihar Krishi Radio run and manage by Bihar Agriculture Department.";
                }
            } catch (IOException e) {
                if(headlineLines.size() != 0)
                {
                    text = headlineLines.get(0);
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
                bufferedReader.close();
                urlConnection.disconnect();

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
                bufferedReader.close();
                urlConnection.disconnect();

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

    /*
     * Downloads the station's social links, default schedule and audio podcast listings from a JSON
     * web service, each on its own worker thread, and parses them into lists of string rows held by
     * the activity. Every fetch class follows the same path: open the URL, join all response lines
     * into one string, and, if that string is not empty, read one named array from the top-level
     * object and turn each element into a row. Network or parse errors are printed and end that thread
     * quietly, keeping whatever rows were added before the error. The instance lists must be assigned
     * before a thread that clears them is started.
     */
    /**
     * The activity also listens for its navigation drawer items, and the fetch threads are inner
     * classes, so they write straight into this activity's fields.
     */

    //This Thread Class fetches the social media links from the server and stores them in SocialMediaArray
    class FetchSocialMediaData extends Thread{
        /**
         * Holds the whole response body; readLine strips line breaks, so the lines are joined with
         * nothing between them, which does not affect JSON parsing.
         */
        String SocialMediadata = "";
        @Override
        public void run() {
            try {
                // Android forbids network access on the main thread, so this code has to run
                // through start() rather than a direct call to run().
                URL url = new URL("https://radio-api.example/getradiodata.php?circaid=ExampleRadio");
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                InputStream inputStream = httpURLConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                String line="";
                while((line=bufferedReader.readLine())!=null)
                {
                    SocialMediadata = SocialMediadata + line;
                }
                bufferedReader.close();
                httpURLConnection.disconnect();
                // An empty body skips parsing altogether, leaving SocialMediaArray as it was.
                if(!SocialMediadata.isEmpty())
                {
                    // getJSONArray throws JSONException if the top-level object has no "Contacts"
                    // key, which sends control to the catch below with nothing added.
                    JSONArray jsonArray = new JSONObject(SocialMediadata).getJSONArray("Contacts");
                    for(int i=0;i<jsonArray.length();i++)
                    {
                        // getString throws if the key is absent and turns non-string values such
                        // as numbers into their text form, so a contact missing any of these seven
                        // keys stops the loop there.
                        String facebook = jsonArray.getJSONObject(i).getString("facebook");
                        String instagram = jsonArray.getJSONObject(i).getString("instagram");
                        String twitter = jsonArray.getJSONObject(i).getString("twitter");
                        String youtube = jsonArray.getJSONObject(i).getString("youtube");
                        String telegram = jsonArray.getJSONObject(i).getString("telegram");
                        String whatsapp = jsonArray.getJSONObject(i).getString("whatsapp");
                        String othername = jsonArray.getJSONObject(i).getString("othername");

                        // add with an index inserts and shifts later items right instead of
                        // replacing them. With one contact the links land at 0 to 6 in this order;
                        // with two contacts A then B, B's links are inserted at 0 to 6 and push
                        // A's to 7 to 13, so the last contact parsed sits at the front. Items left
                        // in the static list from an earlier run are pushed back the same way.
                        SocialMediaArray.add(0, facebook);
                        SocialMediaArray.add(1,instagram);
                        SocialMediaArray.add(2,twitter);
                        SocialMediaArray.add(3,youtube);
                        SocialMediaArray.add(4,telegram);
                        SocialMediaArray.add(5,whatsapp);
                        SocialMediaArray.add(6,othername);

                    }
                }

            } catch (MalformedURLException e) {
                // After any of these errors the thread simply ends; the list keeps any contacts
                // inserted before the failure.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // These threads are built without a Runnable, so Thread.run has no target to call here
            // and returns at once.
            super.run();
        }
    }


    //This Thread Class fetches the default schedule entries from the server and stores them in ScheduleDefaultArray

    class FetchScheduleDefaultData extends Thread{
        String Defaultdata = "";
        @Override
        public void run() {
            try {
                URL url = new URL("https://radio-api.example/returndefaultdatatest.php?circaid=ExampleRadio");
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                InputStream inputStream = httpURLConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                String line="";
                while((line=bufferedReader.readLine())!=null)
                {
                    Defaultdata = Defaultdata + line;
                }
                if(!Defaultdata.isEmpty())
                {
                    JSONArray jsonArray = new JSONObject(Defaultdata).getJSONArray("Contacts");
                    for(int i=0;i<jsonArray.length();i++)
                    {
                        Defaultid = jsonArray.getJSONObject(i).getString("circa_id");
                        Defaultpname = jsonArray.getJSONObject(i).getString("pname");
                        Defaultrjname = jsonArray.getJSONObject(i).getString("rjname");
                        Defaultpdetail = jsonArray.getJSONObject(i).getString("pdetails");
                        Defaultimage = jsonArray.getJSONObject(i).getString("image");

                        // Arrays.asList gives a fixed-size view, so it is wrapped in a new
                        // ArrayList to give each row its own resizable list.
                        ScheduleDefaultArray.add(new ArrayList<>(Arrays.asList(Defaultid, Defaultpname, Defaultrjname, Defaultpdetail, Defaultimage)));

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


    //This Thread Class fetches the audio podcast folders from the server and stores them in PodDetailsArray

    class FetchAudioPodcastCategoryData extends Thread{
        String AudioPoddata = "";
        @Override
        public void run() {
            try {
                // Clearing first means each run replaces the folder list instead of adding to it.
                // PodDetailsArray must already refer to a list, or clear throws a
                // NullPointerException, which none of the catches below handle, before any request
                // is made.
                PodDetailsArray.clear();
                URL url = new URL("https://radio-api.example/cpodget_folders.php?circaid=ExampleRadio&&dir=Audio");
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                InputStream inputStream = httpURLConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                String line="";
                while((line=bufferedReader.readLine())!=null)
                {
                    AudioPoddata = AudioPoddata + line;
                }
                if(!AudioPoddata.isEmpty())
                {
                    // Folder data sits under "Folder-list" rather than "Contacts"; a body without
                    // that key adds no rows.
                    JSONArray jsonArray = new JSONObject(AudioPoddata).getJSONArray("Folder-list");
                    for(int i=0;i<jsonArray.length();i++)
                    {
                        AudioPod_folder_name = jsonArray.getJSONObject(i).getString("folder_name");
                        AudioPod_folder_description = jsonArray.getJSONObject(i).getString("folder_description");
                        AudioPod_parent_directory = jsonArray.getJSONObject(i).getString("parent_directory");
                        AudioPod_image = jsonArray.getJSONObject(i).getString("image");

                        // The row order differs from the order the keys are read: parent directory
                        // comes first and the description last, which is what index-based readers
                        // of PodDetailsArray rely on.
                        PodDetailsArray.add(new ArrayList<>(Arrays.asList(AudioPod_parent_directory, AudioPod_folder_name, AudioPod_image, AudioPod_folder_description)));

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


    //This Thread Class fetches the trending audio podcasts from the server and stores them in AudPodDataTrendingDetailsArray;
    //TrendingRoko is set to 1 once the list has been filled

    class FetchAudioPodcastTrendingTabData extends Thread{
        /**
         * Each thread object carries its own buffer, and a Thread can be started only once, so the
         * buffer never holds data from an earlier request.
         */
        String AudioPodRecentdata = "";
        @Override
        public void run() {
            try {

                // Resetting the flag and clearing the list before the request means a reader that
                // sees TrendingRoko equal to 1 gets a list filled by the latest run; the flag
                // stays 0 if the body is empty or any error occurs, even when some rows were
                // already added.
                TrendingRoko = 0;
                AudPodDataTrendingDetailsArray.clear();
                // The three tab fetches call the same endpoint and differ only in the data
                // parameter, 0 here, 1 for top rated and 3 for recent, and in which list they
                // fill.
                URL url = new URL("https://radio-api.example/cpodcategory_data.php?circaid=ExampleRadio&&dir=Audio&&data=0");
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                InputStream inputStream = httpURLConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                String line="";
                while((line=bufferedReader.readLine())!=null)
                {
                    AudioPodRecentdata = AudioPodRecentdata + line;
                }
                if(!AudioPodRecentdata.isEmpty())
                {
                    // The tab endpoints wrap their items in a "Data" array.
                    JSONArray jsonArray = new JSONObject(AudioPodRecentdata).getJSONArray("Data");
                    for(int i=0;i<jsonArray.length();i++)
                    {
                        String AudioPodTrendingFolderDirectory = jsonArray.getJSONObject(i).getString("root_folder");
                        String AudioPodTrendingSongDetailsID = jsonArray.getJSONObject(i).getString("song_id");
                        String AudioPodTrendingImageFile = jsonArray.getJSONObject(i).getString("image_name");
                        String AudioPodTrendingSongDetails = jsonArray.getJSONObject(i).getString("description");
                        String AudioPodTrendingFileDisplayName = jsonArray.getJSONObject(i).getString("file_display_name");
                        String AudioPodTrendingFileRating = jsonArray.getJSONObject(i).getString("rating");
                        String AudioPodTrendingLikes = jsonArray.getJSONObject(i).getString("likes");
                        // The value is not stored, but the call still throws JSONException when an
                        // item has no "listners" key, so such an item ends the loop.
                        jsonArray.getJSONObject(i).getString("listners");


                        // Description and display name are read before rating and likes but placed
                        // after them, giving root folder at 0, song id 1, image name 2, rating 3,
                        // likes 4, description 5 and display name 6.
                        AudPodDataTrendingDetailsArray.add(new ArrayList<>(Arrays.asList(AudioPodTrendingFolderDirectory, AudioPodTrendingSongDetailsID, AudioPodTrendingImageFile, AudioPodTrendingFileRating,
                                AudioPodTrendingLikes,AudioPodTrendingSongDetails, AudioPodTrendingFileDisplayName)));

                    }
                    // Set only after every item has been added, so a value of 1 means the loop
                    // finished without an exception.
                    TrendingRoko = 1;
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


    //This Thread Class fetches the top rated audio podcasts from the server and stores them in AudPodDataTopRatedDetailsArray

    class FetchAudioPodcastTopRatedTabData extends Thread{
        String AudioPodRecentdata = "";
        @Override
        public void run() {
            try {
                // Clearing happens before the request, so while this thread runs the list may be
                // empty or partly filled, and unlike the trending fetch no flag marks the end.
                AudPodDataTopRatedDetailsArray.clear();
                URL url = new URL("https://radio-api.example/cpodcategory_data.php?circaid=ExampleRadio&&dir=Audio&&data=1");
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                InputStream inputStream = httpURLConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                String line="";
                while((line=bufferedReader.readLine())!=null)
                {
                    AudioPodRecentdata = AudioPodRecentdata + line;
                }
                if(!AudioPodRecentdata.isEmpty())
                {
                    // An item missing any of the eight keys read below ends the loop with a
                    // JSONException, leaving the earlier items in place.
                    JSONArray jsonArray = new JSONObject(AudioPodRecentdata).getJSONArray("Data");
                    for(int i=0;i<jsonArray.length();i++)
                    {
                        String AudioPodTrendingFolderDirectory = jsonArray.getJSONObject(i).getString("root_folder");
                        String AudioPodTrendingSongDetailsID = jsonArray.getJSONObject(i).getString("song_id");
                        String AudioPodTrendingImageFile = jsonArray.getJSONObject(i).getString("image_name");
                        String AudioPodTrendingSongDetails = jsonArray.getJSONObject(i).getString("description");
                        String AudioPodTrendingFileDisplayName = jsonArray.getJSONObject(i).getString("file_display_name");
                        String AudioPodTrendingFileRating = jsonArray.getJSONObject(i).getString("rating");
                        String AudioPodTrendingLikes = jsonArray.getJSONObject(i).getString("likes");
                        jsonArray.getJSONObject(i).getString("listners");


                        AudPodDataTopRatedDetailsArray.add(new ArrayList<>(Arrays.asList(AudioPodTrendingFolderDirectory, AudioPodTrendingSongDetailsID, AudioPodTrendingImageFile, AudioPodTrendingFileRating,
                                AudioPodTrendingLikes,AudioPodTrendingSongDetails, AudioPodTrendingFileDisplayName)));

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


    //This Thread Class fetches the recent audio podcasts from the server and stores them in AudPodDataRecentDetailsArray

    class FetchAudioPodcastRecentTabData extends Thread{
        String AudioPodRecentdata = "";
        @Override
        public void run() {
            try {
                // If the request or parsing fails after this point, the recent list is left empty
                // or holding only the items parsed before the failure.
                AudPodDataRecentDetailsArray.clear();
                URL url = new URL("https://radio-api.example/cpodcategory_data.php?circaid=ExampleRadio&&dir=Audio&&data=3");
                HttpURLConnection httpURLConnection = (HttpURLConnection) url.openConnection();
                InputStream inputStream = httpURLConnection.getInputStream();
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));

                String line="";
                while((line=bufferedReader.readLine())!=null)
                {
                    AudioPodRecentdata = AudioPodRecentdata + line;
                }
                if(!AudioPodRecentdata.isEmpty())
                {
                    JSONArray jsonArray = new JSONObject(AudioPodRecentdata).getJSONArray("Data");
                    for(int i=0;i<jsonArray.length();i++)
                    {
                        String AudioPodTrendingFolderDirectory = jsonArray.getJSONObject(i).getString("root_folder");
                        String AudioPodTrendingSongDetailsID = jsonArray.getJSONObject(i).getString("song_id");
                        String AudioPodTrendingImageFile = jsonArray.getJSONObject(i).getString("image_name");
                        String AudioPodTrendingSongDetails = jsonArray.getJSONObject(i).getString("description");
                        String AudioPodTrendingFileDisplayName = jsonArray.getJSONObject(i).getString("file_display_name");
                        String AudioPodTrendingFileRating = jsonArray.getJSONObject(i).getString("rating");
                        String AudioPodTrendingLikes = jsonArray.getJSONObject(i).getString("likes");
                        jsonArray.getJSONObject(i).getString("listners");


                        // Same seven-item layout as the trending and top-rated rows, so code that
                        // shows any of the three tabs can read rows by the same indexes.
                        AudPodDataRecentDetailsArray.add(new ArrayList<>(Arrays.asList(AudioPodTrendingFolderDirectory, AudioPodTrendingSongDetailsID, AudioPodTrendingImageFile, AudioPodTrendingFileRating,
                                AudioPodTrendingLikes,AudioPodTrendingSongDetails, AudioPodTrendingFileDisplayName)));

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
