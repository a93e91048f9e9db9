/*
 * Serves as the menu screen. On API 23 and above it requests storage write permission, then shows
 * native ads. Its buttons open ActivityInstantCall, ActivityScheduleCall and ActivityAdd_Person,
 * and a back control finishes the screen. The permission result only reports a denial with a
 * toast; nothing else waits on it.
 */
package com.velratec.rraandomvideo.livecallmodul;

import androidx.appcompat.app.AppCompatActivity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import app.ads.AdHelper;

import com.velratec.rraandomvideo.R;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;

public class ActivityMain2 extends AppCompatActivity {
    public Activity activity;
    public LinearLayout addContactButton, callListButton;
    public Context context;
    public ImageView squareImage;
    public RelativeLayout adContainer;
    public FrameLayout mainContainer;

    /**
     * Finishes directly instead of calling super.
     */
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main2);
        // Runtime permissions exist only from API 23, so the request is skipped on earlier
        // versions. Request code 111 is matched in onRequestPermissionsResult.
        if (Build.VERSION.SDK_INT >= 23
                && checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 111);
        }
        AdHelper.setUpAds(this);
        AdHelper.showNativeAds(this, true, (TemplateView) findViewById(R.id.my_template),
                (RelativeLayout) findViewById(R.id.ad_rl),
                (NativeAdLayout) findViewById(R.id.fb_container),
                (ImageView) findViewById(R.id.bannerimg));
        activity = this;
        context = this;
        adContainer = (RelativeLayout) findViewById(R.id.adViewContainer);
        mainContainer = (FrameLayout) findViewById(R.id.MainContainer);

        squareImage = (ImageView) findViewById(R.id.img_square);
        addContactButton = (LinearLayout) findViewById(R.id.add_contact);

        callListButton = (LinearLayout) findViewById(R.id.call_list);
        callListButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                startActivity(new Intent(ActivityMain2.this, ActivityInstantCall.class));
            }
        });

        findViewById(R.id.schedulecall).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ActivityMain2.this.startActivity(new Intent(ActivityMain2.this, ActivityScheduleCall.class));

            }
        });

        addContactButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                startActivity(new Intent(ActivityMain2.this, ActivityAdd_Person.class));

            }
        });
        findViewById(R.id.back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    @SuppressLint("WrongConstant")
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Results for any other request code are ignored.
        if (requestCode != 111) {
            return;
        }
        // An empty result array counts as denied, as does a first result other than
        // PERMISSION_GRANTED.
        if (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, "No Permissions ", Toast.LENGTH_SHORT).show();
        }
    }


}
