/*
 * Robolectric checks of the ringing screen and the answered call: setup schedules a call for one
 * stored contact and keeps the fired intent, each test opens a ringer or camera screen, drives
 * swipes, clicks, lifecycle and surface callbacks by hand, and reads back the shared audio,
 * vibrator, notification and media state.
 */
package com.velratec.rraandomvideo;

import static com.velratec.rraandomvideo.FakeCallSteps.addRow;
import static com.velratec.rraandomvideo.FakeCallSteps.app;
import static com.velratec.rraandomvideo.FakeCallSteps.fire;
import static com.velratec.rraandomvideo.FakeCallSteps.scheduleFromSecondsScreen;
import static com.velratec.rraandomvideo.FakeCallSteps.swipe;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.os.Looper;
import android.os.Vibrator;
import android.widget.ImageView;
import android.widget.TextView;

import com.velratec.rraandomvideo.livecallmodul.ActivityCamera;
import com.velratec.rraandomvideo.livecallmodul.ActivityFakeRinger;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowVibrator;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;

/** Jobs 16-17: the ringing screen the alarm opens and the answered call. */
@RunWith(RobolectricTestRunner.class)
public class FakeCallRingerTest {
    /**
     * Shared audio state: setup raises ring and music volumes, and tests check that the screens
     * mute, change and restore them.
     */
    private final AudioManager audio = app().getSystemService(AudioManager.class);
    /**
     * Shadow of the system vibrator, read for whether vibration runs and with which repeat index.
     */
    private final ShadowVibrator vibrator = shadowOf(app().getSystemService(Vibrator.class));
    /**
     * Intent that fire returns in setup; opening a ringer from it needs no real alarm.
     */
    private Intent ringerIntent;

