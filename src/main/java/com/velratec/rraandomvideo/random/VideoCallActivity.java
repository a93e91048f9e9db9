/*
 * Plays a video picked from SelectedData.selectedNumbers behind a front camera preview. onCreate
 * mutes the music stream, shuffles that list, takes one entry as the video URI and shows a
 * connecting dialog; a ten-second CountDownTimer closes the screen with a Try Again toast unless
 * the video prepares first. CameraSurfaceCallback opens the front camera when the surface exists,
 * starts and orients the preview on each surface change, and releases it when the surface goes.
 * The end button, clip completion and the error listener, through onBackPressed, finish the
 * activity.
 */
package com.velratec.rraandomvideo.random;

import androidx.appcompat.app.AppCompatActivity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Gravity;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.core.content.ContextCompat;

import app.ixlevik.dialog.IxlevikDialog;
import app.shared.SelectedData;

import com.velratec.rraandomvideo.R;

import java.util.Collections;
import java.util.Random;

public class VideoCallActivity extends AppCompatActivity {
    /**
     * nextInt(maxIndex) yields 0 to 98, so with minIndex 0 the picked index ranges over 0..98 and
     * selectedNumbers must hold at least 99 entries.
     */
    public int maxIndex = 99, minIndex = 0;

    public Camera camera;
    public boolean previewRunning;
    public SurfaceView surfaceView;
    public ImageView endButton;
    public SurfaceHolder surfaceHolder;
    public VideoView videoView;
    public int cameraId = 0;
    public MediaController mediaController;
    public String videoPath;
    /**
     * Each toggles between 0 and 1; only speakerState also changes the stream volume.
     */
    public int muteState = 0, speakerState = 0;

    public AudioManager audioManager;


