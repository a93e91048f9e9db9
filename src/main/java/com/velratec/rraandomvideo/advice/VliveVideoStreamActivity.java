/*
 * Shows an ad-bearing page with two buttons that branch to MogoLiveVideoChatActivity and
 * VLiveStreamLiveVideoActivity. Both paths can end at SelectRoomActivity; the first gets there by
 * passing through the second.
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
import com.facebook.ads.NativeAdLayout;
import com.google.android.ads.nativetemplates.TemplateView;

public class VliveVideoStreamActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_vlivevideostreamactivity);
        // setUpAds is called before showNativeAds, the same order as on the other ad screens.
        AdHelper.setUpAds(this);
        // Views are cast to the types showNativeAds takes, and each id must resolve in
        // activity_vlivevideostreamactivity.
        AdHelper.showNativeAds(this, true, (TemplateView) findViewById(R.id.my_template),
                (RelativeLayout) findViewById(R.id.ad_rl),
                (NativeAdLayout) findViewById(R.id.fb_container),
                (ImageView) findViewById(R.id.bannerimg));
        // btn1 reaches VLiveStreamLiveVideoActivity only indirectly, through the btn2 of the Mogo
        // screen it opens, while btn2 goes there directly.
        findViewById(R.id.btn1).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                startActivity(new Intent(VliveVideoStreamActivity.this, MogoLiveVideoChatActivity.class));
            }
        });
        findViewById(R.id.btn2).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                startActivity(new Intent(VliveVideoStreamActivity.this, VLiveStreamLiveVideoActivity.class));
            }
        });
    }
}