    /**
     * A phone whose default ringtone can be played and whose ring volume is up. Robolectric's media
     * player knows no media by default, so RingtoneManager.getRingtone would return null, and the
     * ringer calls play() on it unchecked.
     */
    @Before
    public void phoneWithRingtoneAndACallDue() throws Exception {
        // The default ringtone is registered as 3000 ms long with a 0 ms preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        // Ring 5 and music 7 are the values the closing test expects back after it changes them.
        audio.setStreamVolume(AudioManager.STREAM_RING, 5, 0);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 7, 0);
        addRow("Ann", "555");
        ringerIntent = fire(scheduleFromSecondsScreen(0));
    }

    /**
     * Each call builds a new ringer from the same intent, so loops get a fresh screen per case.
     */
    private ActivityFakeRinger ringer() throws Exception {
        return (ActivityFakeRinger) AppHost.start(ringerIntent);
    }

    /**
     * Reads the resource id the drawable was loaded from, so an icon can be compared with an
     * R.drawable id.
     */
    private static int iconOf(ImageView view) {
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void ringerShowsCallerRingsNotifiesAndRightSwipeAnswersIntoCamera() throws Exception {
        ActivityFakeRinger ringer = ringer();
        assertEquals("Ann", ((TextView) ringer.findViewById(R.id.callerName)).getText().toString());
        assertEquals("555", ((TextView) ringer.findViewById(R.id.phoneNumber)).getText().toString());
        assertTrue(ringer.ringtone.isPlaying());
        assertTrue(vibrator.isVibrating());
        // A repeat index of 0 makes the pattern loop from its start, so the vibration runs until
        // it is cancelled.
        assertEquals(0, vibrator.getRepeat());
        // Notification 1001 is the incoming call; the ongoing flag checked below keeps it from
        // being swiped away.
        Notification incoming = shadowOf(ringer.getSystemService(NotificationManager.class)).getNotification(1001);
        assertEquals("Ann", incoming.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Incoming call", incoming.extras.getString(Notification.EXTRA_TEXT));
        assertTrue((incoming.flags & Notification.FLAG_ONGOING_EVENT) != 0);

        // A 250 px right swipe answers: the camera screen gets the contact's video, name and
        // number, and ringing and vibration stop.
        swipe(ringer.callActionButton, 250, 0);
        Intent camera = shadowOf(ringer).getNextStartedActivity();
        assertEquals(ActivityCamera.class.getName(), camera.getComponent().getClassName());
        assertEquals("/sdcard/Ann.mp4", camera.getStringExtra("videoPath"));
        assertEquals("Ann", camera.getStringExtra("name"));
        assertEquals("555", camera.getStringExtra("number"));
        assertFalse(ringer.ringtone.isPlaying());
        assertFalse(vibrator.isVibrating());
    }

    @Test
    public void leftUpOrDownSwipeDeclinesAndAMoveOf200PxOrLessDoesNothing() throws Exception {
        // Moves in px, paired with declines by index: past 200 px left, up or down declines, while
        // exactly 200 px, even right with up or left with down, does nothing, so the limit is
        // strictly greater than 200.
        float[][] moves = {{-201, 0}, {0, -201}, {0, 201}, {200, -200}, {-200, 200}};
        boolean[] declines = {true, true, true, false, false};
        for (int i = 0; i < moves.length; i++) {
            ActivityFakeRinger ringer = ringer();
            swipe(ringer.callActionButton, moves[i][0], moves[i][1]);
            String move = "move " + moves[i][0] + "," + moves[i][1];
            assertEquals(move, declines[i], ringer.isFinishing());
            // Declining also stops vibration, while an ignored move leaves it running; no case may
            // start a screen.
            assertEquals(move, !declines[i], vibrator.isVibrating());
            assertNull(move, shadowOf(ringer).getNextStartedActivity());
        }
    }

    @Test
    public void closingRingerSwapsIncomingForMissedNotificationAndRestoresAudio() throws Exception {
        // The controller is kept so the lifecycle can be driven to destroy by hand.
        ActivityController<ActivityFakeRinger> controller = Robolectric.buildActivity(ActivityFakeRinger.class, ringerIntent).setup();
        assertTrue(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        // Volumes are changed while ringing; after destroy music is back at 7 and ring at 5, so
        // closing restores the values from before ringing, not the current ones.
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 2, 0);
        audio.setStreamVolume(AudioManager.STREAM_RING, 1, 0);
        controller.pause().stop().destroy();

        NotificationManager notifications = app().getSystemService(NotificationManager.class);
        // Destroy cancels incoming 1001 and posts missed 1002 for the same caller.
        assertNull(shadowOf(notifications).getNotification(1001));
        Notification missed = shadowOf(notifications).getNotification(1002);
        assertEquals("Ann", missed.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Missed call", missed.extras.getString(Notification.EXTRA_TEXT));
        assertFalse(audio.isStreamMute(AudioManager.STREAM_MUSIC));
        assertEquals(7, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertEquals(5, audio.getStreamVolume(AudioManager.STREAM_RING));
        assertFalse(vibrator.isVibrating());
    }

    @Test
    public void answeredCallPlaysContactsVideoOncePreparedAndKeepsPlayingPastTheTimeout() throws Exception {
        ActivityFakeRinger ringer = ringer();
        swipe(ringer.callActionButton, 250, 0);
        ActivityCamera camera = (ActivityCamera) AppHost.start(shadowOf(ringer).getNextStartedActivity());
        ShadowVideoView video = shadowOf(camera.videoView);
        assertEquals("/sdcard/Ann.mp4", video.getVideoURIString());
        // The camera screen starts with music volume 0 and holds the video until it is prepared.
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        assertFalse(camera.videoView.isPlaying());

        video.getOnPreparedListener().onPrepared(null);
        assertTrue(camera.videoView.isPlaying());
        // Idling 9 s moves the clock past the screen's 8 s timer.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertTrue("the 8 s fallback was cancelled", camera.videoView.isPlaying());
    }

    @Test
    public void answeredCallPreviewsTheFrontCameraAndReleasesItWithTheSurface() throws Exception {
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        // Camera id 1 is registered as front facing so the screen finds a front camera to open.
        ShadowCamera.addCameraInfo(1, front);
        ActivityCamera camera = (ActivityCamera) AppHost.start(new Intent(app(), ActivityCamera.class).putExtra("videoPath", "/sdcard/Ann.mp4"));
        // The surface callbacks are called by hand with the screen's own holder: creation opens
        // the camera and starts preview, destruction releases it.
        camera.surfaceCreated(camera.surfaceHolder);
        Camera opened = camera.camera;
        assertTrue(shadowOf(opened).isPreviewing());

        camera.surfaceDestroyed(camera.surfaceHolder);
        assertTrue(shadowOf(opened).isReleased());
    }

    @Test
    public void cameraMuteAndSpeakerToggleIconsSpeakerSetsMusicVolumeAndEndCloses() throws Exception {
        ActivityCamera camera = (ActivityCamera) AppHost.start(new Intent(app(), ActivityCamera.class).putExtra("videoPath", "/sdcard/Ann.mp4"));
        ImageView mute = camera.findViewById(R.id.mute_btn);
        ImageView speaker = camera.findViewById(R.id.voice_btn);
        int max = audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC); // 100 is clamped to the stream's max

        // Each control is pressed twice to check both directions of its toggle.
        mute.performClick();
        assertEquals(R.drawable.ic_mike_off, iconOf(mute));
        mute.performClick();
        assertEquals(R.drawable.ic_mike_on, iconOf(mute));

        speaker.performClick();
        assertEquals(R.drawable.speaker_on, iconOf(speaker));
        assertEquals(Math.min(100, max), audio.getStreamVolume(AudioManager.STREAM_MUSIC));
        speaker.performClick();
        assertEquals(R.drawable.speaker_off, iconOf(speaker));
        // Speaker off drops music volume to 0, not back to its earlier value.
        assertEquals(0, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        camera.findViewById(R.id.end).performClick();
        // End only finishes the camera screen; no next activity is checked.
        assertTrue(camera.isFinishing());
    }
}