    @Override
    public void onBackPressed() {

        // The timer is cancelled first so its onFinish cannot fire after the screen has already
        // closed.
        try {
            countDownTimer.cancel();
            finish();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Playback is stopped here only when the video is already playing; before preparation this
        // step does nothing.
        try {
            if (videoView.isPlaying()) {
                videoView.pause();
                videoView.stopPlayback();
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_camera);

        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // The music stream, which VideoView plays through, starts at volume 0; the speaker button
        // raises it.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);

        // Shuffling reorders the shared list itself, so every reader of SelectedData sees the new
        // order.
        Collections.shuffle(SelectedData.selectedNumbers);
        Log.e("JAYU", "" + SelectedData.selectedNumbers.size());

        surfaceView = findViewById(R.id.surfaceView1);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(new CameraSurfaceCallback());
        // Push buffers are the surface type older devices need for camera preview.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        // Draws the camera surface above the window, including the VideoView beneath it.
        surfaceView.setZOrderOnTop(true);
        videoView = (VideoView) findViewById(R.id.video);
        endButton = (ImageView) findViewById(R.id.end);
        IxlevikDialog.Builder builder = new IxlevikDialog.Builder(this);
        builder.spinnerColor = ContextCompat.getColor(builder.context, R.color.yellow);
        builder.messageColor = ContextCompat.getColor(builder.context, R.color.white);
        builder.messageColorSet = true;
        builder.titleColor = ContextCompat.getColor(builder.context, R.color.white);
        builder.titleColorSet = true;
        builder.title = "Please Wait";
        builder.message = "Connecting Call";
        builder.cancelable = false;
        builder.spinnerFlag = false;
        builder.spinnerDuration = 120;
        builder.messageGravity = Gravity.END;
        final IxlevikDialog dialog = new IxlevikDialog(builder);
        dialog.show();
        // A null controller means the video plays with no on-screen playback controls.
        this.mediaController = null;
        // The end button stays hidden until the video is prepared.
        endButton.setVisibility(View.GONE);
        Random random = new Random();
        int randomNumber = minIndex + random.nextInt(maxIndex);
        Log.e("JAYU", "" + randomNumber);
        new Random().nextInt(5001);
        // Because the list was shuffled just before, the same index lands on a different entry
        // from run to run.
        videoPath = SelectedData.selectedNumbers.get(randomNumber);
        videoView.setVideoURI(Uri.parse(videoPath));
        videoView.setMediaController(this.mediaController);
        videoView.requestFocus();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Preparation inside ten seconds wins the race: the dialog closes and the timer is
                // cancelled so it cannot end the call.
                dialog.dismiss();
                countDownTimer.cancel();
                endButton.setVisibility(View.VISIBLE);
                videoView.start();
            }
        });
        // Errors close the connecting dialog and go through the back handling, which cancels the
        // timer and finishes. Returning false lets VideoView apply its own error handling as well.
        videoView.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                countDownTimer.cancel();
                dialog.dismiss();
                onBackPressed();
                return false;
            }
        });
        // The activity closes as soon as the clip ends.
        videoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                finish();
            }
        });
        endButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        final ImageView muteBtn = (ImageView) findViewById(R.id.mute_btn);
        muteBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mute only flips muteState and swaps the icon; it does not touch audioManager.
                if (muteState == 0) {
                    muteState = 1;
                    muteBtn.setImageResource(R.drawable.ic_mike_off);
                } else {
                    muteState = 0;
                    muteBtn.setImageResource(R.drawable.ic_mike_on);


                }
            }
        });

        final ImageView speakerBtn = (ImageView) findViewById(R.id.voice_btn);
        speakerBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (speakerState == 0) {
                    speakerState = 1;
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 100, 0);
                    speakerBtn.setImageResource(R.drawable.speaker_on);

                } else {
                    speakerState = 0;
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                    speakerBtn.setImageResource(R.drawable.speaker_off);

                }
            }
        });

        // Ten seconds total with one-second ticks that do nothing; if onPrepared has not cancelled
        // it, onFinish closes the screen and shows Try Again.
        countDownTimer = new CountDownTimer(10000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                // onBackPressed cancels this already-finished timer and finishes the activity
                // before the dialog is dismissed.
                onBackPressed();
                dialog.dismiss();
                Toast.makeText(VideoCallActivity.this, "Try Again", Toast.LENGTH_SHORT).show();
            }
        }.start();
    }

    /**
     * Assigned at the end of onCreate; the listeners that cancel it run only after onCreate
     * returns, so it is set by then.
     */
    public CountDownTimer countDownTimer;

    public final class CameraSurfaceCallback implements SurfaceHolder.Callback {
        @Override
        public void surfaceCreated(SurfaceHolder surfaceHolder) {
            Camera frontCamera = null;
            Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
            int numberOfCameras = Camera.getNumberOfCameras();
            // Open the first front-facing camera and remember its id
            for (int i = 0; i < numberOfCameras; i++) {
                Camera.getCameraInfo(i, cameraInfo);
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    frontCamera = Camera.open(i);
                    cameraId = i;
                    break;
                }
            }
            // Without a front camera, camera stays null and no preview is shown.
            camera = frontCamera;
            if (camera != null) {
                VideoCallActivity.this.camera.getParameters().getSupportedFocusModes().contains("auto");
            }
        }

        @Override
        public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {
            int displayOrientation;
            // A running preview is stopped before it is pointed at the changed surface.
            if (previewRunning) {
                camera.stopPreview();
                previewRunning = false;
            }
            try {
                // With no front camera, camera is null here; the exception is caught below and
                // previewRunning stays false.
                camera.setPreviewDisplay(surfaceHolder);
                camera.startPreview();
                previewRunning = true;
                VideoCallActivity activity = VideoCallActivity.this;
                int id = cameraId;
                Camera camera = activity.camera;
                Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                Camera.getCameraInfo(id, cameraInfo);
                // Match the preview orientation to the current display rotation
                int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
                // degrees is the display rotation turned into 0, 90, 180 or 270.
                int degrees = 0;
                if (rotation != Surface.ROTATION_0) {
                    switch (rotation) {
                        case Surface.ROTATION_90:
                            degrees = 90;
                            break;
                        case Surface.ROTATION_180:
                            degrees = 180;
                            break;
                        case Surface.ROTATION_270:
                            degrees = 270;
                            break;
                    }
                }
                // Front previews are mirrored, so the sum is turned back: orientation 270 at
                // rotation 0 gives 270, then (360 - 270) % 360 = 90.
                if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
                    displayOrientation = (cameraInfo.orientation + degrees) % 360;
                    displayOrientation = (360 - displayOrientation) % 360;
                } else {
                    // Back camera: orientation 90 at rotation 270 gives (90 - 270 + 360) % 360 =
                    // 180.
                    displayOrientation = ((cameraInfo.orientation - degrees) + 360) % 360;
                }
                camera.setDisplayOrientation(displayOrientation);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
            // Releases the camera so it can be opened again; a later surfaceCreated opens it anew.
            if (camera != null) {
                camera.stopPreview();
                camera.release();
            }
            camera = null;
            // Reset so the next surfaceChanged does not call stopPreview on a camera that was
            // released.
            previewRunning = false;
        }
    }
}
