/*
 * Shows one ad-bearing page whose only wired control, backbuttoninfo, opens SelectRoomActivity.
 * Despite its id, that control does not return to the previous screen; the system back key does
 * that by finishing this activity.
 */
package com.velratec.rraandomvideo.advice;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.ads.AdHelper;

import com.velratec.rraandomvideo.R;
import com.velratec.rraandomvideo.random.SelectRoomActivity;
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;

public class MambaLiveStreamActivity extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_mamba_live_stream);
        AdHelper.setUpAds(this);
        // activity_mamba_live_stream must hold these four ids with these view types, as the
        // sibling ad screens require.
        AdHelper.showNativeAds(this, true, (TemplateView) findViewById(R.id.my_template),
                (RelativeLayout) findViewById(R.id.ad_rl),
                (NativeAdLayout) findViewById(R.id.fb_container),
                (ImageView) findViewById(R.id.bannerimg));
        // Starting SelectRoomActivity keeps this screen on the stack beneath it.
        findViewById(R.id.backbuttoninfo).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                startActivity(new Intent(MambaLiveStreamActivity.this, SelectRoomActivity.class));
            }
        });
    }
}
