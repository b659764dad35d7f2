/*
 * Tests MainActivity's navigation and side screens: social links from the floating menu and the
 * drawer, share and important-info buttons, the text-feedback mail, the contact screen, back-key
 * steps, the update check, the Facebook intent helper and the permission-result toasts. Links come
 * from the static SocialMediaArray once the served list has loaded, and from fixed values when it
 * is empty. launchWithLinks waits until seven new entries have been added. drawer and fab then
 * trigger an item and return the intent that started, which the shadow hands out once.
 */
package com.taldetec.biharkrishiradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Instrumentation;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.android.material.navigation.NavigationView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    @BeforeClass
    public static void standIns() throws Exception {
        Host.startStandIns();
    }

    private static MainActivity launchWithLinks() {
        // The list is static and keeps entries from earlier launches, so the wait counts seven
        // more than its size before this launch.
        int before = MainActivity.SocialMediaArray.size();
        MainActivity activity = Host.launch(new Intent(Intent.ACTION_MAIN)).get();
        assertTrue(Host.waitFor(() -> MainActivity.SocialMediaArray.size() >= before + 7));
        return activity;
    }

    private static Intent drawer(MainActivity activity, int id) {
        NavigationView nav = activity.findViewById(R.id.nav_view);
        activity.onNavigationItemSelected(nav.getMenu().findItem(id));
        // getNextStartedActivity removes the intent it returns, so each call sees only the latest
        // start.
        return shadowOf(activity).getNextStartedActivity();
    }

    private static Intent fab(MainActivity activity, int index) {
        ViewGroup fab = activity.findViewById(R.id.socials);
        // Child 1 of the socials group opens the menu, and child 0 holds its items, picked by
        // index.
        fab.getChildAt(1).performClick();
        ((ViewGroup) fab.getChildAt(0)).getChildAt(index).performClick();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void fabItemsOpenTheServedSocialLinks() {
        MainActivity activity = launchWithLinks();
        assertEquals("https://www.facebook.com/radio.stand.in", fab(activity, 0).getDataString());
        assertEquals("https://x.com/radio_stand_in", fab(activity, 1).getDataString());
        // Item 3 dials, and the floating menu's number differs from the one the drawer's call item
        // uses.
        Intent call = fab(activity, 3);
        assertEquals(Intent.ACTION_DIAL, call.getAction());
        assertEquals("tel: 18000000000", call.getDataString());
    }

    @Test
    public void drawerItemsOpenTheServedSocialLinksAndPrivacy() {
        MainActivity activity = launchWithLinks();
        assertEquals("https://www.facebook.com/radio.stand.in", drawer(activity, R.id.fb).getDataString());
        assertEquals("https://x.com/radio_stand_in", drawer(activity, R.id.twitter).getDataString());
        assertEquals("tel: 18005550199", drawer(activity, R.id.call).getDataString());
        assertEquals("https://sites.google.com/view/example-app/home", drawer(activity, R.id.jPrivacyPolicy).getDataString());
    }

    @Test
    public void emptySocialListFallsBackToFixedLinks() {
        MainActivity activity = launchWithLinks();
        // Clearing the list after loading forces the fallbacks, and the floating menu and the
        // drawer use different fixed links.
        MainActivity.SocialMediaArray.clear();
        assertEquals("https://www.facebook.com/exampleagripage", fab(activity, 0).getDataString());
        assertEquals("https://x.com/exampleagripage", fab(activity, 1).getDataString());
        assertEquals("https://www.facebook.com/examplepage", drawer(activity, R.id.fb).getDataString());
        assertEquals("https://x.com/examplehandle", drawer(activity, R.id.twitter).getDataString());
        assertEquals("tel: 18005550100", drawer(activity, R.id.call).getDataString());
    }

    @Test
    public void shareAndImportantInfoButtons() {
        MainActivity activity = Host.launch(new Intent(Intent.ACTION_MAIN)).get();
        activity.findViewById(R.id.jShare).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text must end with the store query id= and this app's package name.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + activity.getPackageName()));
        activity.findViewById(R.id.jImportantInfo).performClick();
        assertEquals("https://agri-portal.example/CitizenHome.html", shadowOf(activity).getNextStartedActivity().getDataString());
    }

    @Test
    public void textFeedbackSendOpensMailtoWithTheMessage() {
        List<Intent> sent = new ArrayList<>();
        // The monitor sees each startActivity call, and returning null lets the start go ahead as
        // usual.
        InstrumentationRegistry.getInstrumentation().addMonitor(new Instrumentation.ActivityMonitor() {
            @Override
            public Instrumentation.ActivityResult onStartActivity(Intent intent) {
                sent.add(new Intent(intent));
                return null;
            }
        });
        MainActivity activity = Host.launch(new Intent(Intent.ACTION_MAIN)).get();
        activity.findViewById(R.id.jFeedbackbothBtn).performClick();
        activity.findViewById(R.id.vf).performClick();
        ((EditText) activity.findViewById(R.id.editTextMessage)).setText("Good show & more");
        // Worked example: in the mailto body, spaces become %20 and the ampersand becomes %26.
        activity.findViewById(R.id.buttonSend).performClick();
        // the code reuses the intent after sending it, so it is copied as sent
        Intent mail = sent.get(sent.size() - 1);
        assertEquals(Intent.ACTION_VIEW, mail.getAction());
        assertTrue(mail.getDataString().startsWith("mailto:"));
        assertTrue(mail.getDataString().contains("body=Good%20show%20%26%20more"));
    }

    @Test
    public void contactScreenHomeButtonReturnsHome() {
        MainActivity activity = Host.launch(new Intent(Intent.ACTION_MAIN)).get();
        // Item 2 replaces the content with the contact screen and hides the action bar; its home
        // button restores both once the posted work runs.
        fab(activity, 2);
        assertNotNull(activity.findViewById(R.id.contactDetail));
        assertFalse(activity.getSupportActionBar().isShowing());
        activity.findViewById(R.id.buttonhome1).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNotNull(activity.findViewById(R.id.jplaypauseBtn));
        assertTrue(activity.getSupportActionBar().isShowing());
    }

    @Test
    public void backGoesFromVideosToGridToHomeThenAsksToQuit() {
        MainActivity activity = Host.launch(new Intent(Intent.ACTION_MAIN)).get();
        // Both category and recent video lists must load first, or the grid would have nothing to
        // click.
        assertTrue(Host.waitFor(() -> !activity.VideoPodCatDetailsArray.isEmpty() && !activity.VidPodDataRecentDetailsArray.isEmpty()));
        // Clicking the first category replaces the grid with that category's videos, so the grid
        // view is gone.
        activity.findViewById(R.id.jVideoPodcast).performClick();
        ((GridView) activity.findViewById(R.id.gridView)).performItemClick(null, 0, 0);
        assertNull(activity.findViewById(R.id.gridView));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // Back steps from the videos to the grid, then to the home web view, and only the third
        // press shows a quit dialog.
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertNotNull(activity.findViewById(R.id.gridView));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertNotNull(activity.findViewById(R.id.webview));
        assertNull(ShadowDialog.getLatestDialog());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void updateCheckWithNoUpdateStartsNothing() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        ActivityController<MainActivity> controller = Host.launch(new Intent(Intent.ACTION_MAIN));
        // Pausing and resuming runs the update check again; with no update available, nothing
        // starts, no dialog shows and the activity keeps running.
        controller.pause().resume();
        Host.settle();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(controller.get().isFinishing());
    }

    @Test
    public void facebookIntentUsesTheAppOnlyWhenInstalledAndEnabled() {
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        String url = "https://www.facebook.com/radio.stand.in";
        assertEquals(url, MainActivity.newFacebookIntent(pm, url).getDataString());
        PackageInfo fb = new PackageInfo();
        fb.packageName = "com.facebook.katana";
        fb.applicationInfo = new ApplicationInfo();
        fb.applicationInfo.packageName = fb.packageName;
        fb.applicationInfo.enabled = true;
        shadowOf(pm).installPackage(fb);
        assertEquals("fb://facewebmodal/f?href=" + url, MainActivity.newFacebookIntent(pm, url).getDataString());
    }

    @Test
    public void permissionResultsToastGrantedOrDenied() {
        Activity activity = Host.launch(new Intent(Intent.ACTION_MAIN)).get();
        String[] asked = {"android.permission.READ_MEDIA_AUDIO", "android.permission.RECORD_AUDIO"};
        // With both permissions granted the toast says Granted, and a single denial among them
        // makes it say Denied.
        activity.onRequestPermissionsResult(33, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        assertEquals("Permission Granted", ShadowToast.getTextOfLatestToast());
        activity.onRequestPermissionsResult(33, asked, new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});
        assertEquals("Permission Denied", ShadowToast.getTextOfLatestToast());
    }
}
