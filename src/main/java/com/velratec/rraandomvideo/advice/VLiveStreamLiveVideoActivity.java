/*
 * Shows an ad-bearing page and wires btn3 to SelectRoomActivity, which ends the chain of screens
 * running from MogoLiveVideoChat through VLiveStream. Back finishes only this activity, so the
 * earlier screens in the chain stay on the stack.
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

public class VLiveStreamLiveVideoActivity extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_vlivestreamlivevideo);
        AdHelper.setUpAds(this);
        AdHelper.showNativeAds(this, true, (TemplateView) findViewById(R.id.my_template),
                (RelativeLayout) findViewById(R.id.ad_rl),
                (NativeAdLayout) findViewById(R.id.fb_container),
                (ImageView) findViewById(R.id.bannerimg));
        // Only btn3 gets a listener. Its id must exist in activity_vlivestreamlivevideo, because a
        // null result from findViewById makes this call throw NullPointerException.
        findViewById(R.id.btn3).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                startActivity(new Intent(VLiveStreamLiveVideoActivity.this, SelectRoomActivity.class));
            }
        });
    }
}
