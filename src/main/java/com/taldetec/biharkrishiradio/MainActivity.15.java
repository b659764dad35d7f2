/*
 * Builds a week of radio show cards from two static tables. ShowScheduleData reads each row of
 * ScheduleWholeArray and appends it to the list for its day. Before each show it calls
 * CheckForDefaultSchedule, which adds a filler entry built from the first ScheduleDefaultArray row
 * wherever there is free time, and it does the same after the last show up to 23:59. It then
 * clicks the button for the current weekday, taken in UTC+5:30. CreateCardView turns one entry
 * into a card with a subscribe toggle whose state is stored as a key string through fileManager.
 * The tables, the day lists, the day buttons, schedule_ll and fileManager must all be set before
 * these methods run.
 */
package com.taldetec.biharkrishiradio;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import com.bumptech.glide.Glide;
import com.google.android.material.navigation.NavigationView;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Holds the schedule state shared by the methods below: the two static input tables, the seven
 * per-day output lists and the Default* filler fields.
 */
public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    static int i;
    /**
     * The home button's listener restores this saved root view. Because it is static, every
     * instance of the activity shares it.
     */
    private static View mainView;
    /**
     * Filled from the first ScheduleDefaultArray row at the start of ShowScheduleData.
     * CheckForDefaultSchedule reads these fields, so they must be assigned before any gap is
     * checked.
     */
    String Defaultid, Defaultpname, Defaultpdetail, Defaultrjname, Defaultimage;
    Button btnMon, btnTue, btnWed, btnThu, btnFri, btnSat, btnSun;
    /**
     * Only row 0 is read, as id, program name, RJ name, details and image at indexes 0 to 4. An
     * empty list makes ShowScheduleData throw IndexOutOfBoundsException.
     */
    public static ArrayList<ArrayList<String>> ScheduleDefaultArray = new ArrayList<ArrayList<String>>(); // Stores Default schedule
    /**
     * Each row needs at least 9 strings: day, id, program, RJ name, details, start datetime, end
     * datetime, image and subscribers. Both datetimes must contain a space followed by a time with
     * at least "HH:mm".
     */
    public static ArrayList<ArrayList<String>> ScheduleWholeArray = new ArrayList<ArrayList<String>>(); // Stores schedule table
    /**
     * Each day list receives two row shapes. Filler rows have 7 strings and end with flag "1".
     * Show rows have 11 strings, with flag "0" followed by id, subscribers, day and start date.
     * Rows are appended in the order ShowScheduleData meets them.
     */
    ArrayList<ArrayList<String>> MonArray, TueArray, WedArray, ThuArray, FriArray, SatArray, SunArray;
    LinearLayout schedule_ll;
    /**
     * Overwritten on every loop pass in ShowScheduleData, so after the loop these fields hold the
     * values of the last row read.
     */
    String day, id, pname, rjname, pdetail, start_datetime, end_datetime, image, subscribers, start_time, end_time;
    /**
     * CreateCardView reads and writes subscription keys through this, so it must be non-null
     * before any card is built.
     */
    private FileManager fileManager;
    
    /**
     * Builds a new GradientDrawable on every call, so buttons never share one background. The
     * corner radius and stroke width are raw pixel values.
     */
    public void setBtnBackGround(int backColor, int buttonCornerRadius, int strokeWidth, int strokeColor, Button btnDayName) {
        // Make GradientDrawable
        GradientDrawable gd = new GradientDrawable();
        // Set Back color
        gd.setColor(backColor);
        // Set corner radius and strokes color
        gd.setCornerRadius(buttonCornerRadius);
        gd.setStroke(strokeWidth, strokeColor);
        // Set Day button corner radius or background
        btnDayName.setBackground(gd);
    }

    /**
     * Converts both "HH:mm" strings to minutes since midnight and appends one filler row when the
     * next show starts after the previous end. For example, a previous end of "09:30" is 570 and a
     * start of "11:00" is 660, a gap of 90, so a filler covering 09:30 to 11:00 is added. Equal or
     * overlapping times add nothing.
     */
    public void CheckForDefaultSchedule(String day,String schedule_next_start_time, String schedule_start_time)
    {
        // Schedule Whole(Original Schedule) must not have time gap
        // From previous schedule end time to next schedule start time
        String part[]=schedule_next_start_time.split(":");     // Split Hour and Minutes
        // A part that is not a number throws NumberFormatException. A string with no ":" throws
        // ArrayIndexOutOfBoundsException on the minutes part.
        int from=60*Integer.parseInt(part[0])+Integer.parseInt(part[1]);
        String part1[]=schedule_start_time.split(":");   // Split Hour and Minutes
        int to=60*Integer.parseInt(part1[0])+Integer.parseInt(part1[1]);
        int result=to-from;
        // A result of zero or less means the shows touch or overlap, so no filler is added.
        if(result > 00) {               // if there is time gap add the default schedul into the schedule
            if(day=="Mon")
                MonArray.add(new ArrayList<>(Arrays.asList(Defaultimage,Defaultpname,Defaultrjname,Defaultpdetail,schedule_next_start_time,schedule_start_time,"1")));
            if(day=="Tue")
                TueArray.add(new ArrayList<>(Arrays.asList(Defaultimage,Defaultpname,Defaultrjname,Defaultpdetail,schedule_next_start_time,schedule_start_time,"1")));
            if(day=="Wed")
                WedArray.add(new ArrayList<>(Arrays.asList(Defaultimage,Defaultpname,Defaultrjname,Defaultpdetail,schedule_next_start_time,schedule_start_time,"1")));
            if(day=="Thu")
                ThuArray.add(new ArrayList<>(Arrays.asList(Defaultimage,Defaultpname,Defaultrjname,Defaultpdetail,schedule_next_start_time,schedule_start_time,"1")));
            if(day=="Fri")
                FriArray.add(new ArrayList<>(Arrays.asList(Defaultimage,Defaultpname,Defaultrjname,Defaultpdetail,schedule_next_start_time,schedule_start_time,"1")));
            if(day=="Sat")
                SatArray.add(new ArrayList<>(Arrays.asList(Defaultimage,Defaultpname,Defaultrjname,Defaultpdetail,schedule_next_start_time,schedule_start_time,"1")));
            if(day=="Sun")
                SunArray.add(new ArrayList<>(Arrays.asList(Defaultimage,Defaultpname,Defaultrjname,Defaultpdetail,schedule_next_start_time,schedule_start_time,"1")));
        }
    }

    public void ShowScheduleData() {

        // The listener swaps the whole content view back to mainView and shows the action bar
        // without its title. It does not touch the schedule lists.
        ImageButton buttonhome_schedule = findViewById(R.id.buttonhome_schedule);
        buttonhome_schedule.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setContentView(MainActivity.mainView);

                ActionBar actionBar = MainActivity.this.getSupportActionBar();
                actionBar.setDisplayShowTitleEnabled(false);
                actionBar.show();
            }
        });



        // Default Schedule and It's data
        Defaultid = ScheduleDefaultArray.get(0).get(0);
        // These assignments must come before the loop below, because every gap check copies these
        // values into filler rows.
        Defaultpname = ScheduleDefaultArray.get(0).get(1);
        Defaultrjname = ScheduleDefaultArray.get(0).get(2);
        Defaultpdetail = ScheduleDefaultArray.get(0).get(3);
        Defaultimage = ScheduleDefaultArray.get(0).get(4);

        //Local variable
        String schedule_days, schedule_images, schedule_program, schedule_start_datetime, schedule_end_datetime, schedule_start_time, schedule_end_time, schedule_rj_name, schedule_program_details;
        // End time of the last show added for each day, Mon to Sun
        String schedule_previous_end_time[]={"00:00","00:00","00:00","00:00","00:00","00:00","00:00"};

        //schedule
        for (int i=0;i<ScheduleWholeArray.size();i++) {
            // Each show's gap is measured only from the previous show of the same day, using that
            // day's slot in the previous-end array. Rows are therefore expected in start-time
            // order within each day, but rows of different days may interleave.
            schedule_days = ScheduleWholeArray.get(i).get(0);
            // The class fields are mirrored here as well as the locals, so they track the current
            // row.
            day=schedule_days;
            id = ScheduleWholeArray.get(i).get(1);

            schedule_program = ScheduleWholeArray.get(i).get(2);
            pname=schedule_program;
            schedule_rj_name = ScheduleWholeArray.get(i).get(3);
            rjname=schedule_rj_name;
            schedule_program_details = ScheduleWholeArray.get(i).get(4);
            pdetail=schedule_program_details;

            schedule_start_datetime = ScheduleWholeArray.get(i).get(5);
            start_datetime=schedule_start_datetime;
            schedule_end_datetime = ScheduleWholeArray.get(i).get(6);
            end_datetime=schedule_end_datetime;
            schedule_images = ScheduleWholeArray.get(i).get(7);
            image=schedule_images;
            subscribers = ScheduleWholeArray.get(i).get(8);

            // Getting Date from show starting time
            String schedule_start_date=schedule_start_datetime.split(" ")[0];

            // For a start datetime of "<date> 14:05:00", the split gives {"14","05","00"} and the
            // start time becomes "14:05". Seconds are dropped, and the date part is kept
            // separately for the subscription key.
            String part1[] = schedule_start_datetime.split(" ")[1].split(":");  // Separating date and time
            schedule_start_time = part1[0] + ":" + part1[1]; // keeping only hours and minutes
            start_time=schedule_start_time;

            // The end time is cut the same way. Only the start datetime's date is kept, and it is
            // reused for the end when a subscription is parsed.
            String part[] = schedule_end_datetime.split(" ")[1].split(":");  // Separating date and time
            schedule_end_time = part[0] + ":" + part[1]; // keeping only hours and minutes
            end_time=schedule_end_time;

            // Day names map to previous-end slots 0 to 6, Monday through Sunday. A row with any
            // other day string matches no branch and is skipped without error.
            if (day.equals("Mon")) {

                // The gap check runs before the show is added so the filler lands ahead of it in
                // the list. The previous end is updated afterwards so the next show's gap is
                // measured from this one.
                CheckForDefaultSchedule("Mon",schedule_previous_end_time[0],schedule_start_time);
                MonArray.add(new ArrayList<>(Arrays.asList(schedule_images,schedule_program,schedule_rj_name,schedule_program_details,schedule_start_time,schedule_end_time,"0",id,subscribers,day,schedule_start_date)));
                schedule_previous_end_time[0]=schedule_end_time;
            }
            else if (day.equals("Tue")) {

                CheckForDefaultSchedule("Tue",schedule_previous_end_time[1],schedule_start_time);
                TueArray.add(new ArrayList<>(Arrays.asList(schedule_images,schedule_program,schedule_rj_name,schedule_program_details,schedule_start_time,schedule_end_time,"0",id,subscribers,day,schedule_start_date)));
                schedule_previous_end_time[1]=schedule_end_time;
            }
            else if (day.equals("Wed")) {

                CheckForDefaultSchedule("Wed",schedule_previous_end_time[2],schedule_start_time);
                WedArray.add(new ArrayList<>(Arrays.asList(schedule_images,schedule_program,schedule_rj_name,schedule_program_details,schedule_start_time,schedule_end_time,"0",id,subscribers,day,schedule_start_date)));
                schedule_previous_end_time[2]=schedule_end_time;
            }
            else if (day.equals("Thu")) {

                CheckForDefaultSchedule("Thu",schedule_previous_end_time[3],schedule_start_time);
                ThuArray.add(new ArrayList<>(Arrays.asList(schedule_images,schedule_program,schedule_rj_name,schedule_program_details,schedule_start_time,schedule_end_time,"0",id,subscribers,day,schedule_start_date)));
                schedule_previous_end_time[3]=schedule_end_time;
            }
            else if (day.equals("Fri")) {

                CheckForDefaultSchedule("Fri",schedule_previous_end_time[4],schedule_start_time);
                FriArray.add(new ArrayList<>(Arrays.asList(schedule_images,schedule_program,schedule_rj_name,schedule_program_details,schedule_start_time,schedule_end_time,"0",id,subscribers,day,schedule_start_date)));
                schedule_previous_end_time[4]=schedule_end_time;
            }
            else if (day.equals("Sat")) {

                CheckForDefaultSchedule("Sat",schedule_previous_end_time[5],schedule_start_time);
                SatArray.add(new ArrayList<>(Arrays.asList(schedule_images,schedule_program,schedule_rj_name,schedule_program_details,schedule_start_time,schedule_end_time,"0",id,subscribers,day,schedule_start_date)));
                schedule_previous_end_time[5]=schedule_end_time;
            }
            else if (day.equals("Sun")) {

                CheckForDefaultSchedule("Sun",schedule_previous_end_time[6],schedule_start_time);
                SunArray.add(new ArrayList<>(Arrays.asList(schedule_images,schedule_program,schedule_rj_name,schedule_program_details,schedule_start_time,schedule_end_time,"0",id,subscribers,day,schedule_start_date)));
                schedule_previous_end_time[6]=schedule_end_time;
            }
        }
        // Fill the gap from the last show to the end of each day
        CheckForDefaultSchedule("Mon",schedule_previous_end_time[0],"23:59");
        // These closing calls pad each day up to 23:59. A day that had no shows still has "00:00"
        // as its previous end, so it gets one filler covering 00:00 to 23:59, which is 1439
        // minutes.
        CheckForDefaultSchedule("Tue",schedule_previous_end_time[1],"23:59");
        CheckForDefaultSchedule("Wed",schedule_previous_end_time[2],"23:59");
        CheckForDefaultSchedule("Thu",schedule_previous_end_time[3],"23:59");
        CheckForDefaultSchedule("Fri",schedule_previous_end_time[4],"23:59");
        CheckForDefaultSchedule("Sat",schedule_previous_end_time[5],"23:59");
        CheckForDefaultSchedule("Sun",schedule_previous_end_time[6],"23:59");

        // Select the current day's tab, computed in UTC+5:30
        runOnUiThread(new Runnable() {

            @Override
            public void run() {

                //get current date time with Calendar()
                Calendar cal = Calendar.getInstance();

                //get offset milisecond
                int offset= cal.getTimeZone().getOffset(cal.getTimeInMillis());

                //remove offset and add 5:30
                cal.add(Calendar.MILLISECOND,-offset);
                // This shifts the calendar by the device's own offset and then adds 330 minutes,
                // so its wall-clock fields read UTC+5:30. For example, 10:00 on a UTC+1 device
                // becomes 09:00 and then 14:30.
                cal.add(Calendar.MINUTE, 330);

                // converting date format into Date
                Date currentLocalTime = cal.getTime();
                // An "EE" pattern with the English locale gives "Mon" through "Sun", which are the
                // strings compared below. The day is taken from the shifted time, not the device's
                // local day.
                String date = new SimpleDateFormat("EE", Locale.ENGLISH).format(currentLocalTime.getTime());
                String date1 = new SimpleDateFormat("dd", Locale.ENGLISH).format(currentLocalTime.getTime());

                if(date.equals("Mon")) {
                    // performClick runs the listener attached to that day's button exactly as a
                    // tap would. Any day not matched leaves no button clicked.
                    btnMon.performClick();
                }
                else if(date.equals("Tue")) {
                    btnTue.performClick();
                }
                else if(date.equals("Wed")) {
                    btnWed.performClick();
                }
                else if(date.equals("Thu")) {
                    btnThu.performClick();
                }
                else if(date.equals("Fri")) {
                    btnFri.performClick();
                }
                else if(date.equals("Sat")) {
                    btnSat.performClick();
                }
                else if(date.equals("Sun")) {
                    btnSun.performClick();
                }
            }
        });
    }

    /**
     * Builds one card for an entry and adds it to schedule_ll on the UI thread. Both start and end
     * times must be "HH:mm", and the start date, day, id and times together form the subscription
     * key.
     */
    public void CreateCardView(String scheduleImage, String finalPname, String finalRjname, String finalpdetail, String finalStartTime, String finalScheduleEndTime, String finalScheduleID, String finalsubscribers, String finalday, String finalScheduleStartDate) {

        // Main schedule card view
        final CardView tv_schedule_cv = new CardView(this);
        // The 500 height and the margins below are pixels, not density-independent units.
        LinearLayout.LayoutParams tv_schedule_cv_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 500);
        tv_schedule_cv_param.gravity = Gravity.CENTER;
        tv_schedule_cv.setLayoutParams(tv_schedule_cv_param);
        tv_schedule_cv.setRadius(40);
        tv_schedule_cv.setPadding(25, 25, 25, 25);
        tv_schedule_cv.setCardBackgroundColor(Color.parseColor("#0077FF"));
        tv_schedule_cv.setCardElevation(15);
        // The cast works because the params set just above are LinearLayout.LayoutParams, which
        // extend MarginLayoutParams.
        ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) tv_schedule_cv.getLayoutParams();
        marginLayoutParams.setMargins(20, 30, 20, 30);
        tv_schedule_cv.requestLayout();

        // Horizontal layout inside the card view
            LinearLayout tv_schedule_ll = new LinearLayout(this);
            // The children's weights are 1 for the image, 1.3 for the text and 0.7 for the button.
            // They add up to this weight sum of 3, so the image takes a third of the width.
            LinearLayout.LayoutParams tv_schedule_ll_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 500, 3);
            tv_schedule_ll.setLayoutParams(tv_schedule_ll_param);
            tv_schedule_ll_param.gravity = Gravity.CENTER;
            tv_schedule_ll.setOrientation(LinearLayout.HORIZONTAL);
            tv_schedule_ll.setWeightSum((float) 3);

                // Image of process
                ImageView tv_image = new ImageView(this);
                LinearLayout.LayoutParams tv_image_param = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);           // same weight sum of 1
                tv_image.setLayoutParams(tv_image_param);
                tv_image_param.gravity = Gravity.CENTER;
                // An empty image string shows the bundled drawable. Otherwise Glide loads the
                // string and shows the same drawable as a placeholder until the load completes.
                if(scheduleImage.isEmpty()) {       // if Database does not have the image name, use default image till then
                    tv_image.setImageResource(R.drawable.defaultimage);
                    tv_schedule_ll.addView(tv_image);
                }
                else {  // if Database has the image name, load images from the net
                    Glide.with(getApplicationContext()).load(scheduleImage).placeholder(R.drawable.defaultimage).into(tv_image);
                    tv_schedule_ll.addView(tv_image);
                }

                // Text part at the middle of Card View like Time, Process name, RJ name and Process details
                LinearLayout tv_text_ll = new LinearLayout(this);
                LinearLayout.LayoutParams tv_text_ll_param = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1.3f);           // same weight sum of 1.3
                tv_text_ll.setLayoutParams(tv_text_ll_param);
                tv_text_ll_param.gravity = Gravity.CENTER;
                tv_text_ll.setOrientation(LinearLayout.VERTICAL);
                tv_text_ll.setGravity(Gravity.CENTER);
                tv_schedule_ll.addView(tv_text_ll);

                    // Start time =====> formating the time for user format
                    // Hour and Minute time difference with current time
                    String part1[]=finalStartTime.split(":");     // Split Hour and Minutes
                    // For example, "14:05" becomes 60*14+5 = 845. These minute values are used
                    // only to decide whether this card takes focus.
                    final int istartTimeInMinutes=60*Integer.parseInt(part1[0])+Integer.parseInt(part1[1]);

                    String part2[]=finalScheduleEndTime.split(":");     // Split Hour and Minutes
                    final int iendTimeInMinutes=60*Integer.parseInt(part2[0])+Integer.parseInt(part2[1]);

                    //get current date time with Calendar()
                    Calendar cal = Calendar.getInstance();

                    //get offset milisecond
                    int offset = cal.getTimeZone().getOffset(cal.getTimeInMillis());

                    //remove offset and add 5:30
                    cal.add(Calendar.MILLISECOND, -offset);
                    // This is the same shift to UTC+5:30 as in ShowScheduleData, so "now" is
                    // compared on that clock.
                    cal.add(Calendar.MINUTE, 330);

                    // current time in minutes
                    int hour = cal.get(Calendar.HOUR_OF_DAY);
                    int min = cal.get(Calendar.MINUTE);
                    // For example, 14:30 gives 870.
                    final int icurrTimeInMinutes = (60 * hour) + min;

                    Date _startTimeObj = null;
                    SimpleDateFormat _stSDFormat = new SimpleDateFormat("HH:mm");
                    try {
                        _startTimeObj = _stSDFormat.parse(finalStartTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                    Date _endTimeObj = null;
                    SimpleDateFormat _etSDFormat = new SimpleDateFormat("HH:mm");
                    try {
                        _endTimeObj = _etSDFormat.parse(finalScheduleEndTime);
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }

                    // The display pattern re-renders the parsed times on a 12-hour clock. For
                    // example, "14:05" shows as "2:05 PM", with the AM/PM marker following the
                    // default locale.
                    SimpleDateFormat displayFormat = new SimpleDateFormat("h:mm a");
                    String strStartTime = displayFormat.format(_startTimeObj);
                    String strEndTime = displayFormat.format(_endTimeObj);
                    String scheduleTimeDate = strStartTime + " - " + strEndTime;
                TextView tv_time = new TextView(this);
                LinearLayout.LayoutParams tv_time_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tv_time.setLayoutParams(tv_time_param);
                tv_time.setText(scheduleTimeDate);
                tv_time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tv_time.setTextColor(Color.WHITE);
                tv_time.setPadding(10, 10, 10, 10);
                tv_time.setGravity(Gravity.CENTER);

                    // Process Name
                TextView tv_pname = new TextView(this);
                LinearLayout.LayoutParams tv_pname_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tv_pname.setLayoutParams(tv_pname_param);
                tv_pname.setText(finalPname);
                tv_pname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tv_pname.setTextColor(Color.WHITE);
                tv_pname.setPadding(10, 10, 10, 10);
                tv_pname.setGravity(Gravity.CENTER);

                    // RJ name
                TextView tv_rjname = new TextView(this);
                LinearLayout.LayoutParams tv_rjname_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tv_rjname.setLayoutParams(tv_rjname_param);
                tv_rjname.setText(finalRjname);
                tv_rjname.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tv_rjname.setTextColor(Color.WHITE);
                tv_rjname.setPadding(10, 10, 10, 10);
                tv_rjname.setGravity(Gravity.CENTER);

                    // Process details, limited to 12 words
                String limit_pdetail = limitWords(finalpdetail, 12);

                TextView tv_pdetail = new TextView(this);
                LinearLayout.LayoutParams tv_pdetail_param = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                tv_pdetail.setLayoutParams(tv_pdetail_param);
                tv_pdetail.setText(limit_pdetail);
                tv_pdetail.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                tv_pdetail.setTextColor(Color.WHITE);
                tv_pdetail.setPadding(10, 10, 10, 10);
                tv_pdetail.setGravity(Gravity.CENTER);

                // Adding the 4 textviews time, process_name, rj_name and process details into the middle of cardview
                tv_text_ll.addView(tv_time);
                tv_text_ll.addView(tv_pname);
                tv_text_ll.addView(tv_rjname);
                tv_text_ll.addView(tv_pdetail);

                // String format to search id with date, time and create unique string
                final String SubscribeUnsubscribeString = finalScheduleID + "@&#" + finalScheduleStartDate + "@&#" + finalday + "@&#" + finalStartTime + "@&#" + finalScheduleEndTime;

                // Subscribe button
                final CardView btn_cardView = new CardView(this);
                // A weight of 0.7 gives the subscribe button the last 0.7/3 of the row's width.
                LinearLayout.LayoutParams btn_cardView_param = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.7f);           // same weight sum of 0.7
                btn_cardView.setLayoutParams(btn_cardView_param);
                btn_cardView_param.gravity = Gravity.CENTER;
                btn_cardView.setRadius(30);
                btn_cardView.setPadding(0, 0, 0, 0);
                btn_cardView.setCardBackgroundColor(Color.parseColor("#BD0000"));
                btn_cardView.setCardElevation(50);
                    // Created button inside card view
                    final Button btn_subscribe = new Button(this);

                    // The key passed here joins id, start date, day, start and end with "@&#". For
                    // example, id 7 on Mon from 14:05 to 15:00 gives
                    // "7@&#<date>@&#Mon@&#14:05@&#15:00". The same key is written on subscribe and
                    // removed on unsubscribe, so all five parts must match exactly.
                    if (fileManager.searchStringInFile(SubscribeUnsubscribeString)) {
                        // The button label also serves as the toggle state: the click listener
                        // decides whether to subscribe or unsubscribe by comparing this text.
                        btn_subscribe.setText("Subscribed");
                        btn_cardView.setCardBackgroundColor(Color.parseColor("#228B22"));
                    }
                    else {
                        btn_subscribe.setText("Subscribe");
                        btn_cardView.setCardBackgroundColor(Color.parseColor("#BD0000"));
                    }

                btn_subscribe.setTextSize(12);
                btn_subscribe.setTextColor(Color.parseColor("#FFFFFF"));
                // The transparent button background lets the card's red or green colour show
                // through.
                btn_subscribe.setBackgroundColor(Color.parseColor("#00000000"));
                btn_subscribe.setGravity(Gravity.CENTER);

                btn_cardView.addView(btn_subscribe);

                // Adding the subscribe button into the end of cardView
                tv_schedule_ll.addView(btn_cardView);

                // click lister to subscribe and unsubscribe the show
                btn_subscribe.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {

                        // The show's start date is combined with both times, and both strings are
                        // parsed in the device's default time zone. The offsets below are
                        // milliseconds from now: positive means the moment is still ahead.
                        String scheduleStartDateTime = finalScheduleStartDate + " " + finalStartTime;
                        String scheduleEndDateTime = finalScheduleStartDate + " " + finalScheduleEndTime;

                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());

                        Date sdate = null, edate = null;
                        long startOffset = 0;
                        long endOffset = 0;
                        try {
                            // parse the String to date
                            sdate = simpleDateFormat.parse(scheduleStartDateTime);
                            edate = simpleDateFormat.parse(scheduleEndDateTime);

                            // start date time
                            startOffset = sdate.getTime() - System.currentTimeMillis();

                            // end date time
                            endOffset = edate.getTime() - System.currentTimeMillis();
                        } catch (ParseException e) {
                            // If parsing fails, both offsets stay 0. The checks below then fall
                            // through to the "Show is over" branch without subscribing.
                            e.printStackTrace();
                        }

                        // Only the exact labels "Subscribe" and "Subscribed" trigger an action;
                        // any other text makes a click do nothing.
                        if("Subscribe".equals(btn_subscribe.getText().toString())) {

                            // Check for storage permission, need if for getting strings into files
                            if (checkStoragePermissionOnly()) {
                                // If, before start time then schedule the notification and write in filemanager
                                if (startOffset > 0) {
                                    // The show has not started yet: the label turns green, the key
                                    // is appended to the file, and a notification is set for the
                                    // start date and time with "program with RJ name" as its text.
                                    String schedule_date_time = finalScheduleStartDate + " " + finalStartTime;

                                    // Making color and text change
                                    btn_subscribe.setText("Subscribed");
                                    btn_cardView.setCardBackgroundColor(Color.parseColor("#228B22"));
                                    // Write into the file
                                    fileManager.writeToFile(SubscribeUnsubscribeString, true);
                                    // Notification
                                    setNotification(getApplicationContext(), schedule_date_time, finalPname + " with RJ " + finalRjname);
                                }
                                // If, after start time and before end time then schedule the notification and write in filemanager
                                else if (startOffset <= 0 && endOffset > 0) {
                                    // A show that is already running is subscribed the same way,
                                    // with the notification still given the start time.
                                    String schedule_date_time = finalScheduleStartDate + " " + finalStartTime;

                                    // Making color and text change
                                    btn_subscribe.setText("Subscribed");
                                    btn_cardView.setCardBackgroundColor(Color.parseColor("#228B22"));
                                    // Write into the file
                                    fileManager.writeToFile(SubscribeUnsubscribeString, true);
                                    // Notification
                                    setNotification(getApplicationContext(), schedule_date_time, finalPname + " with RJ " + finalRjname);
                                }
                                // If, after end time then just inform over.
                                else if (endOffset <= 0) {
                                    // The show has ended, so only a toast is shown; the label and
                                    // file stay unchanged.
                                    Toast.makeText(getApplicationContext(), "Show is over", Toast.LENGTH_SHORT).show();
                                }
                            } else {
                                // Without permission nothing is written and the label stays
                                // "Subscribe", so the user must tap again once permission is
                                // granted.
                                requestStoragePermissionOnly();
                            }
                        }
                        else if("Subscribed".equals(btn_subscribe.getText().toString())) {

                            // Making color and text change
                            btn_subscribe.setText("Subscribe");
                            // Unsubscribing does not check times. It reverts the label and colour,
                            // removes the key, and passes cancelNotification the same "program
                            // with RJ name" text that setNotification received.
                            btn_cardView.setCardBackgroundColor(Color.parseColor("#BD0000"));

                            // removing the string from the file
                            fileManager.removeStringFromFile(SubscribeUnsubscribeString);
                            // Cancel the notification
                            cancelNotification(getApplicationContext(), finalPname + " with RJ " + finalRjname);
                        }
                    }
                });

            // Main Card View contain the lienear layout ie schedule_ll
            tv_schedule_cv.addView(tv_schedule_ll);
            // Running the code on User interface thread and add the card view to the schedule_ll
            runOnUiThread(new Runnable() {

                // Adding a view that already has a parent throws IllegalStateException, so the
                // card is first detached from any earlier parent.
                @Override
                public void run() {

                    //check if schedule_parent exist in current parent; if so, remove it from parent
                    if (tv_schedule_cv.getParent() != null) {
                        ((ViewGroup) tv_schedule_cv.getParent()).removeView(tv_schedule_cv);
                    }

                    // Adding the card into the schedule_ll of xml
                    schedule_ll.addView(tv_schedule_cv);

                    // The bounds are inclusive. For start 845, end 900 and now 870, the card
                    // requests focus, which passes up to its ancestors so an enclosing scrolling
                    // container can bring the running show into view.
                    if(istartTimeInMinutes <= icurrTimeInMinutes && icurrTimeInMinutes <= iendTimeInMinutes) {
                        // Result scroll the view to the current time
                        schedule_ll.requestChildFocus(tv_schedule_cv,tv_schedule_cv);
                    }
                }
            });
    }

}
