package com.velratec.rraandomvideo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.content.ContentValues;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import app.fakecall.CallDbHelper;

import com.velratec.rraandomvideo.livecallmodul.ActivityInstantCall;
import com.velratec.rraandomvideo.livecallmodul.Receiver.MyBroadcastReceiver;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;

/** Steps the fake-call tests share: rows in "dbtable" and the app's way from list to ringer. */
final class FakeCallSteps {
    private FakeCallSteps() {}

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    static CallDbHelper db() {
        return new CallDbHelper(app());
    }

    static void addRow(String name, String number) {
        ContentValues v = new ContentValues();
        v.put("_name", name);
        v.put("_number", number);
        v.put("_image", "/sdcard/" + name + ".jpg");
        v.put("_video", "/sdcard/" + name + ".mp4");
        db().getWritableDatabase().insert("dbtable", null, v);
    }

    /** Starts a contact list screen, taps row {@code position} and returns the intent it sends. */
    static Intent tapRow(Class<? extends Activity> list, int position) throws Exception {
        Activity screen = AppHost.start(new Intent(app(), list));
        ListView listView = screen.findViewById(R.id.listView1);
        listView.performItemClick(listView.getAdapter().getView(position, null, listView), position, position);
        return shadowOf(screen).getNextStartedActivity();
    }

    /** Call list row → ActivitySeconds → call button; returns the alarm this schedules. */
    static ScheduledAlarm scheduleFromSecondsScreen(int row) throws Exception {
        AppHost.start(tapRow(ActivityInstantCall.class, row)).findViewById(R.id.videoCall).performClick();
        return alarms().getNextScheduledAlarm();
    }

    static ShadowAlarmManager alarms() {
        return shadowOf(app().getSystemService(AlarmManager.class));
    }

    /** Delivers the alarm's broadcast to MyBroadcastReceiver and returns the activity intent it starts. */
    static Intent fire(ScheduledAlarm alarm) {
        Intent broadcast = shadowOf(alarm.operation).getSavedIntent();
        assertEquals(MyBroadcastReceiver.class.getName(), broadcast.getComponent().getClassName());
        new MyBroadcastReceiver().onReceive(app(), broadcast);
        return shadowOf(app()).getNextStartedActivity();
    }

    /** A finger down on the view, one move by (dx, dy), then up. */
    static void swipe(View view, float dx, float dy) {
        long t = SystemClock.uptimeMillis();
        float x = 100, y = 100;
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x + dx, y + dy, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
    }
}
