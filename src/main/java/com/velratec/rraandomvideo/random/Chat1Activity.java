/*
 * Shows a connecting screen before a video call: onCreate loads ads, starts the ripple animation
 * and keeps a non-cancelable progress dialog up while a DismissDialogRunnable is posted to run
 * three seconds later. Tapping the call button shows a disconnect state and, two seconds on, opens
 * VideoCallActivity through the shared handler field. onResume puts the camera icon back each time
 * the screen returns, and onDestroy clears pending handler work.
 */
package com.velratec.rraandomvideo.random;

import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.room.DismissDialogRunnable;

import app.ads.AdHelper;

import com.velratec.rraandomvideo.R;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;
import com.skyfishjy.library.RippleBackground;

public class Chat1Activity extends AppCompatActivity {
    /**
     * Static, so it outlives this activity; onCreate reassigns it on every new instance.
     */
    public static ImageView centerImage;
    public TextView TitleTv, connect, callButton;
    public ProgressDialog progressDialog;
    public Handler handler;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat1);
        // A TextView scrolls as a marquee only while it is selected.
        findViewById(R.id.text).setSelected(true);
        AdHelper.showNativeAds(this, true, findViewById(R.id.my_template), findViewById(R.id.ad_rl), findViewById(R.id.fb_container), findViewById(R.id.bannerimg));

        centerImage = findViewById(R.id.centerImage);
        TitleTv = findViewById(R.id.TitleTv);
        connect = findViewById(R.id.connect);
        callButton = findViewById(R.id.callbtn);

        RippleBackground rippleBackground = findViewById(R.id.content1);
        rippleBackground.startRippleAnimation();

        progressDialog = new ProgressDialog(this);
        progressDialog.setMessage("Chat setup....");
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        getSharedPreferences("permissionStatus", MODE_PRIVATE);
        progressDialog.show();
        // This runnable goes on its own Handler, not the handler field, so the clearing in
        // onDestroy leaves it queued.
        new Handler().postDelayed(new DismissDialogRunnable(this), 3000);
        // Created before the click listener can run; the listener and onDestroy both rely on it
        // being non-null.
        handler = new Handler();


        callButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callButton.setText("Dissconnect");
                centerImage.setImageResource(R.drawable.diss_call);
                // A tap drops the call still waiting from an earlier tap, so several taps within
                // the two seconds start VideoCallActivity once.
                handler.removeCallbacksAndMessages(null);
                handler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        callButton.setText("Make Call");
                        centerImage.setImageResource(R.drawable.cam);
                        Intent i = new Intent(Chat1Activity.this, VideoCallActivity.class);

                        startActivity(i);
                    }
                }, 2000);
            }
        });
    }


    @SuppressLint("WrongConstant")
    @Override
    public void onResume() {
        super.onResume();
        centerImage.setVisibility(View.VISIBLE);
        // Resets the icon on every return to this screen, including the first show after onCreate.
        centerImage.setImageResource(R.drawable.cam);
        // An interstitial is requested on every resume, so also each time the call screen closes
        // and this one comes back.
        AdHelper.showInterstitialAd(this);
    }

    @Override
    public void onDestroy() {
        // A call still waiting does not open once this screen is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }


}
