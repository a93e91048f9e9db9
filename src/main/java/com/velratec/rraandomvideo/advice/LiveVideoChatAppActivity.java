/*
 * Presents a chooser screen. After the ad helper is set up and the native ad views are filled, a
 * blinking label draws attention and three buttons route to three different advice screens. Each
 * click starts a new activity without finishing this one, so pressing back on the target screen,
 * which finishes it, lands here again.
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
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;

public class LiveVideoChatAppActivity extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_live_video_chat_app);
        // setUpAds is called before showNativeAds here, as on every screen that shows an ad.
        AdHelper.setUpAds(this);
        // The four casts fix the view types that activity_live_video_chat_app must supply under
        // these ids; a wrong type throws at start-up.
        AdHelper.showNativeAds(this, true, (TemplateView) findViewById(R.id.my_template),
                (RelativeLayout) findViewById(R.id.ad_rl),
                (NativeAdLayout) findViewById(R.id.fb_container),
                (ImageView) findViewById(R.id.bannerimg));
        findViewById(R.id.txtjoinDownload).startAnimation(AnimationUtils.loadAnimation(this, R.anim.blink_animation));
        // btn1 opens the Mogo chat screen, btn2 the VLiveStream screen and btn3 the Voov screen.
        // The layout decides which visible button carries each id.
        findViewById(R.id.btn1).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                startActivity(new Intent(LiveVideoChatAppActivity.this, MogoLiveVideoChatActivity.class));
            }
        });
        findViewById(R.id.btn2).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                startActivity(new Intent(LiveVideoChatAppActivity.this, VLiveStreamLiveVideoActivity.class));
            }
        });
        findViewById(R.id.btn3).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                startActivity(new Intent(LiveVideoChatAppActivity.this, VoovLiveStreamActivity.class));
            }
        });
    }
}
