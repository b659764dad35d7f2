/*
 * Tests the drawer's weekly programme guide: day buttons and dates that follow India's calendar,
 * the cards built for a day from the served schedule, filler cards for gaps, and subscribing and
 * unsubscribing with the saved file, alarm and notification. openGuide picks the schedule menu
 * item and waits until schedule_ll has cards. card, text and button then walk a fixed view shape:
 * each child of schedule_ll wraps a card, the card's child 1 holds the time, title and host lines,
 * and its child 2 holds the subscribe button. Expected shows come from schedule.tsv under the
 * standin.dir system property, read by shows. Tests change the default time zone, and restoreZone
 * restores the one captured when the instance was made.
 */
package com.taldetec.biharkrishiradio;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.material.navigation.NavigationView;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.TextStyle;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GuideTest {
    private static final ZoneId INDIA = ZoneId.of("Asia/Kolkata");
    /**
     * Both arrays are indexed by ISO day number minus one, so Monday is at 0 and Sunday at 6.
     */
    private static final int[] DAYS = {R.id.mon, R.id.tue, R.id.wed, R.id.thu, R.id.fri, R.id.sat, R.id.sun};
    private static final int[] DATES = {R.id.mon_date, R.id.tue_date, R.id.wed_date, R.id.thu_date, R.id.fri_date, R.id.sat_date, R.id.sun_date};
    /**
     * JUnit makes a new instance for each test, so this holds the zone that was in effect before
     * that test changed it.
     */
    private final TimeZone zone = TimeZone.getDefault();

    @BeforeClass
    public static void standIns() throws Exception {
        Host.startStandIns();
    }

    @After
    public void restoreZone() {
        TimeZone.setDefault(zone);
    }

    private static MainActivity openGuide() {
        MainActivity activity = Host.launch(new Intent(Intent.ACTION_MAIN)).get();
        NavigationView nav = activity.findViewById(R.id.nav_view);
        activity.onNavigationItemSelected(nav.getMenu().findItem(R.id.schedule));
        // The schedule loads asynchronously; cards appear only after the data arrives.
        assertTrue(Host.waitFor(() -> activity.schedule_ll.getChildCount() > 0));
        return activity;
    }

    private static ViewGroup card(MainActivity activity, int i) {
        // Each child of schedule_ll wraps the card as its first child.
        return (ViewGroup) ((ViewGroup) activity.schedule_ll.getChildAt(i)).getChildAt(0);
    }

    private static String text(ViewGroup card, int line) {
        return ((TextView) ((ViewGroup) card.getChildAt(1)).getChildAt(line)).getText().toString();
    }

    private static Button button(ViewGroup card) {
        return (Button) ((ViewGroup) card.getChildAt(2)).getChildAt(0);
    }

    // Rows of stubs/data/schedule.tsv for one day, by start: id, days, start, end, pname, rjname, ...
    private static List<String[]> shows(DayOfWeek day) throws Exception {
        List<String[]> rows = new ArrayList<>();
        // Column 1 holds the short English day name such as Thu; start times are later read with
        // LocalTime.parse, so they are HH:mm and sorting them as text gives time order.
        for (String line : Files.readAllLines(Paths.get(System.getProperty("standin.dir"), "data", "schedule.tsv")))
            if (line.split("\t")[1].equals(day.getDisplayName(TextStyle.SHORT, Locale.ENGLISH))) rows.add(line.split("\t"));
        rows.sort((a, b) -> a[2].compareTo(b[2]));
        return rows;
    }

    @Test
    public void drawerScheduleShowsIndiaWeekAndTodaysCardsWithTheOnAirOneFocused() throws Exception {
        // A device far west of India: the guide must still show India's dates and day.
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Honolulu"));
        MainActivity activity = openGuide();
        LocalDate today = LocalDate.now(INDIA);
        for (int d = 1; d <= 7; d++) {
            // Worked example: if today is Wednesday (3), d=1 gives (1-3+7)%7=5, the coming Monday,
            // and d=3 gives 0, today, so the strip runs from today through the next six days.
            LocalDate date = today.plusDays((d - today.getDayOfWeek().getValue() + 7) % 7);
            assertEquals(String.valueOf(date.getDayOfMonth()), ((Button) activity.findViewById(DATES[d - 1])).getText().toString());
            // Only today's day button carries the GradientDrawable highlight.
            assertEquals(d == today.getDayOfWeek().getValue(), activity.findViewById(DAYS[d - 1]).getBackground() instanceof GradientDrawable);
        }
        List<String> titles = new ArrayList<>();
        // Filler cards are skipped; the remaining titles must equal the file's titles in start
        // order.
        for (int i = 0; i < activity.schedule_ll.getChildCount(); i++)
            if (!text(card(activity, i), 1).equals("Music and farm news")) titles.add(text(card(activity, i), 1));
        List<String> expected = new ArrayList<>();
        for (String[] show : shows(today.getDayOfWeek())) expected.add(show[4]);
        assertEquals(expected, titles);

        // The card for the show on air now holds focus, and its time range must contain the
        // current minute in India.
        View focused = activity.schedule_ll.getFocusedChild();
        String[] range = text((ViewGroup) ((ViewGroup) focused).getChildAt(0), 0).split(" - ");
        DateTimeFormatter clock = DateTimeFormatter.ofPattern("h:mm a", Locale.US);
        LocalTime now = LocalTime.now(INDIA).withSecond(0).withNano(0);
        assertFalse(now.isBefore(LocalTime.parse(range[0], clock)));
        LocalTime end = LocalTime.parse(range[1], clock); // 12:00 AM: the show runs to midnight
        // 12:00 AM parses to MIDNIGHT, which is earlier than every other time, so an end at
        // midnight is exempt; subtracting a minute still accepts the minute the show ends.
        assertFalse(now.minusMinutes(1).isAfter(end) && !end.equals(LocalTime.MIDNIGHT));
    }

    @Test
    public void gapsBetweenShowsGetDefaultProgrammeFillersAndTouchingShowsNone() {
        MainActivity activity = openGuide();
        // Thursday's expected cards depend on the rows of schedule.tsv for Thu.
        activity.findViewById(R.id.thu).performClick();
        List<String> cards = new ArrayList<>();
        for (int i = 0; i < activity.schedule_ll.getChildCount(); i++)
            cards.add(text(card(activity, i), 0) + " " + text(card(activity, i), 1) + " / " + text(card(activity, i), 2));
        // Gaps from 12 AM to 6 AM, 7 to 11 AM, 1 to 3 PM and after 4 PM get fillers, while the
        // shows at 11 AM and 12 PM touch and get none; the last filler ends at 11:59 PM.
        assertEquals(Arrays.asList(
                "12:00 AM - 6:00 AM Music and farm news / Station team",
                "6:00 AM - 7:00 AM Morning farm talk / Asha",
                "7:00 AM - 11:00 AM Music and farm news / Station team",
                "11:00 AM - 12:00 PM Ask the expert / Dr. Meena",
                "12:00 PM - 1:00 PM Young farmers / Priya",
                "1:00 PM - 3:00 PM Music and farm news / Station team",
                "3:00 PM - 4:00 PM Animal care / Dr. Arun",
                "4:00 PM - 11:59 PM Music and farm news / Station team"), cards);
        // A day whose last show ends at midnight gets no filler after it.
        activity.findViewById(R.id.wed).performClick();
        ViewGroup last = card(activity, activity.schedule_ll.getChildCount() - 1);
        assertEquals("10:00 PM - 12:00 AM Night farm radio", text(last, 0) + " " + text(last, 1));
    }

    @Test
    public void subscribeStoresKeyAndSetsAlarmThatNotifiesAndSubscribedUndoesBoth() throws Exception {
        // With the device in India's zone, the alarm time the app computes matches the one built
        // from India below.
        TimeZone.setDefault(TimeZone.getTimeZone(INDIA));
        MainActivity activity = openGuide();
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        LocalDate date = LocalDate.now(INDIA).plusDays(3); // ahead of any clock
        String[] show = shows(date.getDayOfWeek()).get(0);
        // Subscription key: id, date, days, start and end joined by @&#; the notification title is
        // the show name, " with RJ " and the host.
        String key = show[0] + "@&#" + date + "@&#" + show[1] + "@&#" + show[2] + "@&#" + show[3];
        String title = show[4] + " with RJ " + show[5];
        File file = new File(activity.getFilesDir(), "SubscribeUnsubscribeFile.txt");
        AlarmManager alarms = activity.getSystemService(AlarmManager.class);

        activity.findViewById(DAYS[date.getDayOfWeek().getValue() - 1]).performClick();
        // Card 0 is the filler before the day's first show, so the first real show is at index 1.
        assertEquals(show[4], text(card(activity, 1), 1));
        button(card(activity, 1)).performClick();
        assertEquals("Subscribed", button(card(activity, 1)).getText().toString());
        // The key is written to SubscribeUnsubscribeFile.txt followed by a newline.
        assertTrue(new String(Files.readAllBytes(file.toPath())).contains(key + "\n"));
        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf(alarms).getScheduledAlarms().get(0);
        assertEquals(1, shadowOf(alarms).getScheduledAlarms().size());
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        // The alarm must fire at the show's start on that date in India, in epoch milliseconds.
        assertEquals(LocalDateTime.of(date, LocalTime.parse(show[2])).atZone(INDIA).toInstant().toEpochMilli(), alarm.triggerAtTime);

        // Firing the alarm's PendingIntent by hand and settling lets the receiver post its
        // notification.
        alarm.operation.send();
        Host.settle();
        List<String> posted = new ArrayList<>();
        // Only notifications on the app's channel are counted.
        for (Notification n : shadowOf(activity.getSystemService(NotificationManager.class)).getAllNotifications())
            if (n.getChannelId().equals(MainActivity.NotificationHelper.CHANNEL_ID))
                posted.add(n.extras.getString(Notification.EXTRA_TITLE) + ": " + n.extras.getString(Notification.EXTRA_TEXT));
        assertEquals(Arrays.asList(title + ": Your program is Live. Check it Now"), posted);

        // Clicking the day again rebuilds the cards, and they must read the saved subscription
        // back as Subscribed.
        activity.findViewById(DAYS[date.getDayOfWeek().getValue() - 1]).performClick();
        Button subscribed = button(card(activity, 1));
        assertEquals("Subscribed", subscribed.getText().toString());
        subscribed.performClick();
        assertEquals("Subscribe", subscribed.getText().toString());
        assertFalse(new String(Files.readAllBytes(file.toPath())).contains(key));
        assertTrue(shadowOf(alarms).getScheduledAlarms().isEmpty());
        // Unsubscribing also removes the NotificationPrefs entry stored under the title.
        assertFalse(activity.getSharedPreferences("NotificationPrefs", 0).contains(title));
    }

    @Test
    public void subscribeAsksForPermissionFirstAndRefusesAShowThatIsOver() {
        // The app reads show times in the device's zone: at UTC+14, 8:30 ahead of India, today's first
        // show in India (over by 08:00 every day) has ended.
        TimeZone.setDefault(TimeZone.getTimeZone("Pacific/Kiritimati"));
        MainActivity activity = openGuide();
        File file = new File(activity.getFilesDir(), "SubscribeUnsubscribeFile.txt");
        // Card 1 is today's first show, after the leading filler.
        Button subscribe = button(card(activity, 1));

        // Without READ_MEDIA_AUDIO granted, the first tap only asks for it and does not subscribe.
        subscribe.performClick();
        assertEquals("Subscribe", subscribe.getText().toString());
        assertTrue(Arrays.asList(shadowOf(activity).getLastRequestedPermission().requestedPermissions).contains(Manifest.permission.READ_MEDIA_AUDIO));

        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        // With permission granted, the show is checked against the device clock, refused with a
        // toast, and neither a file nor an alarm is created.
        subscribe.performClick();
        assertEquals("Show is over", ShadowToast.getTextOfLatestToast());
        assertEquals("Subscribe", subscribe.getText().toString());
        assertFalse(file.exists());
        assertTrue(shadowOf(activity.getSystemService(AlarmManager.class)).getScheduledAlarms().isEmpty());
    }
}
