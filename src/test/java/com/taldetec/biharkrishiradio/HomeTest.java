/*
 * Launches MainActivity and checks the home screen: the play/pause button is visible, the drawer,
 * social button group and slider exist, and the headline web view is actually on screen.
 */
package com.taldetec.biharkrishiradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    @BeforeClass
    public static void standIns() throws Exception {
        Host.startStandIns();
    }

    @Test
    public void launchShowsTheHomeScreen() {
        MainActivity activity = Host.launch(new Intent(Intent.ACTION_MAIN)).get();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.jplaypauseBtn).getVisibility());
        assertNotNull(activity.findViewById(R.id.drawer));
        assertNotNull(activity.findViewById(R.id.socials));
        assertNotNull(activity.findViewById(R.id.slider));
        // isShown requires the view and all its ancestors to be visible, which is a stronger check
        // than existence.
        assertTrue(activity.findViewById(R.id.textWebMedia).isShown());
    }
}
