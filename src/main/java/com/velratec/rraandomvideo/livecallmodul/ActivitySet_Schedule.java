/*
 * Shows a contact and schedules a call from them a number of seconds from now, with a time picker
 * added. onCreate reads contact details from the launching intent, shows the avatar from the path
 * as a URI, and wires the delete, back and call buttons. It also wires a circular seek bar that
 * writes its value plus two into secText. The call button turns secText into a delay, schedules a
 * one-shot broadcast to MyBroadcastReceiver with the contact extras, and closes; if anything in
 * that step throws, it opens ActivityScheduleCall instead. The time button opens a 24-hour picker
 * whose result is stored in calendar and shown, with the date, on the button itself.
 */
package com.velratec.rraandomvideo.livecallmodul;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import app.fakecall.CallDbHelper;

import com.velratec.rraandomvideo.R;
import com.velratec.rraandomvideo.livecallmodul.Receiver.MyBroadcastReceiver;
import com.jesusm.holocircleseekbar.lib.HoloCircleSeekBar;

import de.hdodenhof.circleimageview.CircleImageView;

import java.text.DateFormat;
import java.util.Calendar;

public class ActivitySet_Schedule extends Activity {

    /**
     * Passed as the "call" extra; nothing in this class changes it, so alarms from this screen
     * carry true.
     */
    public boolean callEnabled = true;

    public CircleImageView userImage;
    public ImageView videoCallButton;
    public TextView nameText, numberText, secText;
    public ImageView backButton;
    public Button editButton;
    public ImageView deleteButton;
    public String contactName, contactNumber;
    public CallDbHelper dbHelper;
    public SQLiteDatabase database;
    public int position = 0;
    public String videoPath;
    public String path;
    public Context context;
    public Activity activity;

    /**
     * Starts at the date and time of onCreate; the picker overwrites only hour and minute, so the
     * date, seconds and milliseconds keep their starting values.
     */
    public Calendar calendar;
    /**
     * Default-locale date-and-time format used for the time button label.
     */
    public DateFormat dateFormat;
    public TextView timeButton;
    public FrameLayout mainContainer;
    public ImageView squareImage;

    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setschedule);

        activity = this;
        context = this;

        dateFormat = DateFormat.getDateTimeInstance();
        calendar = Calendar.getInstance();

        mainContainer = (FrameLayout) findViewById(R.id.MainContainer);
        squareImage = (ImageView) findViewById(R.id.img_square);

        // Opened here and closed in onDestroy; the delete button goes through dbHelper rather than
        // this handle.
        dbHelper = new CallDbHelper(this);
        database = dbHelper.getWritableDatabase();

        getIntent().getIntExtra("imageid", 20);
        contactName = getIntent().getStringExtra(CallDbHelper.columnName);
        contactNumber = getIntent().getStringExtra(CallDbHelper.columnNumber);
        path = getIntent().getStringExtra("path");
        position = getIntent().getIntExtra("position", 0);
        videoPath = getIntent().getStringExtra("videoPath");

        userImage = (CircleImageView) findViewById(R.id.userrpo);

        videoCallButton = (ImageView) findViewById(R.id.videoCall);
        nameText = (TextView) findViewById(R.id.sname);
        numberText = (TextView) findViewById(R.id.snumber);
        secText = (TextView) findViewById(R.id.sec);

        backButton = (ImageView) findViewById(R.id.back);
        editButton = (Button) findViewById(R.id.edit);
        deleteButton = (ImageView) findViewById(R.id.delete);

        deleteButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Deletes the contact matching both number and name, then leaves the screen.
                dbHelper.deleteContact(contactNumber, contactName);
                onBackPressed();
            }
        });

        editButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        videoCallButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Any exception while parsing or scheduling, such as secText not holding a whole
                // number, is handled by the catch below.
                try {

                    // secText shows the seek bar value plus two; a bar value of 28 gives 30, so
                    // the alarm is set for now plus 30,000 ms.
                    int seconds = Integer.parseInt(secText.getText().toString());

                    Intent intent = new Intent(ActivitySet_Schedule.this, MyBroadcastReceiver.class);
                    intent.putExtra(CallDbHelper.columnName, contactName);
                    intent.putExtra(CallDbHelper.columnNumber, contactNumber);
                    intent.putExtra("call", callEnabled);
                    intent.putExtra("position", position);
                    intent.putExtra("videoPath", videoPath);

                    AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                    // The seconds screen uses the same request code, so this alarm replaces one
                    // set there, and FLAG_UPDATE_CURRENT puts this contact's extras in its place.
                    // seconds * 1000 is computed as an int, which is exact up to 2,147,483 seconds.
                    alarm.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + seconds * 1000, PendingIntent.getBroadcast(getApplicationContext(), 234324243, intent, PendingIntent.FLAG_UPDATE_CURRENT));

                    Toast.makeText(ActivitySet_Schedule.this, "Call set in " + seconds + " seconds", Toast.LENGTH_SHORT).show();
                    onBackPressed();

                } catch (Exception e) {

                    // On failure the user is sent to ActivityScheduleCall, and this screen is
                    // finished so that back does not return to it.
                    Intent in = new Intent(ActivitySet_Schedule.this, ActivityScheduleCall.class);
                    startActivity(in);
                    finish();


                }
            }
        });

        HoloCircleSeekBar seekBar = (HoloCircleSeekBar) findViewById(R.id.seekBar1);

        Log.e("skkk", "onCreate:222 " + path);
        // The path is parsed as a URI and set directly on the view, unlike the Glide load on the
        // seconds screen.
        userImage.setImageURI(Uri.parse(path));
        nameText.setText(contactName);
        numberText.setText(contactNumber);

        seekBar.setOnSeekBarChangeListener(new HoloCircleSeekBar.a_2() {


            @Override
            public void c(HoloCircleSeekBar bar, int value, boolean fromUser) {

                // Same offset as the seconds screen: a bar value of 0 shows 2.
                secText.setText(String.valueOf(value + 2));
            }

            @Override
            public void a(HoloCircleSeekBar bar) {

            }

            @Override
            public void b(HoloCircleSeekBar bar) {

            }
        });

        timeButton = findViewById(R.id.timeBtn);
        timeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The picker opens at calendar's current hour and minute (the creation time at
                // first, the last choice afterwards), and true selects the 24-hour view.
                new TimePickerDialog(ActivitySet_Schedule.this,
                        timeSetListener,
                        calendar.get(Calendar.HOUR_OF_DAY),
                        calendar.get(Calendar.MINUTE), true).show();
            }
        });


    }

    /**
     * Built when the activity object is constructed, before onCreate; it reads calendar,
     * dateFormat and timeButton only when the dialog reports a time, and onCreate has set all
     * three by then.
     */
    public TimePickerDialog.OnTimeSetListener timeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @SuppressLint("WrongConstant")
        @Override
        public void onTimeSet(TimePicker timePicker, int hour, int min) {
            calendar.set(Calendar.HOUR_OF_DAY, hour);
            calendar.set(Calendar.MINUTE, min);
            // Picking 14:05 keeps the stored date and shows it with 14:05 in the default date-time
            // format.
            timeButton.setText(dateFormat.format(calendar.getTime()));
        }
    };

    @Override
    public void onResume() {

        super.onResume();

    }

    @Override
    public void onDestroy() {
        // Closes the database that onCreate opened through the helper.
        dbHelper.close();
        super.onDestroy();
    }

}
