/*
 * Turns a broadcast into the ringing screen: onReceive copies the caller's name, number, photo
 * bytes, position and video path out of the incoming intent and starts ActivityFakeRinger with the
 * same extras under the same keys.
 */
package com.velratec.rraandomvideo.livecallmodul.Receiver;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.fakecall.CallDbHelper;

import com.velratec.rraandomvideo.livecallmodul.ActivityFakeRinger;

public class MyBroadcastReceiver extends BroadcastReceiver {

    @SuppressLint("WrongConstant")
    @Override
    public void onReceive(Context context, Intent intent) {
        String name = intent.getStringExtra(CallDbHelper.columnName);
        String phone = intent.getStringExtra(CallDbHelper.columnNumber);
        byte[] image = intent.getByteArrayExtra("photo");
        int position = intent.getIntExtra("position", 0);
        String videoPath = intent.getStringExtra("videoPath");

        Intent fakeCallIntent = new Intent(context, ActivityFakeRinger.class);
        // A receiver's context has no activity task, so NEW_TASK is needed to start an activity
        // from here; CLEAR_TASK drops whatever that task already held.
        fakeCallIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        fakeCallIntent.putExtra(CallDbHelper.columnName, name);
        fakeCallIntent.putExtra(CallDbHelper.columnNumber, phone);
        fakeCallIntent.putExtra("photo", image);
        fakeCallIntent.putExtra("position", position);
        fakeCallIntent.putExtra("videoPath", videoPath);

        context.startActivity(fakeCallIntent);
    }
}
