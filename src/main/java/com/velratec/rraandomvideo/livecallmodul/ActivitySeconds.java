/*
 * Lets the user schedule a call from a chosen contact a number of seconds from now. onCreate reads
 * the contact's name, number, image path, position and video path from the launching intent, shows
 * them, and wires the buttons. The circular seek bar writes its value plus two into secText, and
 * the video call button reads secText back as the delay. That delay becomes a one-shot
 * AlarmManager broadcast to MyBroadcastReceiver carrying the same contact extras, after which the
 * screen closes. The CallDbHelper opened in onCreate serves the delete button and is closed in
 * onDestroy.
 */
package com.velratec.rraandomvideo.livecallmodul;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.AdHelper;
import app.fakecall.CallDbHelper;

import com.velratec.rraandomvideo.R;
import com.velratec.rraandomvideo.livecallmodul.Receiver.MyBroadcastReceiver;
import com.bumptech.glide.Glide;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.jesusm.holocircleseekbar.lib.HoloCircleSeekBar;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivitySeconds extends Activity {

    /**
     * Sent to the receiver as the "call" extra; nothing in this class changes it, so alarms set
     * here carry true.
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
    /**
     * Defaults to 0 when the launching intent has no "position" extra, and is passed on unchanged
     * to the receiver.
     */
    public int position = 0;
    public String videoPath;
    public String path;
    public Context context;
    public Activity activity;


    /**
     * The delete, back and call buttons all leave the screen through this method, so any extra
     * cleanup placed here runs for all three.
     */
    @Override
    public void onBackPressed() {
        finish();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_seconds);

        // Ads are set up before native ads are requested for the four ad views found in this
        // layout.
        AdHelper.setUpAds(this);
        AdHelper.showNativeAds(this, true, (TemplateView) findViewById(R.id.my_template),
                (RelativeLayout) findViewById(R.id.ad_rl), (NativeAdLayout) findViewById(R.id.fb_container),
                (ImageView) findViewById(R.id.bannerimg));

        activity = this;
        context = this;


        dbHelper = new CallDbHelper(this);
        // The writable handle is kept in a field, while deleting goes through dbHelper itself.
        database = dbHelper.getWritableDatabase();

        getIntent().getIntExtra("imageid", 20);
        contactName = getIntent().getStringExtra(CallDbHelper.columnName);
        contactNumber = getIntent().getStringExtra(CallDbHelper.columnNumber);
        path = getIntent().getStringExtra("path");
        position = getIntent().getIntExtra("position", 0);
        videoPath = getIntent().getStringExtra("videoPath");

        userImage = (CircleImageView) findViewById(R.id.user);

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
                // Removes the contact matching both the number and the name passed in, then leaves
                // the screen.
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

                // secText holds the seek bar value plus two, so a bar value of 10 shows "12" and
                // the alarm fires 12,000 ms from now.
                int seconds = Integer.parseInt(secText.getText().toString());

                // The extras reuse the keys read in onCreate, so the receiver gets the same name,
                // number, position and video path this screen was opened with.
                Intent intent = new Intent(ActivitySeconds.this, MyBroadcastReceiver.class);
                intent.putExtra(CallDbHelper.columnName, contactName);
                intent.putExtra(CallDbHelper.columnNumber, contactNumber);
                intent.putExtra("call", callEnabled);
                intent.putExtra("position", position);
                intent.putExtra("videoPath", videoPath);

                AlarmManager alarm = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
                // seconds * 1000 is computed as an int before it is added to the long time, so it
                // stays exact only up to 2,147,483 seconds. RTC_WAKEUP follows the wall clock and
                // wakes the device. The schedule screen uses the same fixed request code and
                // receiver, so a new alarm replaces any call still pending from either screen, and
                // FLAG_UPDATE_CURRENT puts this contact's extras in its place.
                alarm.set(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + seconds * 1000, PendingIntent.getBroadcast(getApplicationContext(), 234324243, intent, PendingIntent.FLAG_UPDATE_CURRENT));

                Toast.makeText(ActivitySeconds.this, "Call set in " + seconds + " seconds", Toast.LENGTH_SHORT).show();
                // The PendingIntent is built from the application context, so the alarm remains
                // scheduled after this activity finishes.
                onBackPressed();
            }
        });

        HoloCircleSeekBar seekBar = (HoloCircleSeekBar) findViewById(R.id.seekBar1);

        Log.e("skkk", "onCreate:111 " + path);
        // Load the image at path into the avatar, transformed to fit the view's scale type
        Glide.with(context).load(path).into(userImage);
        nameText.setText(contactName);
        numberText.setText(contactNumber);

        seekBar.setOnSeekBarChangeListener(new HoloCircleSeekBar.a_2() {


            @Override
            public void c(HoloCircleSeekBar bar, int value, boolean fromUser) {

                // Only c's value is used; the offset means a bar value of 0 shows a delay of 2
                // seconds.
                secText.setText(String.valueOf(value + 2));
            }

            @Override
            public void a(HoloCircleSeekBar bar) {

            }

            @Override
            public void b(HoloCircleSeekBar bar) {

            }
        });

    }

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
