/*
 * Drives the fake-call screens end to end under Robolectric. Rows are written straight into
 * "dbtable", a list screen is started and one of its rows tapped, and the intent that tap sends is
 * started through AppHost to reach the seconds or schedule screen. Clicking that screen's call
 * button is then checked through the shadow AlarmManager, the alarm's saved broadcast intent and
 * the latest toast. fire hands that broadcast to MyBroadcastReceiver so the ringer intent it
 * starts can be inspected. Rows must be added before a list is started, since tapRow reads the row
 * at the given position from the list's adapter.
 */
package com.velratec.rraandomvideo;

import static com.velratec.rraandomvideo.FakeCallSteps.addRow;
import static com.velratec.rraandomvideo.FakeCallSteps.alarms;
import static com.velratec.rraandomvideo.FakeCallSteps.db;
import static com.velratec.rraandomvideo.FakeCallSteps.fire;
import static com.velratec.rraandomvideo.FakeCallSteps.scheduleFromSecondsScreen;
import static com.velratec.rraandomvideo.FakeCallSteps.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;

import app.fakecall.CallContact;

import com.jesusm.holocircleseekbar.lib.HoloCircleSeekBar;
import com.velratec.rraandomvideo.livecallmodul.ActivityFakeRinger;
import com.velratec.rraandomvideo.livecallmodul.ActivityInstantCall;
import com.velratec.rraandomvideo.livecallmodul.ActivityScheduleCall;
import com.velratec.rraandomvideo.livecallmodul.ActivitySeconds;
import com.velratec.rraandomvideo.livecallmodul.ActivitySet_Schedule;
import com.velratec.rraandomvideo.livecallmodul.Receiver.MyBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Jobs 13-15: a call in N seconds, a scheduled call with its time picker, and the alarm. */
@RunWith(RobolectricTestRunner.class)
public class FakeCallSchedulingTest {

