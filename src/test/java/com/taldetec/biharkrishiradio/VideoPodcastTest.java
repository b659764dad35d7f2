/*
 * Robolectric tests that open MainActivity's video podcast grid, pick a folder by its label and
 * check the table of videos it shows. Each test launches the activity, waits for its video lists
 * to load, then opens a folder. The first test reaches the grid from the home video button and
 * follows a row's play and share buttons to the intents they start; the second reaches it through
 * the drawer's Podcast item. The row helpers find titles and buttons by child position, so they
 * are tied to the row layout.
 */
package com.taldetec.biharkrishiradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.VideoView;

import com.google.android.material.navigation.NavigationView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideoPodcastTest {
    @BeforeClass
    public static void standIns() throws Exception {
        Host.startStandIns();
    }

    private static MainActivity launch() {
        MainActivity activity = Host.launch(new Intent(Intent.ACTION_MAIN)).get();
        // The lists are not filled when launch returns, so the helper polls until there are two
        // video categories and four recent videos, and fails the test if that never happens.
        assertTrue(Host.waitFor(() -> activity.VideoPodCatDetailsArray.size() == 2 && activity.VidPodDataRecentDetailsArray.size() == 4));
        return activity;
    }

    private static ViewGroup openFolder(MainActivity activity, String folder) {
        GridView grid = activity.findViewById(R.id.gridView);
        int position = -1;
        for (int i = 0; i < grid.getCount(); i++)
            if (((TextView) grid.getAdapter().getView(i, null, grid).findViewById(R.id.fruits)).getText().toString().equals(folder)) position = i;
        // The click passes a null view, so this works only while the activity's item handler reads
        // the position and id rather than the view.
        grid.performItemClick(null, position, position);
        return activity.findViewById(R.id.videopodtablelayout);
    }

    private static String title(ViewGroup table, int row) {
        // Child 1 of a row is its title text.
        return ((TextView) ((ViewGroup) table.getChildAt(row)).getChildAt(1)).getText().toString();
    }

    private static ViewGroup buttons(ViewGroup table, int row) {
        // Child 2 of a row holds a layout whose first child holds the buttons: index 0 plays the
        // video and index 1 shares it.
        return (ViewGroup) ((ViewGroup) ((ViewGroup) table.getChildAt(row)).getChildAt(2)).getChildAt(0);
    }

    @Test
    public void homeVideoButtonOpensFolderThatPlaysAndSharesItsVideos() {
        MainActivity activity = launch();
        activity.findViewById(R.id.jVideoPodcast).performClick();
        assertEquals(2, ((GridView) activity.findViewById(R.id.gridView)).getCount());

        ViewGroup table = openFolder(activity, "Dairy");
        assertEquals(2, table.getChildCount());
        assertEquals("milking hygiene", title(table, 0));
        assertEquals("fodder", title(table, 1));

        buttons(table, 0).getChildAt(0).performClick();
        Intent watch = shadowOf(activity).getNextStartedActivity();
        assertEquals(WatchActivity.class.getName(), watch.getComponent().getClassName());
        // The expected URL is the folder plus the title, with the title's space left unencoded.
        String url = "https://media.example/Podcast/archives/Video/Dairy/milking hygiene.mp4";
        assertEquals(url, watch.getStringExtra("videoUrl"));
        WatchActivity player = Robolectric.buildActivity(WatchActivity.class, watch).setup().get();
        assertEquals(url, shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoURIString());

        buttons(table, 1).getChildAt(1).performClick();
        // The share intent is wrapped in a chooser, so the ACTION_SEND intent is read from the
        // chooser's EXTRA_INTENT.
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("\nhttps://media.example/Podcast/archives/Video/Dairy/fodder.mp4"));
    }

    @Test
    public void drawerPodcastVideoButtonListsOnlyTheTappedFoldersVideos() {
        MainActivity activity = launch();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        // The drawer item is selected by calling the listener directly, without opening or tapping
        // the drawer.
        activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.Podcast));
        activity.findViewById(R.id.jVideoPodcast).performClick();

        ViewGroup table = openFolder(activity, "Farm Tools");
        assertEquals(2, table.getChildCount());
        assertEquals("tractor care", title(table, 0));
        assertEquals("sprayer", title(table, 1));
    }
}
