/*
 * Lists the saved fake-call contacts from CallDbHelper and opens ActivitySet_Schedule for the
 * tapped one. onCreate sets up the ads, opens the database, loads the contacts and switches
 * between the list and a "not found" text. onResume reloads the list each time the screen returns.
 * A tap passes the contact's name, number, image path, video path and index as extras, and it
 * stores the index in this class's own static selectedIndex.
 */
package com.velratec.rraandomvideo.livecallmodul;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import app.ads.AdHelper;
import app.fakecall.CallContact;
import app.fakecall.CallDbHelper;
import app.fakecall.ui.ContactAdapter;

import com.velratec.rraandomvideo.R;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;

import java.util.ArrayList;

public class ActivityScheduleCall extends Activity {
    public Activity activity;
    /**
     * This is separate from ActivityInstantCall.selectedIndex; only taps on this screen set it.
     */
    public static int selectedIndex;
    public Context context;
    public EditText phoneEdit, nameEdit;
    public ListView listView;
    public ArrayList<CallContact> contacts;
    public CallDbHelper dbHelper;
    public SQLiteDatabase database;
    public ImageView backButton, squareImage;
    public TextView emptyView;
    public FrameLayout mainContainer;

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_schedulecall);
        AdHelper.setUpAds(this);
        AdHelper.showNativeAds(this, true, (TemplateView) findViewById(R.id.my_template),
                (RelativeLayout) findViewById(R.id.ad_rl),
                (NativeAdLayout) findViewById(R.id.fb_container),
                (ImageView) findViewById(R.id.bannerimg));
        activity = this;

        context = this;
        mainContainer = (FrameLayout) findViewById(R.id.MainContainer);
        squareImage = (ImageView) findViewById(R.id.img_square);

        listView = (ListView) findViewById(R.id.listView1);
        nameEdit = (EditText) findViewById(R.id.nameEdit);
        phoneEdit = (EditText) findViewById(R.id.phoneEdit);
        backButton = (ImageView) findViewById(R.id.back);
        emptyView = (TextView) findViewById(R.id.txtNoFound);


        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                finish();

            }
        });

        dbHelper = new CallDbHelper(this);

        // Opens the writable database through the helper; onDestroy closes it.
        database = this.dbHelper.getWritableDatabase();

        contacts = new ArrayList<>();

        // The cast requires getContacts to return an ArrayList at runtime.
        ArrayList<CallContact> arrayListContacts = (ArrayList<CallContact>) dbHelper.getContacts();

        for (CallContact callContact : arrayListContacts) {

            contacts.add(callContact);
        }
        // The adapter is set only when contacts exist, whereas onResume always sets it.
        if (contacts.size() == 0) {

            emptyView.setVisibility(View.VISIBLE);

            listView.setVisibility(View.GONE);

        } else {

            emptyView.setVisibility(View.GONE);

            listView.setVisibility(View.VISIBLE);

            listView.setAdapter(new ContactAdapter(this, contacts));
        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                try {
                    // Stored before the intent is built, so it changes even if the launch throws.
                    selectedIndex = position;

                    Intent i = new Intent(ActivityScheduleCall.this, ActivitySet_Schedule.class);

                    i.putExtra(CallDbHelper.columnName, contacts.get(position).name);

                    i.putExtra(CallDbHelper.columnNumber, contacts.get(position).number);

                    // The image path goes under "path" and the video path under "videoPath", the
                    // same keys ActivityInstantCall sends to ActivitySeconds.
                    i.putExtra("path", contacts.get(position).image);

                    i.putExtra("videoPath", contacts.get(position).video);

                    i.putExtra("position", position);

                    startActivity(i);

                } catch (Exception e) {
                    // Any exception while building or starting the intent ends here instead of
                    // crashing the screen.
                    Toast.makeText(getApplicationContext(), "Please Select Medium Size Video and Image...", Toast.LENGTH_LONG).show();
                }
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // The field is replaced with a new list. The item listener reads the field on each tap, so
        // it sees the reloaded contacts.
        contacts = new ArrayList<>();
        contacts.clear();

        ArrayList<CallContact> arrayListContacts = (ArrayList<CallContact>) dbHelper.getContacts();

        for (CallContact callContact : arrayListContacts) {

            contacts.add(callContact);
        }

        // A new adapter is set on every resume, so the list reflects contacts added or changed on
        // other screens.
        listView.setAdapter(new ContactAdapter(this, contacts));

        // The "not found" text and the list follow the reloaded contacts.
        emptyView.setVisibility(contacts.size() == 0 ? View.VISIBLE : View.GONE);
        listView.setVisibility(contacts.size() == 0 ? View.GONE : View.VISIBLE);

    }

    @Override
    public void onDestroy() {
        // Closes the database that onCreate opened through the helper.
        dbHelper.close();
        super.onDestroy();
    }

}
