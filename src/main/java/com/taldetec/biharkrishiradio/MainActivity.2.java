/*
 * Runs the radio app's home screen: it starts the live stream control, a set of background loaders
 * and an in-app update check, then wires buttons that swap the whole content view between the
 * radio layout, audio and video podcast grids and a feedback form. Podcast grids are built from
 * nested lists whose inner entries are read by fixed index (folder, file, title) and turned into
 * storage URLs. State is shared through fields and statics such as mainView, jAppContext and
 * SocialMediaArray. When launched from a link, a main-thread poll waits for TrendingRoko to reach
 * 1 before opening the linked podcast folder.
 */
package com.taldetec.biharkrishiradio;

import android.Manifest;
import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import com.google.android.play.core.appupdate.AppUpdateInfo;
import com.google.android.play.core.appupdate.AppUpdateManager;
import com.google.android.play.core.appupdate.AppUpdateManagerFactory;
import com.google.android.play.core.appupdate.AppUpdateOptions;
import com.google.android.play.core.install.model.AppUpdateType;
import com.google.android.play.core.install.model.UpdateAvailability;

import io.github.yavski.fabspeeddial.FabSpeedDial;
import io.github.yavski.fabspeeddial.SimpleMenuListenerAdapter;
import java.util.ArrayList;
import java.util.Set;

/**
 * Single activity that hosts every screen by calling setContentView with different inflated
 * layouts, and also answers navigation drawer selections.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {
    WebView webMedia1;
    private ActionBarDrawerToggle mActionBarDrawerToggle;
    private DrawerLayout mDrwaerLayout;
    /**
     * Holds whichever podcast grid layout was inflated last; it is replaced on each audio or video
     * button press.
     */
    private static View gridViewmain = null;
    /**
     * Kept so other screens can return to the radio layout with setContentView(mainView) without
     * inflating it again.
     */
    private static View mainView;
    private GridView gridView;
    private GridviewAdapter gridviewAdapter;
    public AudioManager audioManager;

    int volume_level;
    ImageButton jplaypauseBtn;
    ImageButton showbtn;
    ImageButton hidebtn;
    ImageView imgAnimation1;
    static Context jcontext;

    /**
     * Set to this activity in onCreate and again before the feedback form opens; dialogs and
     * inflaters elsewhere read it as their context.
     */
    public static Context jAppContext = null;
    boolean bPlayBtn;
    String StreamURL;
    public static String PACKAGE_NAME;
    private static View feedbackbothView;
    private AppUpdateManager appUpdateManager;
    AnimationDrawable animationDrawable;
    /**
     * Read by position in the speed-dial menu: index 0 for the first social link and index 2 for
     * the second; while empty, built-in fallback links are used.
     */
    public static ArrayList<String> SocialMediaArray = new ArrayList<>();
    /**
     * Each inner list is read at index 1 as folder name, index 2 as file name and index 3 as
     * display title.
     */
    ArrayList<ArrayList<String>> PodDetailsArray;
    ArrayList<ArrayList<String>> AudPodDataRecentDetailsArray;
    ArrayList<ArrayList<String>> AudPodDataTrendingDetailsArray;
    ArrayList<ArrayList<String>> AudPodDataTopRatedDetailsArray;
    /**
     * Each inner list is read at index 1 as folder name and index 2 as file name.
     */
    ArrayList<ArrayList<String>> VideoPodCatDetailsArray;
    BottomNavigationView bottom_podcast_nav;
    TextView state;
    private FileManager fileManager;
    ImageView imgAnimation2;
    private MediaController mediac;

    String clickeditemvidpod;
    static int i;
    String id;
    String clickeditemaudpod;
    String manifestfoldername;
    String manifestsongname;
    /**
     * Filled only by the link-launch path in onCreate, from the folder and song parts of the
     * incoming path.
     */
    boolean manifestsharedlink;

    /**
     * The link-launch poll proceeds only once this equals 1; any other value keeps it waiting.
     */
    private int TrendingRoko;


    /**
     * This set and the three below are all emptied when the user returns from the audio podcast
     * grid to the radio.
     */
    private Set<String> trendingPlayingSongs ;
    /**
     * Receives the result of the in-app update flow; it must be registered here, while the
     * activity is being created, for startAppUpdate to use it later.
     */
    private ActivityResultLauncher<IntentSenderRequest> activityResultLauncher;

    private Set<String> recentPlayingSongs ;
    private Set<String> topRatedPlayingSongs ;
    private Set<String> folderPlayingSongs ;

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


        mDrwaerLayout = findViewById(R.id.drawer);
        // The toggle must be added as a drawer listener and synced so the action bar icon follows
        // the drawer state.
        mActionBarDrawerToggle = new ActionBarDrawerToggle(this, mDrwaerLayout, R.string.open, R.string.close);

        mDrwaerLayout.addDrawerListener(mActionBarDrawerToggle);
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

}
