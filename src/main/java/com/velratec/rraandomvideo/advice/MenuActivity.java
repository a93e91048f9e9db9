/*
 * Acts as a hub screen. It inflates the menu layout without setting up any ads and wires six
 * clickable views to four advice screens. Each tap pushes the chosen screen on top of the menu,
 * and back from there returns here.
 */
package com.velratec.rraandomvideo.advice;

import androidx.appcompat.app.AppCompatActivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.velratec.rraandomvideo.R;

public class MenuActivity extends AppCompatActivity {
    @Override
    public void onBackPressed() {
        finish();
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_menu);
        AnimationUtils.loadAnimation(this, R.anim.blink_animation);
        // btn2 and btn3 are the menu's routes to the Mamba and Mogo screens; the Mogo screen can
        // also be reached from LiveVideoChatAppActivity.
        findViewById(R.id.btn1).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                startActivity(new Intent(MenuActivity.this, LiveVideoChatAppActivity.class));
            }
        });
        findViewById(R.id.btn2).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                startActivity(new Intent(MenuActivity.this, MambaLiveStreamActivity.class));
            }
        });
        findViewById(R.id.btn3).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                startActivity(new Intent(MenuActivity.this, MogoLiveVideoChatActivity.class));
            }
        });
        findViewById(R.id.btn4).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                startActivity(new Intent(MenuActivity.this, LiveChatDownloadActivity.class));
            }
        });
        // The two text labels are extra tap targets that repeat btn4 and btn1. If routing changes,
        // keep their targets in step with those buttons.
        findViewById(R.id.txtjoinLive).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                startActivity(new Intent(MenuActivity.this, LiveChatDownloadActivity.class));
            }
        });
        findViewById(R.id.txtjoinVideo).setOnClickListener(new View.OnClickListener() {
            public final void onClick(View view) {
                startActivity(new Intent(MenuActivity.this, LiveVideoChatAppActivity.class));
            }
        });
    }
}
