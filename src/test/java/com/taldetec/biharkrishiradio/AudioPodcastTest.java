/*
 * Tests MainActivity's audio podcast screens end to end under Robolectric, against the local web
 * and FTP servers that Host starts. Each test launches the app through Host, waits until the
 * folder list and the three song lists are loaded, and then drives the views by clicks.
 * Host.waitFor and Host.settle let background loads and MediaPlayerService finish before each
 * check. The row, control and titles helpers reach into the podcast table by child index, so a
 * change to how MainActivity nests a row's views breaks all of them.
 */
package com.taldetec.biharkrishiradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.Html;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TableLayout;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.zhanghai.android.materialratingbar.MaterialRatingBar;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class AudioPodcastTest {

    /**
     * Runs once for the class; startStandIns starts only the servers not yet running, so calling
     * it again later is allowed.
     */
    @BeforeClass
    public static void standIns() throws Exception {
        Host.startStandIns();
    }

    /**
     * Host.launch settles for a second, but the lists can still be filling after that. So this
     * waits until the loaded data is complete: 3 folders and 8 songs in each of trending, recent
     * and top rated.
     */
    private static MainActivity launch(Intent intent) {
        MainActivity a = Host.launch(intent).get();
        assertTrue(Host.waitFor(() -> a.PodDetailsArray.size() == 3 && a.AudPodDataTrendingDetailsArray.size() == 8
                && a.AudPodDataRecentDetailsArray.size() == 8 && a.AudPodDataTopRatedDetailsArray.size() == 8));
        return a;
    }

    /**
     * The audio podcast button shows the folder grid, R.id.gridView, which openFolder then uses.
     */
    private static MainActivity audioGrid() {
        MainActivity a = launch(new Intent(Intent.ACTION_MAIN));
        a.findViewById(R.id.jAudioPodcast).performClick();
        return a;
    }

    private static void openFolder(MainActivity a, int position) {
        GridView grid = a.findViewById(R.id.gridView);
        // performItemClick needs the item's view, so the adapter builds one; the position also
        // serves as the id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    // Image, title and the column of rating, play/like/count and share of table row i.
    private static ViewGroup row(MainActivity a, int i) {
        TableLayout table = a.findViewById(R.id.jrecentaudpodtablelayout);
        // The path is table row i, then its child 0, then that child's child 0. The helpers below
        // take the children of this last group by index.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) table.getChildAt(i)).getChildAt(0)).getChildAt(0);
    }

    private static View control(MainActivity a, int i, int line, int k) {
        return ((ViewGroup) ((ViewGroup) row(a, i).getChildAt(2)).getChildAt(line)).getChildAt(k);
    }

    /**
     * Returns the titles in table order, so tests can check the order of a tab or find a row index
     * with indexOf.
     */
    private static List<String> titles(MainActivity a) {
        List<String> titles = new ArrayList<>();
        TableLayout table = a.findViewById(R.id.jrecentaudpodtablelayout);
        for (int i = 0; i < table.getChildCount(); i++)
            titles.add(((TextView) row(a, i).getChildAt(1)).getText().toString());
        return titles;
    }

    /**
     * Matches on field 1, the song's file name such as "compost.mp3". The tests read field 3 as
     * the rating and field 4 as the like count. Returns null when no song matches.
     */
    private static List<String> song(List<ArrayList<String>> list, String id) {
        for (List<String> s : list)
            if (s.get(1).equals(id)) return s;
        return null;
    }

    @Test
    public void audioPodcastButtonOpensAFolderWhoseSongPlays() {
        MainActivity a = audioGrid();
        GridView grid = a.findViewById(R.id.gridView);
        assertEquals(3, grid.getAdapter().getCount());
        // Folder 1 is "Soil health", whose three songs are checked as a set because the table's
        // order is not asserted here.
        assertEquals("Soil health", ((TextView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.fruits)).getText().toString());
        openFolder(a, 1);
        List<String> titles = titles(a);
        assertEquals(new HashSet<>(Arrays.asList("Soil testing", "Compost", "Green manure")), new HashSet<>(titles));
        assertEquals(3, titles.size());
        control(a, titles.indexOf("Compost"), 1, 0).performClick();
        assertTrue(Host.waitFor(() -> a.mjMediaPlayerInstance != null && a.mjMediaPlayerInstance.isPlaying()));
        assertTrue(source(a).endsWith("/archives/Audio/Soil/compost.mp3"));
        // Tapping the radio icon releases the podcast player, leaving the field null, and shows
        // the radio play/pause button again.
        a.findViewById(R.id.radio_icon).performClick();
        assertNull(a.mjMediaPlayerInstance);
        assertTrue(a.findViewById(R.id.jplaypauseBtn).isShown());
    }

    @Test
    public void playerPausesResumesSeeksAndStops() {
        MainActivity a = audioGrid();
        openFolder(a, 2);
        control(a, 0, 1, 0).performClick();
        assertTrue(Host.waitFor(() -> a.mjMediaPlayerInstance != null && a.mjMediaPlayerInstance.isPlaying()));
        ImageButton top = a.findViewById(R.id.jpodsongplaypausebtn);
        top.performClick();
        assertFalse(a.mjMediaPlayerInstance.isPlaying());
        top.performClick();
        assertTrue(a.mjMediaPlayerInstance.isPlaying());
        // Advances the main looper by 200 ms so the progress updater runs. With the 180000 ms
        // duration that Host's media info gives, the seek bar's max becomes 180, one step per
        // second.
        ShadowLooper.idleMainLooper(200, TimeUnit.MILLISECONDS);
        SeekBar bar = a.findViewById(R.id.audpodReportProgress);
        assertEquals(180, bar.getMax());
        // The listener is called directly with fromUser true, as a drag would call it: progress 60
        // becomes a seek to at least 60000 ms.
        shadowOf(bar).getOnSeekBarChangeListener().onProgressChanged(bar, 60, true);
        Host.settle();
        assertTrue(a.mjMediaPlayerInstance.getCurrentPosition() >= 60000);
        // Tapping play on the row that is playing stops and releases the player and resets the
        // start time to "00:00".
        control(a, 0, 1, 0).performClick();
        assertNull(a.mjMediaPlayerInstance);
        assertEquals("00:00", ((TextView) a.findViewById(R.id.audstartTime)).getText().toString());
    }

    @Test
    public void aSecondSongStopsTheFirstEvenWhileItLoads() throws Exception {
        CountDownLatch loading = new CountDownLatch(1), go = new CountDownLatch(1);
        MainActivity a = audioGrid();
        // The provider blocks inside compost's loading until go is counted down, so the first
        // player stays mid-prepare. Counting down loading tells the test that this point has been
        // reached.
        ShadowMediaPlayer.setMediaInfoProvider(source -> {
            if (ReflectionHelpers.<String>getField(source, "dataSource").endsWith("/compost.mp3")) {
                loading.countDown();
                try {
                    go.await(20, TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    throw new AssertionError(e);
                }
            }
            return new MediaInfo(180000, 0);
        });
        openFolder(a, 1);
        List<String> titles = titles(a);
        ImageButton first = (ImageButton) control(a, titles.indexOf("Compost"), 1, 0);
        ImageButton second = (ImageButton) control(a, titles.indexOf("Soil testing"), 1, 0);
        first.performClick();
        // Timed waits make the test fail rather than hang if the load never starts.
        assertTrue(loading.await(20, TimeUnit.SECONDS));
        MediaPlayer loadingPlayer = a.mjMediaPlayerInstance;
        second.performClick();
        assertTrue(Host.waitFor(() -> a.mjMediaPlayerInstance != null && a.mjMediaPlayerInstance.isPlaying()));
        // The first load is let finish only after the second song plays. Its player must still end
        // up released (state END) and must not take over playback or the icons.
        go.countDown();
        Host.settle();
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(loadingPlayer).getState());
        assertTrue(source(a).endsWith("/soil testing.mp3"));
        // The first row's icon is back to play and the second shows stop.
        assertEquals(R.drawable.pod_play, shadowOf(first.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.pod_stop, shadowOf(second.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void everyListShowsADescriptionWhole() {
        MainActivity a = audioGrid();
        openFolder(a, 1);
        // The text holds a '%' and an apostrophe, which must survive every list's rendering in the
        // podcast table.
        String shown = "Making compost from the farm's waste: 100% of it.";
        assertTrue(Html.fromHtml(pages(a.findViewById(R.id.jrecentaudpodtablelayout))).toString().contains(shown));
        for (int tab : new int[]{R.id.trending, R.id.recent, R.id.top_rated}) {
            a.findViewById(tab).performClick();
            assertTrue(Html.fromHtml(pages(a.findViewById(R.id.jrecentaudpodtablelayout))).toString().contains(shown));
        }
    }

    // The pages that the WebViews under v show: inline data that is not base64 is read as a data: URL, up to a '#'.
    private static String pages(View v) {
        StringBuilder all = new StringBuilder();
        if (v instanceof WebView && shadowOf((WebView) v).getLastLoadData() != null) {
            ShadowWebView.LoadData d = shadowOf((WebView) v).getLastLoadData();
            // Non-base64 data is percent-encoded, so it is prefixed with "data:," and its
            // scheme-specific part is taken, which decodes it: "100%25" becomes "100%".
            all.append("base64".equals(d.encoding) ? new String(Base64.decode(d.data, Base64.DEFAULT), StandardCharsets.UTF_8)
                    : Uri.parse("data:," + d.data).getSchemeSpecificPart());
        }
        // Children are visited in order, and the loop condition ends at once for a view that is
        // not a ViewGroup.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
            all.append(pages(((ViewGroup) v).getChildAt(i)));
        return all.toString();
    }

    // Green manure's path holds a space, which the like request encodes.
    @Test
    public void likeShowsAtOnceAndReachesEveryList() {
        MainActivity a = audioGrid();
        openFolder(a, 1);
        int i = titles(a).indexOf("Green manure");
        // The starting count is taken from the open folder's list, whose field 4 is shown in the
        // row.
        int before = Integer.parseInt(a.PodFolderDetailsArray.get(i).get(4));
        control(a, i, 1, 1).performClick();
        String after = String.valueOf(before + 1);
        // The count rises at once, before any server reply.
        assertEquals(after, ((TextView) control(a, i, 1, 2)).getText().toString());
        // The trending list changes only after the server has answered, so the test waits for it;
        // the other lists, which are checked without waiting, must hold the same count by then.
        assertTrue(Host.waitFor(() -> after.equals(song(a.AudPodDataTrendingDetailsArray, "green manure.mp3").get(4))));
        assertEquals(after, song(a.AudPodDataRecentDetailsArray, "green manure.mp3").get(4));
        assertEquals(after, song(a.AudPodDataTopRatedDetailsArray, "green manure.mp3").get(4));
        assertEquals(after, a.PodFolderDetailsArray.get(i).get(4));
        // A fresh launch reloads from the server, which shows that the like was stored.
        MainActivity fresh = launch(new Intent(Intent.ACTION_MAIN));
        assertEquals(after, song(fresh.AudPodDataTrendingDetailsArray, "green manure.mp3").get(4));
    }

    @Test
    public void failedLikeIsUndone() {
        MainActivity a = audioGrid();
        // A song id that the server does not know makes the like request fail.
        a.AudPodDataTrendingDetailsArray.get(0).set(1, "missing.mp3");
        String before = a.AudPodDataTrendingDetailsArray.get(0).get(4);
        a.findViewById(R.id.trending).performClick();
        control(a, 0, 1, 1).performClick();
        // The count still rises at once; after the failure toast, both the view and the list go
        // back to the old value.
        assertEquals(String.valueOf(Integer.parseInt(before) + 1), ((TextView) control(a, 0, 1, 2)).getText().toString());
        assertTrue(Host.waitFor(() -> "Failed to like the song".equals(ShadowToast.getTextOfLatestToast())));
        assertEquals(before, ((TextView) control(a, 0, 1, 2)).getText().toString());
        assertEquals(before, a.AudPodDataTrendingDetailsArray.get(0).get(4));
    }

    @Test
    public void ratingIsPostedAndWrittenToEveryList() {
        MainActivity a = audioGrid();
        a.findViewById(R.id.trending).performClick();
        int i = titles(a).indexOf("Compost");
        ((MaterialRatingBar) control(a, i, 0, 0)).setRating(1.5f);
        assertEquals("1.5", song(a.AudPodDataTrendingDetailsArray, "compost.mp3").get(3));
        assertEquals("1.5", song(a.AudPodDataRecentDetailsArray, "compost.mp3").get(3));
        assertEquals("1.5", song(a.AudPodDataTopRatedDetailsArray, "compost.mp3").get(3));
        Host.settle();
        MainActivity fresh = launch(new Intent(Intent.ACTION_MAIN));
        assertEquals("1.5", song(fresh.AudPodDataTrendingDetailsArray, "compost.mp3").get(3));
    }

    @Test
    public void shareSendsTheSongsLink() {
        MainActivity a = audioGrid();
        openFolder(a, 0);
        int i = titles(a).indexOf("Wheat sowing");
        control(a, i, 2, 0).performClick();
        Intent chooser = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The text ends with "title By name", a newline and the link. The link's num parameter
        // joins the folder and file name, each percent-encoded, with "$$": "Crop Care" and "wheat
        // sowing.mp3" give Crop%20Care$$wheat%20sowing.mp3, followed by the package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).matches("(?s).*wheat sowing By [^\n]+\nhttps://share.example/appchecknew.php[?]num=Crop%20Care[$][$]wheat%20sowing.mp3&package=" + a.getPackageName()));
        a.findViewById(R.id.trending).performClick();
        control(a, titles(a).indexOf("Heat wave"), 2, 0).performClick();
        send = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).matches("(?s).*heat wave By [^\n]+\nhttps://share.example/appchecknew.php[?]num=Weather[$][$]heat%20wave.mp3&package=" + a.getPackageName()));
    }

    @Test
    public void tabsShowTheServicesOrder() {
        MainActivity a = audioGrid();
        a.findViewById(R.id.recent).performClick();
        // Recent keeps the server's order. Trending must be non-increasing in like count and top
        // rated non-increasing in rating, compared pair by pair along the rows.
        assertEquals(Arrays.asList("Green manure", "Monsoon outlook", "Pest control", "Soil testing", "Heat wave",
                "Wheat sowing", "irrigation", "Compost"), titles(a));
        a.findViewById(R.id.trending).performClick();
        assertEquals(8, titles(a).size());
        for (int i = 1; i < 8; i++)
            assertTrue(Integer.parseInt(((TextView) control(a, i - 1, 1, 2)).getText().toString())
                    >= Integer.parseInt(((TextView) control(a, i, 1, 2)).getText().toString()));
        a.findViewById(R.id.top_rated).performClick();
        assertEquals(8, titles(a).size());
        for (int i = 1; i < 8; i++)
            assertTrue(((MaterialRatingBar) control(a, i - 1, 0, 0)).getRating() >= ((MaterialRatingBar) control(a, i, 0, 0)).getRating());
        // The category tab brings the folder grid back.
        a.findViewById(R.id.category).performClick();
        assertNotNull(a.findViewById(R.id.gridView));
    }

    @Test
    public void emptyListsAlert() throws Exception {
        MainActivity a = audioGrid();
        // With all three lists empty, opening folder 0 shows an alert and the grid stays in place.
        a.AudPodDataTrendingDetailsArray.clear();
        a.AudPodDataRecentDetailsArray.clear();
        a.AudPodDataTopRatedDetailsArray.clear();
        openFolder(a, 0);
        assertEquals("No files are in podcast", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNotNull(a.findViewById(R.id.gridView));
        String[] tabs = {"Trending", "Recent", "Top Rated"};
        int[] ids = {R.id.trending, R.id.recent, R.id.top_rated};
        // Each tab's alert names that tab, in the order of the tabs and ids arrays.
        for (int t = 0; t < 3; t++) {
            a.findViewById(ids[t]).performClick();
            assertEquals("No files are in " + tabs[t], shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        }
        a.findViewById(R.id.radio_icon).performClick();
        a.onNavigationItemSelected(((NavigationView) a.findViewById(R.id.nav_view)).getMenu().findItem(R.id.Podcast));
        // Clearing the folders must make the podcast button alert instead of showing an empty
        // grid.
        a.PodDetailsArray.clear();
        // The tap also starts a reload of the lists; with no server it cannot refill them before the check.
        Host.web.stop();
        try {
            a.findViewById(R.id.jAudioPodcast).performClick();
            assertEquals("No folders are in podcast", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        } finally {
            // Runs even if the check fails. web is set to null because startStandIns starts the
            // web server only when the field is null, so later tests get a running server again.
            Host.web = null;
            Host.startStandIns();
        }
        // Closing the alert through its neutral button leads back to the radio screen with its
        // play/pause button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_NEUTRAL).performClick();
        Host.settle();
        assertTrue(a.findViewById(R.id.jplaypauseBtn).isShown());
    }

    // The share text's link opens the web page, not the app; the page's link of the form /FOLDER$$SONG opens the app on the song.
    @Test
    public void sharedLinkLeadsThroughItsPageToTheAppThatPlaysItsSong() throws Exception {
        MainActivity shared = audioGrid();
        openFolder(shared, 2);
        control(shared, titles(shared).indexOf("Heat wave"), 2, 0).performClick();
        String text = shadowOf(shared).getNextStartedActivity().<Intent>getParcelableExtra(Intent.EXTRA_INTENT).getStringExtra(Intent.EXTRA_TEXT);
        String link = text.substring(text.lastIndexOf('\n') + 1);
        // Resolving the shared link against this package finds no activity, so the link opens the
        // web page rather than the app.
        assertTrue(opensApp(shared, link).isEmpty());
        String page = new String(new URL(link).openStream().readAllBytes(), StandardCharsets.UTF_8);
        Matcher href = Pattern.compile("href=\"([^\"]+)\"").matcher(page);
        assertTrue(href.find());
        // The page's first href is the folder$$song form that the app's intent filter accepts.
        assertEquals("https://share.example/Weather$$heat%20wave.mp3", href.group(1));
        assertEquals(MainActivity.class.getName(), opensApp(shared, href.group(1)).get(0).activityInfo.name);
        MainActivity a = launch(new Intent(Intent.ACTION_VIEW, Uri.parse(href.group(1))));
        // Advances the main looper clock by 10 seconds so tasks delayed at launch run before the
        // wait.
        ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
        assertTrue(Host.waitFor(() -> a.mjMediaPlayerInstance != null && a.mjMediaPlayerInstance.isPlaying()));
        assertTrue(source(a).endsWith("/archives/Audio/Weather/heat wave.mp3"));
        // The song's folder, Weather, is opened alongside the song, so its two titles fill the
        // table.
        assertEquals(new HashSet<>(Arrays.asList("Monsoon outlook", "Heat wave")), new HashSet<>(titles(a)));
    }

    /**
     * Restricted to this package, so the result lists only this app's activities whose VIEW filter
     * matches the link.
     */
    private static List<ResolveInfo> opensApp(MainActivity a, String link) {
        return a.getPackageManager().queryIntentActivities(new Intent(Intent.ACTION_VIEW, Uri.parse(link)).setPackage(a.getPackageName()), 0);
    }

    private static String source(MainActivity a) {
        // The played URL is read by reflection from the private "dataSource" field of the player's
        // DataSource object.
        return ReflectionHelpers.getField(shadowOf(a.mjMediaPlayerInstance).getDataSource(), "dataSource");
    }
}
