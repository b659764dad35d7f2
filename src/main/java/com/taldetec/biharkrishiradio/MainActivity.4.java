/*
 * Drives the app's main screen: navigation drawer choices either swap the whole content view for a
 * podcast, feedback or contact form, or launch outside intents for social links, dialling and a
 * privacy page. Podcast data arrives through the static completeUpload, which sorts paths into
 * video, mp3 and folder lists and raises bstate. SetPodcastTable calls setValueTest once and then
 * posts podseekrunnable after one second, until setValueTest finds bstate raised and sets
 * bPodSeekRunnable. setValueTest then shows either an empty-podcast alert or a grid of folders,
 * and a tap on a grid cell passes that folder name to getPodcastTablenew.
 */
package com.taldetec.biharkrishiradio;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import com.google.android.material.navigation.NavigationView;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MainActivity extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    private DrawerLayout mDrwaerLayout;
    private ActionBarDrawerToggle mActionBarDrawerToggle;
    /**
     * Hold the inflated feedback and podcast layouts so that setContentView can be given the same
     * view objects the forms work on.
     */
    private static View feedbackbothView,podcastbothView;

    /**
     * Filled by completeUpload and read by setValueTest; being static, the lists are shared by
     * every instance and keep their contents until the next completeUpload.
     */
    static ArrayList listItemsnewForFolder = new ArrayList();
    static ArrayList listItemsnew = new ArrayList();
    static int i;
    static String valueTest;
    static ArrayList listItemsVideonew = new ArrayList();
    /**
     * Set to this before a podcast or feedback layout is shown, because setValueTest builds its
     * alert and inflater from this context.
     */
    public static Context jAppContext = null;
    /**
     * View that the OK button of the empty-podcast alert puts back as the content.
     */
    private static View mainView;
    private static View gridViewmain = null;
    final Handler podseekhandlernew;
    /**
     * Raised by completeUpload; setValueTest does nothing until it is true, so the polling waits
     * for the upload split.
     */
    static boolean bstate = false;
    static boolean bstatenew = false;
    Runnable podseekrunnablenew;
    boolean bPodSeekRunnablenew;
    boolean bPodSeekRunnable;

    public static ArrayList<String> SocialMediaArray = new ArrayList<>();

    Runnable podseekrunnable;
    final Handler podseekhandler;
    String clickeditem,clickeditemfinalpublic;
    String id;
    private GridView gridView;
    private GridviewAdapter gridviewAdapter;
    boolean audiopodcastcheck;
    int iProgessCount, iPrevProgessValue;

    //*********************************************************************************
    //**** Handles navigation drawer menu selections
    @Override
    public boolean onNavigationItemSelected(MenuItem jMenuItem) {
        // The drawer is closed before any branch runs, so it is shut even when an intent leaves
        // the activity.
        int id = jMenuItem.getItemId();
        mDrwaerLayout.closeDrawer(GravityCompat.START);
        if (id == R.id.schedule) {
            ProgramGuideActivity();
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
                iProgessCount = 0;
                iPrevProgessValue = 0;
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

}
