/*
 * Shows a screen that sets up the ad helper, fills the native ad views from its layout and makes a
 * label blink, then wires three buttons that all open SelectRoomActivity. The back key calls
 * finish directly, which removes this screen and returns to whatever was beneath it.
 */
package com.velratec.rraandomvideo.advice;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.ads.AdHelper;

import com.velratec.rraandomvideo.R;
import com.velratec.rraandomvideo.random.SelectRoomActivity;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;

public class LiveChatDownloadActivity extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_live_chat_download);
        AdHelper.setUpAds(this);
        // Passes four views looked up by id in activity_live_chat_download. Each id must exist
        // with the matching view type, or the cast throws ClassCastException; a missing id gives
        // null instead.
        AdHelper.showNativeAds(this, true, (TemplateView) findViewById(R.id.my_template),
                (RelativeLayout) findViewById(R.id.ad_rl),
                (NativeAdLayout) findViewById(R.id.fb_container),
                (ImageView) findViewById(R.id.bannerimg));
        // Starts the blink animation on txtjoinDownload right after the layout is inflated. If
        // that id is missing, findViewById returns null and this call throws.
        findViewById(R.id.txtjoinDownload).startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink_animation));
        // All three buttons lead to the same destination, but each listener builds its own Intent,
        // so changing one target leaves the other two as they are.
        findViewById(R.id.btn1).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                startActivity(new Intent(LiveChatDownloadActivity.this, SelectRoomActivity.class));
            }
        });
        findViewById(R.id.btn2).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                startActivity(new Intent(LiveChatDownloadActivity.this, SelectRoomActivity.class));
            }
        });
        findViewById(R.id.btn3).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                startActivity(new Intent(LiveChatDownloadActivity.this, SelectRoomActivity.class));
            }
        });
    }
}
