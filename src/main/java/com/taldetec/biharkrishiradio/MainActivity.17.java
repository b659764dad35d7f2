/*
 * Downloads the station's social links, default schedule and audio podcast listings from a JSON
 * web service, each on its own worker thread, and parses them into lists of string rows held by
 * the activity. Every fetch class follows the same path: open the URL, join all response lines
 * into one string, and, if that string is not empty, read one named array from the top-level
 * object and turn each element into a row. Network or parse errors are printed and end that thread
 * quietly, keeping whatever rows were added before the error. The instance lists must be assigned
 * before a thread that clears them is started.
 */
package com.taldetec.biharkrishiradio;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.navigation.NavigationView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity also listens for its navigation drawer items, and the fetch threads are inner
 * classes, so they write straight into this activity's fields.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {


    /**
     * Each row is a four-item list in the order parent directory, folder name, image, folder
     * description, as built by FetchAudioPodcastCategoryData.
     */
    ArrayList<ArrayList<String>> PodDetailsArray;
    /**
     * The recent, trending and top-rated lists share one seven-item row layout, shown where the
     * trending rows are built.
     */
    ArrayList<ArrayList<String>> AudPodDataRecentDetailsArray;
    ArrayList<ArrayList<String>> AudPodDataTrendingDetailsArray;


    /**
     * Static, so it is shared by every instance of the activity; FetchSocialMediaData inserts
     * seven links per contact into it.
     */
    public static ArrayList<String> SocialMediaArray = new ArrayList<>();
    /**
     * Static and filled only by appending; each row holds circa id, program name, rj name, program
     * details and image, in that order. Nothing in these threads clears it, so running the fetch
     * again adds the same rows a second time.
     */
    public static ArrayList<ArrayList<String>> ScheduleDefaultArray = new ArrayList<>();
    ArrayList<ArrayList<String>> AudPodDataTopRatedDetailsArray;


    /**
     * Scratch fields written by FetchScheduleDefaultData for each schedule entry; after a run they
     * hold the values of the last entry parsed.
     */
    String Defaultid, Defaultpname, Defaultrjname, Defaultpdetail, Defaultimage;


    /**
     * The fetch loops declare their own local i, so they never read or change this static counter.
     */
    static int i = 0;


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

    String AudioPod_folder_name, AudioPod_folder_description, AudioPod_parent_directory, AudioPod_image;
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

    private int TrendingRoko = 0;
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
