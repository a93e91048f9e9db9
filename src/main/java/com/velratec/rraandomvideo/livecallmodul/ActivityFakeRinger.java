/*
 * Simulates an incoming call screen. onCreate reads the caller's name, number, video path and list
 * position from the launching intent. It posts an ongoing call notification with id 1001, mutes
 * the alarm and music streams, and starts the default ringtone with a looping vibration. A touch
 * listener on the call button turns a drag of more than 200 pixels into an outcome: a drag to the
 * right starts ActivityCamera with the caller's data, and a drag in any other direction stops the
 * ringing and finishes. onDestroy undoes the notification and audio changes, and it uses the wake
 * lock's held state to tell an answered call from a missed one.
 */
package com.velratec.rraandomvideo.livecallmodul;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.NotificationCompat;

import android.annotation.SuppressLint;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.PowerManager;
import android.os.Vibrator;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.fakecall.CallDbHelper;

import com.velratec.rraandomvideo.R;

@SuppressLint({"NewApi"})
public class ActivityFakeRinger extends AppCompatActivity {
    public AnimationDrawable ballAnimation = null;
    // Passed as the "call" extra to ActivityCamera when a rightward swipe answers the call.
    public boolean callFlag = true;
    public ImageButton callActionButton;
    public TextView durationView;
    public TextView statusView;
    public RelativeLayout mainLayout;
    // Proximity wake lock created in onCreate. Only the answer branch acquires it, so onDestroy
    // reads isHeld() to decide whether the call was missed.
    public PowerManager.WakeLock wakeLock;

    public ImageView ballView;
    public RelativeLayout callActionButtons;

    public ImageButton callAnswerButton;

    public ImageButton callDeclineButton;

    public ImageButton callTextButton;


    public String phoneNumber;
    public ImageView contactPhoto;
    public ImageView ringView;

    public ImageButton endCallButton;


    // savedCallVolume, savedMusicVolume and savedRingerMode are captured in onCreate before any
    // stream is muted, and onDestroy writes them back.
    public int savedCallVolume;

    public AudioManager audioManager;

    public int savedMusicVolume;

    public Resources resources;

    public int savedRingerMode;
    // position and videoPath come from the launching intent and are forwarded unchanged to
    // ActivityCamera.
    public int position;
    public String videoPath;
    public NotificationManager notificationManager;
    public String callerName;
    public Vibrator vibrator;

    // ringtone and vibrator are assigned at the end of onCreate, and stopRinging dereferences
    // both. It therefore relies on onCreate having finished; inside onDestroy, a failure there is
    // caught.
    public Ringtone ringtone;

    public ActivityFakeRinger() {
        new Handler();
    }

    @Override
    public void onBackPressed() {
        finish();
    }

    // Hangs up by routing through onBackPressed. That finishes the activity, so onDestroy clears
    // the notification and restores the audio settings.
    public void onClickEndCall(View view) {
        onBackPressed();
    }

