/*
 * Shows a plain page without ads and wires two buttons: btn1 opens MogoLiveVideoChatActivity and
 * btn3 opens VoovLiveStreamActivity.
 */
package com.velratec.rraandomvideo.advice;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.velratec.rraandomvideo.R;

public class MogoLiveHotGirlActivity extends AppCompatActivity {

    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_mogo_live_hot_girl);
        // Each listener starts its target on top of this screen. The back key there finishes the
        // target and comes back here.
        findViewById(R.id.btn1).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                startActivity(new Intent(MogoLiveHotGirlActivity.this, MogoLiveVideoChatActivity.class));
            }
        });
        findViewById(R.id.btn3).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                startActivity(new Intent(MogoLiveHotGirlActivity.this, VoovLiveStreamActivity.class));
            }
        });
    }
}
