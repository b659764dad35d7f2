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
package com.taldetec.biharkrishiradio;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;
import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationView;
import java.util.ArrayList;
import java.util.Set;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Static context used by the podcast handlers for dialogs and layout inflation; the only
     * assignment shown is in OpenContactUsInfo, so it must be set before those handlers run.
     */
    public static Context jAppContext = null;
    /**
     * Each inner list is one row of strings; for video rows, index 1 is the folder name and index
     * 2 the thumbnail file name.
     */
    ArrayList<ArrayList<String>> VideoPodCatDetailsArray,AudPodDataTopRatedDetailsArray;
    /**
     * Static so the same inflated views survive screen swaps; the home buttons return to mainView
     * with setContentView instead of inflating it again.
     */
    private static View mainView, contactView, gridViewmain=null;
    private GridView gridView;
    private GridviewAdapter gridviewAdapter;
    BottomNavigationView bottom_podcast_nav;

    static int i;
    /**
     * For audio category rows, index 1 is the folder name, index 2 the thumbnail file name and
     * index 3 an optional display name.
     */
    ArrayList<ArrayList<String>> PodDetailsArray,AudPodDataRecentDetailsArray,AudPodDataTrendingDetailsArray ;
    /**
     * Folder name from the last grid tap, passed to DisplayAudPodTable or DisplayVidPodTable.
     */
    String clickeditemaudpod,clickeditemvidpod;
    String id;
    MediaPlayer mjMedialPlayerInstace;
    /**
     * Carries the periodic playback-update callbacks; DisplayAudPodCategoryTableData clears it
     * before building a new layout.
     */
    private Handler myHandler;
    /**
     * Playback tracking per tab; the radio icon handlers clear all four sets together when
     * playback stops.
     */
    private Set<String> trendingPlayingSongs,recentPlayingSongs,topRatedPlayingSongs,folderPlayingSongs;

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
        if (requestCode == 33 && grantResults.length > 0){
            boolean readexternalstoragepermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean writeexternalstoragepermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            if (readexternalstoragepermission && writeexternalstoragepermission) {

                Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_LONG).show();

            }
        }
        if (requestCode == 1 && grantResults.length > 0){
            boolean readexternalstoragepermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            boolean writeexternalstoragepermission = grantResults[1] == PackageManager.PERMISSION_GRANTED;
            if (readexternalstoragepermission && writeexternalstoragepermission) {

                Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_LONG).show();

            }
        }
        // Codes 34, 32 and 22 each check a single result, at index 0.
        if (requestCode == 34 && grantResults.length > 0){
            boolean readnotificationpermission = grantResults[0] == PackageManager.PERMISSION_GRANTED;
            if (readnotificationpermission ) {

                Toast.makeText(this, "Permission Granted", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "Permission Denied", Toast.LENGTH_LONG).show();

            }
        }
        if (requestCode == 32 && grantResults.length > 0){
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
        if(mjMedialPlayerInstace!=null) {
            if (mjMedialPlayerInstace.isPlaying()){
                startUpdateRunnable();
            }
        }

    }
}
