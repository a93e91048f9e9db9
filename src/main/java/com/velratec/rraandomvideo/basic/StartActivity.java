/*
 * Start screen whose two buttons run one shared permission check and differ only in the Dexter
 * listener they pass, so that listener alone picks the next screen; Back is sent to an exit screen
 * instead of closing the app.
 */
package com.velratec.rraandomvideo.basic;

import androidx.appcompat.app.AppCompatActivity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import app.startup.SelectRoomPermissionListener;
import app.startup.StartPermissionListener;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;
import com.velratec.rraandomvideo.R;

/**
 * Start screen: each button asks for the camera and storage permissions, and its listener opens
 * the next screen only when all of them are granted.
 */
public class StartActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start);
        findViewById(R.id.btnStart).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // StartActivity.this is needed because plain this here is the anonymous click
                // listener, not the activity.
                askPermissions(new StartPermissionListener(StartActivity.this));
            }
        });
        findViewById(R.id.btnRooms).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                askPermissions(new SelectRoomPermissionListener(StartActivity.this));
            }
        });
    }

    /**
     * Camera, read storage and write storage go in one Dexter request; the outcome reaches only
     * the given listener, so this method never opens a screen itself.
     */
    public void askPermissions(MultiplePermissionsListener listener) {
        Dexter.withContext(this)
                .withPermissions(Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(listener)
                .check();
    }

    @Override
    public void onBackPressed() {
        // The super call is left out, so Back never finishes this screen; it only opens
        // BeforeExitActivity above it.
        startActivity(new Intent(this, BeforeExitActivity.class));
    }
}
