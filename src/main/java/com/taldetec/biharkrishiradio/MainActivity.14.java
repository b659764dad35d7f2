/*
 * Shows two screens inside one activity, a feedback form and a weekly program guide, by inflating
 * a layout and swapping it in with setContentView. The static fields mainView, jcontext, textView
 * and roko are shared with code elsewhere in the class, which must set them before these methods
 * rely on them. The program guide computes this week's dates in Indian Standard Time and wires
 * seven day buttons. It then waits on a background thread until roko turns nonzero before handing
 * off to ShowScheduleData. A day tap clears the schedule container and rebuilds it as cards from
 * that day's list of string rows.
 */
package com.taldetec.biharkrishiradio;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.method.LinkMovementMethod;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import com.google.android.material.navigation.NavigationView;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    Button btnSun, btnMon, btnTue, btnWed, btnThu, btnFri, btnSat;
    /**
     * Context used by the static toast helper; it must be assigned before toast is called, since
     * no instance is available there.
     */
    static Context jcontext;
    /**
     * Status label written by completeUpload; it is static so the method can reach it without an
     * activity reference.
     */
    private static TextView textView;
    /**
     * mainView is the content the feedback screen's back button restores, so it must be set before
     * that button is tapped.
     */
    private static View mainView, feedbackView;
    /**
     * Readiness flag polled by the program guide's worker thread: while it is 0 a loading dialog
     * stays up, and any other value lets the schedule be shown.
     */
    public static int roko;
    public static Context jAppContext = null;
    public static View SchedulemainView = null;
    String id;
    static int i;

    private boolean OpenFeedBackForm;

    /**
     * Day-of-month for each weekday slot, indexed 0 for Sunday through 6 for Saturday;
     * ProgramGuideActivity writes all seven slots, so it needs at least seven elements.
     */
    int[] WeekDateArray;
    ProgressDialog progress;


    //ArrayList Days Schedule
    ArrayList<ArrayList<String>> MonArray;
    /**
     * Each day list holds rows of strings, and index 6 selects the card type: "1" uses fields 0–5
     * for a default card, while "0" also uses fields 7–10, so such rows need at least eleven
     * entries.
     */
    ArrayList<ArrayList<String>> TueArray;
    ArrayList<ArrayList<String>> WedArray;
    ArrayList<ArrayList<String>> ThuArray;
    ArrayList<ArrayList<String>> FriArray;
    ArrayList<ArrayList<String>> SatArray;
    ArrayList<ArrayList<String>> SunArray;

    LinearLayout schedule_ll;

    /**
     * Replaces the screen with the feedback layout and hides the action bar; the back button
     * reverses both steps by restoring mainView.
     */
    private void OpenFeedBackForm(){
        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.hide();
        jAppContext = this;
        LayoutInflater inflacater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        feedbackView = inflacater.inflate(R.layout.activity_feedbacklayout,null);
        setContentView(feedbackView);
        TextView t = (TextView)findViewById(R.id.contactDetail);
        t.setMovementMethod(new ScrollingMovementMethod());
        // Each setMovementMethod call replaces the previous one, so the link method is the one in
        // effect and links in the contact text stay tappable.
        t.setMovementMethod(LinkMovementMethod.getInstance());
        Button mbutton = (Button)findViewById(R.id.buttonSend);
        final EditText text = (EditText)findViewById(R.id.editTextMessage);
        ImageButton BackButton = (ImageButton)findViewById(R.id.buttonhome1);
        BackButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActionBar actionBar = getSupportActionBar();
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.show();
                // Puts back the stored mainView rather than re-inflating it, so the main screen
                // comes back in whatever state it was left.
                setContentView(mainView);

            }
        });
        mbutton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The message is read at tap time, not when the form opens, so it reflects
                // whatever the user typed last.
                String msg = text.getText().toString();
                String UrlEmail = "feedback@radio-app.example";
                Intent mIntent = new Intent(Intent.ACTION_VIEW);
                // The body is passed through Uri.encode so spaces, newlines and ampersands in the
                // message cannot break the mailto query; the subject and recipient go in as given.
                mIntent.setData(Uri.parse("mailto:?subject="+"बिहार कृषि रेडियो से प्रतिक्रिया"+"&body="+Uri.encode(msg)+"&to="+UrlEmail));
                // Hands the mailto intent to whichever app handles ACTION_VIEW for that URI; the
                // mail is composed there, not sent from this screen.
                startActivity(mIntent);
                Intent email = mIntent;
                email.setData(Uri.parse("mailto:"));
                email.putExtra(Intent.EXTRA_EMAIL, new String[]{""});
                email.putExtra(Intent.EXTRA_SUBJECT, "");
                email.putExtra(Intent.EXTRA_TEXT, msg);
                email.setType("message/rfc822");
            }
        });
    }

    ImageButton buttonSend;
    /**
     * Shows a short toast using the shared static context, so it can be called without an activity
     * instance.
     */
    public static void toast(final String obj){
        Toast.makeText(jcontext, obj, Toast.LENGTH_SHORT).show();
    }


    /**
     * Maps an upload result code to a Hindi status line: 1 shows a thank-you for the feedback and
     * 2 asks the user to check their connection. Any other value leaves the label unchanged.
     */
    public static void completeUpload(int check){
        if(check == 1) {
            textView.setText("आपकी प्रतिक्रिया के लिए धन्यवाद!");
        }else if (check == 2) {
            textView.setText("कृपया अपना कनेक्शन जांचें!");
        }
    }

    /**
     * Builds the program guide: it inflates and shows the guide layout, fills the date row for the
     * coming week and wires the day buttons. It then shows a loading dialog if data is not ready
     * yet and starts a thread that calls ShowScheduleData once roko becomes nonzero.
     */
    public void ProgramGuideActivity() {
        jAppContext = this;

        LayoutInflater inflacater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
        SchedulemainView = inflacater.inflate(R.layout.activity_program_guide,null);
        // The inflated view is kept in the static SchedulemainView so code outside this method can
        // reach the guide's layout.
        setContentView(SchedulemainView);

        ActionBar actionBar = getSupportActionBar();
        actionBar.setDisplayShowTitleEnabled(false);
        actionBar.hide();


        btnMon = (Button)findViewById(R.id.mon);

        btnTue = (Button)findViewById(R.id.tue);

        btnWed = (Button)findViewById(R.id.wed);

        btnThu = (Button)findViewById(R.id.thu);

        btnFri = (Button)findViewById(R.id.fri);

        btnSat = (Button)findViewById(R.id.sat);

        btnSun = (Button)findViewById(R.id.sun);


        Calendar calendar = Calendar.getInstance();

        // shift the local time to Indian Standard Time (UTC+5:30)
        calendar.add(Calendar.MILLISECOND, -calendar.getTimeZone().getOffset(calendar.getTimeInMillis()));;

        // Subtracting the device zone offset leaves the calendar fields at UTC wall-clock time,
        // and adding 330 minutes moves them to IST. For example, 10:00 on a UTC+1 device becomes
        // 09:00, then 14:30. This can change the day, and so the weekday used below.
        calendar.add(Calendar.MINUTE, 330);

        Date date = calendar.getTime();

        SimpleDateFormat todaydatesdf = new SimpleDateFormat("dd", Locale.ENGLISH);

        String todaydate = todaydatesdf.format(date.getTime());

        SimpleDateFormat tdatesdf = new SimpleDateFormat("EE", Locale.ENGLISH);

        // DAY_OF_WEEK runs from 1 (Sunday) to 7 (Saturday), so subtracting 1 gives a slot from 0
        // to 6. This count is the number of days left until Saturday; on a Wednesday (slot 3) it
        // is 3.
        int weekdayCoutdown = 6-(calendar.get(Calendar.DAY_OF_WEEK) - 1);

        String tdate = tdatesdf.format(date.getTime());

        // Today's date goes into today's own weekday slot, so the guide always starts from the
        // current IST day.
        WeekDateArray[calendar.get(Calendar.DAY_OF_WEEK) - 1] = Integer.parseInt(todaydate);

        // Today's slot index doubles as the number of slots before it (Sunday up to yesterday)
        // that the second loop fills.
        int weekdayCount = calendar.get(Calendar.DAY_OF_WEEK) - 1;

        int d = 0;

        // fill the days after today up to Saturday, then wrap around from Sunday
        for(int i = 0;i < weekdayCoutdown;i++){
            // The calendar keeps advancing across both loops, so each slot gets the next
            // consecutive date, and month ends roll over correctly.
            calendar.add(Calendar.DATE, 1);
            Date date1 = calendar.getTime();
            SimpleDateFormat addeddatesdf = new SimpleDateFormat("dd", Locale.ENGLISH);
            String addeddate = addeddatesdf.format(date1.getTime());
            // This fills the slots after today; on Wednesday the 15th, slots 4–6 get 16, 17 and
            // 18.
            WeekDateArray[(i+1)+weekdayCount] = Integer.parseInt(addeddate);

        }
        // The earlier slots are filled with dates after Saturday, not dates already past, so the
        // grid shows the next seven days. Continuing the example, Sunday to Tuesday get 19, 20 and
        // 21.
        for(int i=0; i< weekdayCount; i++)
        {
            calendar.add(Calendar.DATE, 1);
            Date date1 = calendar.getTime();
            SimpleDateFormat addeddatesdf = new SimpleDateFormat("dd", Locale.ENGLISH);
            String addeddate = addeddatesdf.format(date1.getTime());
            WeekDateArray[i] = Integer.parseInt(addeddate);

        }

        Button btn1 = (Button)findViewById(R.id.mon_date);
        // The date buttons are laid out Monday first, so slots 1–6 feed Monday to Saturday and
        // slot 0 feeds the Sunday button last.
        btn1.setText(Integer.toString(WeekDateArray[1]));
        Button btn2 = (Button)findViewById(R.id.tue_date);
        btn2.setText(Integer.toString(WeekDateArray[2]));
        Button btn3 = (Button)findViewById(R.id.wed_date);
        btn3.setText(Integer.toString(WeekDateArray[3]));
        Button btn4 = (Button)findViewById(R.id.thu_date);
        btn4.setText(Integer.toString(WeekDateArray[4]));
        Button btn5 = (Button)findViewById(R.id.fri_date);
        btn5.setText(Integer.toString(WeekDateArray[5]));
        Button btn6 = (Button)findViewById(R.id.sat_date);
        btn6.setText(Integer.toString(WeekDateArray[6]));
        Button btn7 = (Button)findViewById(R.id.sun_date);
        btn7.setText(Integer.toString(WeekDateArray[0]));

        schedule_ll = (LinearLayout) findViewById(R.id.id_schedule);
        // Clears any cards left from an earlier visit, and the day lists are emptied next, so
        // reopening the guide does not duplicate entries.
        schedule_ll.removeAllViews();


        MonArray.clear();
        TueArray.clear();
        WedArray.clear();
        ThuArray.clear();
        FriArray.clear();
        SatArray.clear();
        SunArray.clear();


        // Listeners are attached after the lists are cleared; taps before the data arrives
        // therefore render empty days rather than stale ones.
        initializeControls();


        progress = new ProgressDialog(this);
        // The dialog is shown only while data is not ready, but the worker thread is always
        // started; if roko is already nonzero it dismisses the never-shown dialog and renders at
        // once.
        if(roko ==0) {
            progress.setTitle("Loading");
            progress.setCancelable(false); // disable dismiss by tapping outside of the dialog
            progress.show();
        }
        new Thread(new Runnable() {
            public void run() {
                try {
                    // Polls once a second on a background thread, so the UI thread is never
                    // blocked while waiting for roko to change.
                    while (roko == 0)
                        Thread.sleep(1000);
                    progress.dismiss();
                    // Runs on this worker thread right after the wait ends; an interrupt during
                    // the sleep skips both the dismissal and this call.
                    ShowScheduleData();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }


            }
        }).start();


    }

    /**
     * Attaches one listener per day button. Each listener styles its own button via
     * setBtnBackGround, makes the other six transparent, empties the schedule container, and adds
     * one card per row of that day's list.
     */
    private void initializeControls() {
        btnMon.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {

                setBtnBackGround(Color.GREEN, 40, 5, Color.WHITE,
                        btnMon);

                btnTue.setBackgroundColor(Color.TRANSPARENT);
                btnWed.setBackgroundColor(Color.TRANSPARENT);
                btnThu.setBackgroundColor(Color.TRANSPARENT);
                btnFri.setBackgroundColor(Color.TRANSPARENT);
                btnSat.setBackgroundColor(Color.TRANSPARENT);
                btnSun.setBackgroundColor(Color.TRANSPARENT);

                // Emptying the container first means each tap shows only the chosen day's cards,
                // never the previous day's too.
                schedule_ll.removeAllViews();

                for (int i = 0; i < MonArray.size(); i++) {

                    // Rows whose index-6 flag is neither "1" nor "0" are skipped without producing
                    // a card.
                    if (MonArray.get(i).get(6).equals("1")) {

                        CreateDefaultCardView(MonArray.get(i).get(0), MonArray.get(i).get(1), MonArray.get(i).get(2), MonArray.get(i).get(3), MonArray.get(i).get(4), MonArray.get(i).get(5));
                    } else if (MonArray.get(i).get(6).equals("0")) {

                        // For a "0" row, fields 0–5 are passed first and fields 7–10 after them,
                        // so the flag at index 6 is never forwarded.
                        CreateCardView(MonArray.get(i).get(0), MonArray.get(i).get(1), MonArray.get(i).get(2), MonArray.get(i).get(3), MonArray.get(i).get(4), MonArray.get(i).get(5), MonArray.get(i).get(7), MonArray.get(i).get(8), MonArray.get(i).get(9), MonArray.get(i).get(10));
                    }
                }
            }

        });


        // Tuesday repeats the Monday logic against TueArray; changes to the row layout must be
        // made in all seven listeners.
        btnTue.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {

                setBtnBackGround(Color.GREEN, 40, 5, Color.WHITE,
                        btnTue);

                btnMon.setBackgroundColor(Color.TRANSPARENT);
                btnWed.setBackgroundColor(Color.TRANSPARENT);
                btnThu.setBackgroundColor(Color.TRANSPARENT);
                btnFri.setBackgroundColor(Color.TRANSPARENT);
                btnSat.setBackgroundColor(Color.TRANSPARENT);
                btnSun.setBackgroundColor(Color.TRANSPARENT);

                schedule_ll.removeAllViews();

                for (int i = 0; i < TueArray.size(); i++) {

                    if (TueArray.get(i).get(6).equals("1")) {

                        CreateDefaultCardView(TueArray.get(i).get(0), TueArray.get(i).get(1), TueArray.get(i).get(2), TueArray.get(i).get(3), TueArray.get(i).get(4), TueArray.get(i).get(5));
                    } else if (TueArray.get(i).get(6).equals("0")) {

                        CreateCardView(TueArray.get(i).get(0), TueArray.get(i).get(1), TueArray.get(i).get(2), TueArray.get(i).get(3), TueArray.get(i).get(4), TueArray.get(i).get(5), TueArray.get(i).get(7), TueArray.get(i).get(8), TueArray.get(i).get(9), TueArray.get(i).get(10));
                    }
                }

            }

        });

        // Wednesday listener, reading WedArray with the same flag rules.
        btnWed.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {

                setBtnBackGround(Color.GREEN, 40, 5, Color.WHITE,
                        btnWed);

                btnMon.setBackgroundColor(Color.TRANSPARENT);
                btnTue.setBackgroundColor(Color.TRANSPARENT);
                btnThu.setBackgroundColor(Color.TRANSPARENT);
                btnFri.setBackgroundColor(Color.TRANSPARENT);
                btnSat.setBackgroundColor(Color.TRANSPARENT);
                btnSun.setBackgroundColor(Color.TRANSPARENT);

                schedule_ll.removeAllViews();

                for (int i = 0; i < WedArray.size(); i++) {

                    if (WedArray.get(i).get(6).equals("1")) {

                        CreateDefaultCardView(WedArray.get(i).get(0), WedArray.get(i).get(1), WedArray.get(i).get(2), WedArray.get(i).get(3), WedArray.get(i).get(4), WedArray.get(i).get(5));
                    } else if (WedArray.get(i).get(6).equals("0")) {

                        CreateCardView(WedArray.get(i).get(0), WedArray.get(i).get(1), WedArray.get(i).get(2), WedArray.get(i).get(3), WedArray.get(i).get(4), WedArray.get(i).get(5), WedArray.get(i).get(7), WedArray.get(i).get(8), WedArray.get(i).get(9), WedArray.get(i).get(10));
                    }
                }
            }

        });

        // Thursday listener, reading ThuArray with the same flag rules.
        btnThu.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {

                setBtnBackGround(Color.GREEN, 40, 5, Color.WHITE,
                        btnThu);

                btnMon.setBackgroundColor(Color.TRANSPARENT);
                btnTue.setBackgroundColor(Color.TRANSPARENT);
                btnWed.setBackgroundColor(Color.TRANSPARENT);
                btnFri.setBackgroundColor(Color.TRANSPARENT);
                btnSat.setBackgroundColor(Color.TRANSPARENT);
                btnSun.setBackgroundColor(Color.TRANSPARENT);

                schedule_ll.removeAllViews();

                for (int i = 0; i < ThuArray.size(); i++) {

                    if (ThuArray.get(i).get(6).equals("1")) {

                        CreateDefaultCardView(ThuArray.get(i).get(0), ThuArray.get(i).get(1), ThuArray.get(i).get(2), ThuArray.get(i).get(3), ThuArray.get(i).get(4), ThuArray.get(i).get(5));
                    } else if (ThuArray.get(i).get(6).equals("0")) {

                        CreateCardView(ThuArray.get(i).get(0), ThuArray.get(i).get(1), ThuArray.get(i).get(2), ThuArray.get(i).get(3), ThuArray.get(i).get(4), ThuArray.get(i).get(5), ThuArray.get(i).get(7), ThuArray.get(i).get(8), ThuArray.get(i).get(9), ThuArray.get(i).get(10));
                    }
                }
            }



                    });

        // Friday listener, reading FriArray with the same flag rules.
        btnFri.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {

                setBtnBackGround(Color.GREEN, 40, 5, Color.WHITE,
                        btnFri);

                btnMon.setBackgroundColor(Color.TRANSPARENT);
                btnTue.setBackgroundColor(Color.TRANSPARENT);
                btnWed.setBackgroundColor(Color.TRANSPARENT);
                btnThu.setBackgroundColor(Color.TRANSPARENT);
                btnSat.setBackgroundColor(Color.TRANSPARENT);
                btnSun.setBackgroundColor(Color.TRANSPARENT);

                schedule_ll.removeAllViews();

                for (int i = 0; i < FriArray.size(); i++) {

                    if (FriArray.get(i).get(6).equals("1")) {

                        CreateDefaultCardView(FriArray.get(i).get(0), FriArray.get(i).get(1), FriArray.get(i).get(2), FriArray.get(i).get(3), FriArray.get(i).get(4), FriArray.get(i).get(5));
                    } else if (FriArray.get(i).get(6).equals("0")) {

                        CreateCardView(FriArray.get(i).get(0), FriArray.get(i).get(1), FriArray.get(i).get(2), FriArray.get(i).get(3), FriArray.get(i).get(4), FriArray.get(i).get(5), FriArray.get(i).get(7), FriArray.get(i).get(8), FriArray.get(i).get(9), FriArray.get(i).get(10));
                    }
                }

            }

        });

        // Saturday listener, reading SatArray with the same flag rules.
        btnSat.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {

                setBtnBackGround(Color.GREEN, 40, 5, Color.WHITE,
                        btnSat);

                btnMon.setBackgroundColor(Color.TRANSPARENT);
                btnTue.setBackgroundColor(Color.TRANSPARENT);
                btnWed.setBackgroundColor(Color.TRANSPARENT);
                btnThu.setBackgroundColor(Color.TRANSPARENT);
                btnFri.setBackgroundColor(Color.TRANSPARENT);
                btnSun.setBackgroundColor(Color.TRANSPARENT);

                schedule_ll.removeAllViews();

                for (int i = 0; i < SatArray.size(); i++) {

                    if (SatArray.get(i).get(6).equals("1")) {

                        CreateDefaultCardView(SatArray.get(i).get(0), SatArray.get(i).get(1), SatArray.get(i).get(2), SatArray.get(i).get(3), SatArray.get(i).get(4), SatArray.get(i).get(5));
                    } else if (SatArray.get(i).get(6).equals("0")) {

                        CreateCardView(SatArray.get(i).get(0), SatArray.get(i).get(1), SatArray.get(i).get(2), SatArray.get(i).get(3), SatArray.get(i).get(4), SatArray.get(i).get(5), SatArray.get(i).get(7), SatArray.get(i).get(8), SatArray.get(i).get(9), SatArray.get(i).get(10));
                    }
                }

            }

        });

        // Sunday listener, reading SunArray; its date label comes from slot 0 of WeekDateArray.
        btnSun.setOnClickListener(new View.OnClickListener() {


            public void onClick(View v) {

                setBtnBackGround(Color.GREEN, 40, 5, Color.WHITE,
                        btnSun);

                btnMon.setBackgroundColor(Color.TRANSPARENT);
                btnTue.setBackgroundColor(Color.TRANSPARENT);
                btnWed.setBackgroundColor(Color.TRANSPARENT);
                btnThu.setBackgroundColor(Color.TRANSPARENT);
                btnFri.setBackgroundColor(Color.TRANSPARENT);
                btnSat.setBackgroundColor(Color.TRANSPARENT);

                schedule_ll.removeAllViews();

                for (int i = 0; i < SunArray.size(); i++) {

                    if (SunArray.get(i).get(6).equals("1")) {

                        CreateDefaultCardView(SunArray.get(i).get(0), SunArray.get(i).get(1), SunArray.get(i).get(2), SunArray.get(i).get(3), SunArray.get(i).get(4), SunArray.get(i).get(5));
                    } else if (SunArray.get(i).get(6).equals("0")) {

                        // As in the other days, a row with flag "0" must have at least eleven
                        // entries, or get(10) throws and the remaining rows for that day are not
                        // drawn.
                        CreateCardView(SunArray.get(i).get(0), SunArray.get(i).get(1), SunArray.get(i).get(2), SunArray.get(i).get(3), SunArray.get(i).get(4), SunArray.get(i).get(5), SunArray.get(i).get(7), SunArray.get(i).get(8), SunArray.get(i).get(9), SunArray.get(i).get(10));
                    }
                }

            }


        });

    }


}