    /** Touches a 200x200 seek bar at (x, y): the angle from 12 o'clock, clockwise, gives 0..100. */
    private static void touch(HoloCircleSeekBar bar, float x, float y) {
        // Lays the bar out as 200x200 so its centre sits at (100, 100); (200, 100) is then due
        // right of the centre, the 3 o'clock position the test expects to read as 25.
        bar.layout(0, 0, 200, 200);
        // Down and up share one timestamp and one point, so the bar gets a tap with no move in
        // between.
        long t = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void secondsScreenSeekBarThenCallSetsAlarmForReceiverAndToasts() throws Exception {
        // With a single row, row 0 in the list is Ann.
        addRow("Ann", "555");
        // The cast holds only if a tap on the instant-call list starts ActivitySeconds.
        ActivitySeconds screen = (ActivitySeconds) AppHost.start(tapRow(ActivityInstantCall.class, 0));
        assertEquals("Ann", screen.nameText.getText().toString());
        assertEquals("555", screen.numberText.getText().toString());

        HoloCircleSeekBar bar = screen.findViewById(R.id.seekBar1);
        touch(bar, 200, 100); // 3 o'clock: value 25
        // The label shows 27 for a bar value of 25, and the alarm delay and the toast below follow
        // the label's 27, not the bar's 25.
        assertEquals("27", screen.secText.getText().toString());
        // Reading the clock on both sides of the click brackets the moment the alarm time is
        // computed, so the trigger must lie 27000 ms after some point in that window.
        long before = System.currentTimeMillis();
        screen.videoCallButton.performClick();
        long after = System.currentTimeMillis();

        ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        assertEquals(AlarmManager.RTC_WAKEUP, alarm.type);
        assertTrue(alarm.triggerAtTime >= before + 27_000 && alarm.triggerAtTime <= after + 27_000);
        // The pending intent's saved intent names the receiver class explicitly, which fire also
        // relies on.
        assertEquals(MyBroadcastReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals("Call set in 27 seconds", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deleteOnSecondsScreenRemovesOnlyRowsMatchingNameAndNumberThenCloses() throws Exception {
        // Rows 0 and 3 are exact duplicates, while rows 1 and 2 share only the number or only the
        // name with them.
        addRow("Ann", "555");
        addRow("Ann", "556");
        addRow("Bob", "555");
        addRow("Ann", "555");
        ActivitySeconds screen = (ActivitySeconds) AppHost.start(tapRow(ActivityInstantCall.class, 0));
        // Deleting from row 0 must remove both Ann/555 rows and keep the two partial matches, so
        // matching uses name and number together.
        screen.deleteButton.performClick();

        List<String> left = new ArrayList<>();
        for (CallContact c : db().getContacts()) {
            left.add(c.name + "/" + c.number);
        }
        // The rows that are left come back in insertion order.
        assertEquals(List.of("Ann/556", "Bob/555"), left);
        assertTrue(screen.isFinishing());
    }

    @Test
    public void scheduleScreenShowsPickedTimeOnItsLabelAndSetsTheCall() throws Exception {
        addRow("Ann", "555");
        addRow("Bob", "777");
        // Bob's call from the seconds screen is still pending when Ann's replaces it.
        scheduleFromSecondsScreen(1);
        // Row 0 of the schedule list is Ann, the first row added.
        ActivitySet_Schedule screen = (ActivitySet_Schedule) AppHost.start(tapRow(ActivityScheduleCall.class, 0));
        assertEquals("Ann", screen.nameText.getText().toString());

        // The time button opens a TimePickerDialog; setting 7:45 and pressing OK writes a
        // date-time string back onto the same button.
        screen.timeButton.performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        picker.updateTime(7, 45);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Calendar shown = Calendar.getInstance();
        // The label is parsed with the default date-time format, so the screen must write it in
        // that format.
        shown.setTime(DateFormat.getDateTimeInstance().parse(screen.timeButton.getText().toString()));
        // The expected text needs the parsed date on today's day of year with hour 7 and minute
        // 45; both are printed unpadded, so 7:45 and not 07:45.
        assertEquals("today 7:45", (shown.get(Calendar.DAY_OF_YEAR) == Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
                ? "today " : "") + shown.get(Calendar.HOUR_OF_DAY) + ":" + shown.get(Calendar.MINUTE));

        long before = System.currentTimeMillis();
        screen.videoCallButton.performClick();
        ScheduledAlarm alarm = alarms().getNextScheduledAlarm();
        // before is read just ahead of the click, so a 2-second delay puts the trigger at least
        // 2000 ms later, and the bound of 3000 leaves room for time spent in the click.
        long delay = alarm.triggerAtTime - before;
        assertTrue("delay from the seconds label, not the picked time", delay >= 2_000 && delay < 3_000);
        assertEquals(MyBroadcastReceiver.class.getName(), shadowOf(alarm.operation).getSavedIntent().getComponent().getClassName());
        assertEquals("Call set in 2 seconds", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        // Firing the one remaining alarm reaches the ringer with Ann's name.
        assertEquals("Ann", fire(alarm).getStringExtra("name"));
    }

    @Test
    public void scheduleFailureReopensScheduleListWithoutAlarm() throws Exception {
        addRow("Ann", "555");
        ActivitySet_Schedule screen = (ActivitySet_Schedule) AppHost.start(tapRow(ActivityScheduleCall.class, 0));
        // A seconds label that is not a number is the failure case.
        screen.secText.setText("soon");
        screen.videoCallButton.performClick();

        // On failure the screen starts the schedule list again and closes instead of scheduling.
        assertEquals(ActivityScheduleCall.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        assertTrue(screen.isFinishing());
        assertNull(alarms().getNextScheduledAlarm());
        // No toast of any kind is shown on this path.
        assertNull(ShadowToast.getLatestToast());
    }

    @Test
    public void alarmBroadcastStartsRingerInNewTaskWithSameExtras() throws Exception {
        addRow("Ann", "555");
        addRow("Bob", "777");
        // Ann's call is still pending when Bob's replaces it.
        scheduleFromSecondsScreen(0);
        // Row 1 is Bob; fire returns the activity intent the receiver starts for the alarm that is
        // left pending.
        Intent ringer = fire(scheduleFromSecondsScreen(1));
        assertEquals(ActivityFakeRinger.class.getName(), ringer.getComponent().getClassName());
        int newClearTask = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        // Masking with both flags checks that each is set while tolerating any other flags.
        assertEquals(newClearTask, ringer.getFlags() & newClearTask);
        assertEquals("Bob", ringer.getStringExtra("name"));
        assertEquals("777", ringer.getStringExtra("number"));
        // addRow builds the video path as "/sdcard/" plus the name plus ".mp4", so Bob gives this
        // value.
        assertEquals("/sdcard/Bob.mp4", ringer.getStringExtra("videoPath"));
        // The position extra is the tapped row index, 1; the default of -1 would show it missing.
        assertEquals(1, ringer.getIntExtra("position", -1));
    }
}
