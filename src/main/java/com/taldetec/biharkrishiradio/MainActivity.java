/*
 * Holds the state of the app's main screen: the live-stream and podcast media players, the views
 * it swaps between, the lists that hold schedule and podcast rows, and the per-row like and play
 * flags. The repeating work runs through Handlers that post to the thread that builds the
 * activity. runnableAnimation pulses two icons and reposts itself every 1500 ms. UpdateSongTime
 * hands seek-bar refreshes to SeekUpdation. serviceConnection records when MediaPlayerService is
 * bound, so the player field and the serviceBound flag are set together.
 */
package com.taldetec.biharkrishiradio;

import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;
import android.widget.VideoView;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;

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
    ImageButton buttonStart, buttonStopPlayingRecording, buttonSend, buttonPlayLastRecordAudio,buttonhome,jplaypauseBtn;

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

    MediaPlayer mjMedialPlayerInstace;
    ImageButton jstopBtn;
    ImageView imgAnimation1,imgAnimation2;

    private FileManager fileManager;

    static ImageLoader imageLoader;
    /**
     * These are raw ArrayLists, so they accept elements of any type and every read needs a cast at
     * the use site.
     */
    static ArrayList listItemsnewImage = new ArrayList<>();
    static ArrayList listItemsnewForFolder = new ArrayList<>();
    static ArrayList listItemsnew = new ArrayList<>();
    static ArrayList listItemsVideonew = new ArrayList<>();
    static String valueTest;
    static String valueTestImage;
    public static int imagecount;
    public static int roko;
    static int i;
    public static int imagecountsize = 0;
    static boolean bstateImage = false;
    public static View videoPodcastView;
    private static View mainView,aboutusView,feedbackView,socialView,podcastView,contactView,podcastbothView,podcasttableView,feedbackvmView,feedbackbothView;
    public static  ImageView imageView;
    private static TextView textView;
    private static View gridViewmain = null;
    private GridView gridView;
    private GridviewAdapter gridviewAdapter;
    private static Handler mjShowIMHandler = new Handler();
    static boolean bstate = false;
    static boolean bstatenew = false;
    static Context jcontext;
    public static Context jAppContext = null;
    public static String PACKAGE_NAME;
    /**
     * The four request codes are all different (1, 33, 34, 32), so the permission-result callback
     * can tell which request has just finished.
     */
    public static final int RequestPermissionCode = 1;
    public static final int RequestPermissionCode33 = 33;
    public static final int RequestStoragePermissionCodefor33 = 34;
    public static final int RequestStoragePermissionCodeforlessthan33 = 32;

    public static ArrayList<String> SocialMediaArray = new ArrayList<String>();

    //Drawer related
    private DrawerLayout mDrwaerLayout;
    private ActionBarDrawerToggle mActionBarDrawerToggle;

    public static  View audpodView = null;
    String AudioPod_folder_name, AudioPod_image, AudioPod_parent_directory, AudioPod_folder_description;
    String VideoPod_folder_name, VideoPod_image, VideoPod_parent_directory;

    /**
     * Each inner list is one row of string columns, and the outer list holds the rows.
     */
    public static ArrayList<ArrayList<String>> ScheduleDefaultArray = new ArrayList<>();
    public static ArrayList<ArrayList<String>> ScheduleWholeArray = new ArrayList<>();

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

    LinearLayout schedule_ll;
    WebView webMedia1;
    WebView textWebMedia;
    String start_datetime, end_datetime, start_time, end_time, day;

    private View ScheduleView = null;
    /**
     * Seven int slots, one per weekday, filled elsewhere.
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
    ArrayList<ArrayList<String>> MonArray = new ArrayList<ArrayList<String>>();
    ArrayList<ArrayList<String>> TueArray = new ArrayList<ArrayList<String>>();
    ArrayList<ArrayList<String>> WedArray = new ArrayList<ArrayList<String>>();
    ArrayList<ArrayList<String>> ThuArray = new ArrayList<ArrayList<String>>();
    ArrayList<ArrayList<String>> FriArray = new ArrayList<ArrayList<String>>();
    ArrayList<ArrayList<String>> SatArray = new ArrayList<ArrayList<String>>();
    ArrayList<ArrayList<String>> SunArray = new ArrayList<ArrayList<String>>();
    ArrayList<ArrayList<String>> CurrDayArray = new ArrayList<ArrayList<String>>();

    BottomNavigationView bottom_podcast_nav;

    ArrayList<String> topicyoutubeurls = new ArrayList<String>();
    boolean manifestsharedlink = false;
    String manifestsongname,manifestfoldername,rjname,pname,pdetail,image,id,subscribers;

    ProgressDialog progress;
    Random random;

    boolean bPlayBtn = true;
    int progressChangedValue = 100;
    boolean isplayingsong = true;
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
    private Handler myHandler = new Handler();
    boolean bPodSeekRunnable = false;
    boolean bAudioPodcast = false;
    String AudioSavePathInDevice = null;
    boolean bPodSeekRunnablenew = false;
    final Handler podseekhandlernew = new Handler();
    int iProgessCount = 0;
    int iPrevProgessValue = 0;
    /**
     * A fixed 16-letter pool, A through P.
     */
    String RandomAudioFileName = "ABCDEFGHIJKLMNOP";

    boolean audiopodcastcheck = false;
    boolean bReloadUrl = true;
    boolean bPausedActivity = false;
    boolean bMute = false;

    public String metadata = "";
    public String prevmetadata = "";
    public int datacounter = 0;
    public List<String> storedData = new ArrayList<>();
    ArrayList<String> Imagesurl = new ArrayList<>();

    ArrayList<ArrayList<String>> PodDetailsArray = new ArrayList<>();
    ArrayList<ArrayList<String>> PodFolderDetailsArray = new ArrayList<>();
    ArrayList<ArrayList<String>> AudPodDataRecentDetailsArray = new ArrayList<>();
    ArrayList<ArrayList<String>> AudPodDataTrendingDetailsArray = new ArrayList<>();
    ArrayList<ArrayList<String>> AudPodDataTopRatedDetailsArray = new ArrayList<>();
    /**
     * Starts at -1, a value outside every valid row index.
     */
    public int CurrentPlayingRow = -1;

    // Per-row state lists, 1000 entries each, all starting at 0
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
    String CurrentFolder = "";
    ArrayList<ArrayList<String>> VideoPodCatDetailsArray = new ArrayList<>();
    ArrayList<ArrayList<String>> VidPodDataRecentDetailsArray = new ArrayList<>();
    boolean videopodcastcheck = false;

    //Video Podcast Service Bound Player variables:
    private MediaPlayerService player;
    /**
     * Only true between onServiceConnected and onServiceDisconnected. The player field is not
     * cleared on disconnect, so this flag, not a null check on player, tells whether the reference
     * is live.
     */
    boolean serviceBound = false;

    private int TrendingRoko = 0;

    // Sets holding the like and play state of songs
    private Set<String> trendingLikedSongs = new HashSet<>();
    /**
     * As HashSets, liking the same song id twice stores it only once, and removal is by exact
     * string match.
     */
    private Set<String> recentLikedSongs = new HashSet<>();
    private Set<String> topRatedLikedSongs = new HashSet<>();
    private Set<String> folderLikedSongs = new HashSet<>();

    /**
     * Hold the ids currently playing in each list, kept apart from the liked sets so that play and
     * like state change independently.
     */
    private Set<String> trendingPlayingSongs = new HashSet<>();
    private Set<String> recentPlayingSongs = new HashSet<>();
    private Set<String> topRatedPlayingSongs = new HashSet<>();
    private Set<String> folderPlayingSongs = new HashSet<>();
    String clickeditem = null;

    // Initialize the currentPlayingSongId property
    private String currentPlayingSongId = null;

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
    private ActivityResultLauncher<IntentSenderRequest> activityResultLauncher;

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
}
