/*
 * Shows a page that only sets up the ad helper and fills the native ad views, with no buttons
 * wired, so the back key is the only way out. It is opened from LiveVideoChatAppActivity and
 * MogoLiveHotGirlActivity.
 */
package com.velratec.rraandomvideo.advice;

import androidx.appcompat.app.AppCompatActivity;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.ads.AdHelper;

import com.velratec.rraandomvideo.R;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;

public class VoovLiveStreamActivity extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_voovlivestream);
        AdHelper.setUpAds(this);
        // If any of the four ids is absent from activity_voovlivestream, that null is passed on to
        // showNativeAds.
        AdHelper.showNativeAds(this, true, (TemplateView) findViewById(R.id.my_template),
                (RelativeLayout) findViewById(R.id.ad_rl),
                (NativeAdLayout) findViewById(R.id.fb_container),
                (ImageView) findViewById(R.id.bannerimg));
    }
}