    @Override
    @SuppressLint({"WrongConstant", "InvalidWakeLockTag", "MissingPermission"})
    public void onCreate(Bundle savedInstanceState) {
        // A window feature must be requested before setContentView, which is why this step comes
        // before super.onCreate and the layout.
        getWindow().requestFeature(Window.FEATURE_ACTION_BAR);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fakeringer);
        Window window = getWindow();
        getIntent().getExtras();
        PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        TextView phoneNumberView = (TextView) findViewById(R.id.phoneNumber);
        TextView callerNameView = (TextView) findViewById(R.id.callerName);
        final Animation expandAnim = AnimationUtils.loadAnimation(this, R.anim.ring_expand);
        final Animation shrinkAnim = AnimationUtils.loadAnimation(this, R.anim.ring_shrink);
        contactPhoto = (ImageView) findViewById(R.id.contactPhoto);
        getContentResolver();
        resources = getResources();
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // PROXIMITY_SCREEN_OFF_WAKE_LOCK blanks the screen while the proximity sensor is covered,
        // as happens when the phone is held to the face during the answered call.
        wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK, "Tag");
        // These values are read here, before the alarm and music streams are muted further down,
        // so that onDestroy restores the user's real settings.
        savedRingerMode = audioManager.getRingerMode();
        savedCallVolume = audioManager.getStreamVolume(AudioManager.STREAM_RING);
        savedMusicVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        callActionButtons = (RelativeLayout) findViewById(R.id.callActionButtons);
        callActionButton = (ImageButton) findViewById(R.id.callActionButton);
        callAnswerButton = (ImageButton) findViewById(R.id.callActionAnswer);
        callDeclineButton = (ImageButton) findViewById(R.id.callActionDecline);
        callTextButton = (ImageButton) findViewById(R.id.callActionText);
        endCallButton = (ImageButton) findViewById(R.id.endCall);
        statusView = (TextView) findViewById(R.id.callStatus);
        durationView = (TextView) findViewById(R.id.callDuration);
        mainLayout = (RelativeLayout) findViewById(R.id.main);
        ringView = (ImageView) findViewById(R.id.ring);
        ballView = (ImageView) findViewById(R.id.ball);
        // The ball view's background must be an AnimationDrawable in the layout; otherwise this
        // cast throws.
        ballAnimation = (AnimationDrawable) ballView.getBackground();
        ballAnimation.start();
        Intent intent = getIntent();
        // The name and number extras are keyed by CallDbHelper's column constants, the same keys
        // the contact lists use when they launch the next screen.
        this.callerName = intent.getStringExtra(CallDbHelper.columnName);
        this.phoneNumber = intent.getStringExtra(CallDbHelper.columnNumber);
        callerNameView.setText(this.callerName);
        phoneNumberView.setText(this.phoneNumber);
        getIntent().getIntExtra("imageid", 20);
        getIntent().getStringExtra("path");
        videoPath = getIntent().getStringExtra("videoPath");
        // If the "position" extra is missing it defaults to 0, and videoPath is then null.
        position = getIntent().getIntExtra("position", 0);

        // Dismiss the keyguard, show over the lock screen and turn the screen on
        window.addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        window.addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        window.addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        // Because the lock is not reference-counted, one release() undoes any number of acquire()
        // calls. This matters because every move event past the answer threshold acquires again.
        wakeLock.setReferenceCounted(false);
        builder.setSmallIcon(R.drawable.ic_call);
        builder.setOngoing(true);
        builder.setContentTitle(this.callerName);
        builder.setColor(Color.rgb(4, 137, 209));
        builder.setContentText(resources.getString(R.string.incoming_call));
        // 1001 is the ongoing incoming-call notification, and onDestroy cancels it by the same id.
        this.notificationManager.notify(1001, builder.build());
        // Alarm and music stay muted while ringing; onDestroy unmutes them and restores the music
        // volume.
        this.audioManager.setStreamMute(AudioManager.STREAM_ALARM, true);
        this.audioManager.setStreamMute(AudioManager.STREAM_MUSIC, true);
        // On touch-down, records the start point and swaps the single action button for the
        // answer, decline and text buttons. Each move is compared against a 200-pixel threshold.
        // Touch-up or cancel reverts the buttons and shrinks the ring.
        this.callActionButton.setOnTouchListener(new View.OnTouchListener() {
            // getX and getY are relative to the action button, so these hold positions in the
            // button's own coordinates.
            public float downX = 0.0F;
            public float downY = 0.0F;
            public float moveX = 0.0F;
            public float moveY = 0.0F;

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                int i = event.getAction();
                if (i == MotionEvent.ACTION_DOWN) {
                    this.downX = event.getX();
                    this.downY = event.getY();
                    ActivityFakeRinger.this.ringView.startAnimation(expandAnim);
                    ActivityFakeRinger.this.ballAnimation.stop();
                    ActivityFakeRinger.this.callAnswerButton.setVisibility(View.VISIBLE);
                    ActivityFakeRinger.this.callDeclineButton.setVisibility(View.VISIBLE);
                    ActivityFakeRinger.this.callTextButton.setVisibility(View.VISIBLE);
                    ActivityFakeRinger.this.callActionButton.setVisibility(View.INVISIBLE);
                } else if (i == MotionEvent.ACTION_MOVE) {
                    this.moveX = event.getX();
                    this.moveY = event.getY();
                    // Swiping right answers the call; swiping left, up or down declines it
                    if (this.moveX - 200.0F > this.downX) {
                        // Example: a touch-down at x=50 and a move to x=260 give 260−200=60, which
                        // is greater than 50, so the call is answered. Removing the ringing
                        // widgets leaves only the end-call button visible.
                        ActivityFakeRinger.this.callActionButtons.removeView(ActivityFakeRinger.this.callActionButton);
                        ActivityFakeRinger.this.callActionButtons.removeView(ActivityFakeRinger.this.ringView);
                        ActivityFakeRinger.this.callActionButtons.removeView(ActivityFakeRinger.this.callAnswerButton);
                        ActivityFakeRinger.this.callActionButtons.removeView(ActivityFakeRinger.this.callDeclineButton);
                        ActivityFakeRinger.this.callActionButtons.removeView(ActivityFakeRinger.this.callTextButton);
                        ActivityFakeRinger.this.statusView.setText("");
                        ActivityFakeRinger.this.stopRinging();
                        ActivityFakeRinger.this.endCallButton.setVisibility(View.VISIBLE);
                        // Holding the lock marks the call as answered, so onDestroy skips the
                        // missed-call notification.
                        ActivityFakeRinger.this.wakeLock.acquire();

                        Intent callIntent = getIntent();
                        String name = callIntent.getStringExtra(CallDbHelper.columnName);
                        String number = callIntent.getStringExtra(CallDbHelper.columnNumber);

                        Intent cameraIntent = new Intent(ActivityFakeRinger.this, ActivityCamera.class);
                        // NEW_TASK together with CLEAR_TASK starts the camera screen in a freshly
                        // cleared task rather than stacking it on top of this ringer.
                        cameraIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        cameraIntent.putExtra("name", name);
                        cameraIntent.putExtra("number", number);
                        cameraIntent.putExtra("call", callFlag);
                        cameraIntent.putExtra("position", position);
                        cameraIntent.putExtra("videoPath", videoPath);
                        startActivity(cameraIntent);
                    } else {
                        // A leftward drag of more than 200 pixels declines, as does an upward or
                        // downward one below.
                        if (this.moveX + 200.0F < this.downX) {
                            ActivityFakeRinger.this.stopRinging();
                            ActivityFakeRinger.this.onBackPressed();
                        } else {
                            if (this.moveY + 200.0F < this.downY) {
                                ActivityFakeRinger.this.stopRinging();
                                ActivityFakeRinger.this.onBackPressed();
                            } else {
                                // Example: with a touch-down at y=300, a move to y=450 stays
                                // within 200 pixels both ways, so nothing triggers and false is
                                // returned. A move to y=520 gives 320, which is greater than 300,
                                // so the call is declined.
                                if (this.moveY - 200.0F <= this.downY) {
                                    return false;
                                }
                                ActivityFakeRinger.this.stopRinging();
                                ActivityFakeRinger.this.onBackPressed();
                            }
                        }
                    }
                } else if (i == MotionEvent.ACTION_UP || i == MotionEvent.ACTION_CANCEL) {
                    ActivityFakeRinger.this.callAnswerButton.setVisibility(View.INVISIBLE);
                    ActivityFakeRinger.this.callDeclineButton.setVisibility(View.INVISIBLE);
                    ActivityFakeRinger.this.callTextButton.setVisibility(View.INVISIBLE);
                    ActivityFakeRinger.this.ringView.startAnimation(shrinkAnim);
                    ActivityFakeRinger.this.ballAnimation.stop();
                    ActivityFakeRinger.this.callActionButton.setVisibility(View.VISIBLE);
                }
                // Returning false leaves the event to the button's own touch handling after this
                // listener.
                return false;
            }
        });
        this.statusView.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.call_status_pulse));
        ringtone = RingtoneManager.getRingtone(getApplicationContext(), RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE));
        vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);

        ringtone.play();

        // The pattern alternates 1000 ms of silence and buzzing. Repeat index 0 loops it from the
        // start until stopRinging cancels it.
        vibrator.vibrate(new long[]{1000, 1000, 1000, 1000, 1000}, 0);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        try {
            // Cancels the ongoing incoming-call notification first. A missed call then replaces it
            // with notification 1002.
            notificationManager.cancel(1001);

            // The missed-call notification is posted unless the call was answered, which is when
            // the wake lock is held.
            if (!wakeLock.isHeld()) {
                showMissedCallNotification();
            }

            wakeLock.release();
            // Puts back the ringer mode and ring volume saved in onCreate.
            audioManager.setRingerMode(savedRingerMode);
            audioManager.setStreamVolume(AudioManager.STREAM_RING, savedCallVolume, 0);
            stopRinging();

            audioManager.setStreamMute(AudioManager.STREAM_ALARM, false);
            audioManager.setStreamMute(AudioManager.STREAM_MUSIC, false);
            audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedMusicVolume, 0);


        } catch (Exception e) {
            // A failing step stops the remaining cleanup; the exception is printed and not
            // rethrown.
            e.printStackTrace();
        }
    }

    @SuppressLint("WrongConstant")
    public final void showMissedCallNotification() {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(android.R.drawable.stat_notify_missed_call);
        builder.setContentTitle(this.callerName);
        builder.setContentText(resources.getString(R.string.missed_call));
        builder.setColor(Color.rgb(4, 137, 209));
        builder.setAutoCancel(true);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setType("vnd.android.cursor.dir/calls");
        builder.setContentIntent(PendingIntent.getActivity(this, 0, i, PendingIntent.FLAG_CANCEL_CURRENT));
        i.setType("vnd.android.cursor.dir/calls");
        this.notificationManager.notify(1002, builder.build());
    }

    @SuppressLint("MissingPermission")
    public void stopRinging() {
        vibrator.cancel();

        ringtone.stop();
    }

}
