/*
 * Call-style screen that plays the video named by the videoPath extra in a VideoView, while the
 * front camera preview draws on a SurfaceView placed above it. The camera follows the surface:
 * surfaceCreated opens it and starts the preview, and surfaceDestroyed releases it. The music
 * stream is set to 0 on start and the speaker button toggles it. An 8 s CountDownTimer closes the
 * screen unless the video is prepared first; both preparation and the end button cancel it.
 */
package com.velratec.rraandomvideo.livecallmodul;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import app.fakecall.CameraErrorCallback;

import com.velratec.rraandomvideo.R;

import java.io.IOException;
import java.util.List;

public class ActivityCamera extends Activity implements SurfaceHolder.Callback {
    public int cameraId;
    public Camera camera;
    public SurfaceHolder surfaceHolder;
    public SurfaceView surfaceView;
    /**
     * Holds the display rotation briefly, then the preview orientation in degrees computed by
     * setCameraDisplayOrientation.
     */
    public int rotation;

    public String videoPath;

    public VideoView videoView;

    public MediaController mediaController;
    /**
     * Each one toggles between 0 and 1 on taps of its button.
     */
    public int voiceState = 0, muteState = 0;
    public AudioManager audioManager;

    public CountDownTimer timer;


    @Override
    @SuppressLint("WrongConstant")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView( R.layout.activity_camera);
        Window window = this.getWindow();
        // These flags keep the screen on and let it show over the lock screen.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                | WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
                | WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
                | WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Flag 0 changes the volume without showing the system volume UI.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);

        // Null if the extra is missing. Failures while setting the URI are only logged, and the
        // timer later closes the screen.
        videoPath = getIntent().getStringExtra("videoPath");

        // front camera preview
        cameraId = 1;
        surfaceView = (SurfaceView) findViewById(R.id.surfaceView1);
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        // This buffer type is ignored on newer Android versions, where it is set automatically.
        surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);

        // Puts the preview's surface above the window, so it draws over the VideoView.
        surfaceView.setZOrderOnTop(true);

        videoView = (VideoView) findViewById(R.id.video);
        ImageView endCallBtn = findViewById(R.id.end);
        mediaController = null;
        try {
            videoView.setMediaController(mediaController);
            videoView.setVideoURI(Uri.parse(videoPath));
        } catch (Exception e) {
            Log.e("Error", e.getMessage());
            e.printStackTrace();
        }
        videoView.requestFocus();
        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                // timer is assigned at the end of onCreate and this callback runs only later, so
                // it is set here.
                timer.cancel();
                videoView.start();
            }
        });
        endCallBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                timer.cancel();
                finish();
            }
        });
        final ImageView muteB = findViewById(R.id.mute_btn);
        muteB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (muteState == 0) {
                    muteState = 1;
                    muteB.setImageResource(R.drawable.ic_mike_off);
                } else {
                    muteState = 0;
                    muteB.setImageResource(R.drawable.ic_mike_on);
                }

            }
        });
        final ImageView voiceB = findViewById(R.id.voice_btn);
        voiceB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (voiceState == 0) {
                    voiceState = 1;
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 100, 0);
                    voiceB.setImageResource(R.drawable.speaker_on);
                } else {
                    voiceState = 0;
                    audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);
                    voiceB.setImageResource(R.drawable.speaker_off);
                }
            }
        });



        // If the video is not prepared within 8000 ms, the screen closes. The 1000 ms ticks do
        // nothing.
        timer=   new CountDownTimer(8000, 1000) {

            public void onTick(long millisUntilFinished) {

            }

            public void onFinish() {
                finish();
            }

        }.start();
    }

    /**
     * Clears the callbacks before stopping and releasing the camera, and nulls the field even if
     * one of these steps throws, so it can be called again at any time. With no camera it does
     * nothing.
     */
    public final void releaseCamera() {
        try {
            if (this.camera != null) {
                this.camera.setPreviewCallback(null);
                this.camera.setErrorCallback(null);
                this.camera.stopPreview();
                this.camera.release();
                this.camera = null;
            }
        } catch (Exception re) {
            re.printStackTrace();
            Log.e("error", re.toString());
            this.camera = null;
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    public void surfaceDestroyed(SurfaceHolder holder) {
        // The camera goes back to the system with the surface; surfaceCreated opens it again.
        releaseCamera();
    }

    public void surfaceCreated(SurfaceHolder holder) {
        cameraId = 1;
        // Any camera still held is released first, so at most one is open.
        this.releaseCamera();
        try {
            // Camera.open throws when the camera is busy or not permitted. The field then stays
            // null and no preview starts.
            this.camera = Camera.open(cameraId );

        } catch (Exception e) {
            e.printStackTrace();

        }
        if (this.camera != null) {
            try {
                this.setCameraDisplayOrientation(this.camera);
                this.camera.setErrorCallback(new CameraErrorCallback(this));
                this.camera.setPreviewDisplay(this.surfaceHolder);
                this.camera.startPreview();
            } catch (IOException ex) {
                ex.printStackTrace();
                // A preview that cannot attach to the surface gives the camera back at once.
                this.releaseCamera();
            }
        }
    }

    /**
     * Turns the sensor orientation and the screen rotation into the preview angle. For example, a
     * front camera with sensor orientation 270 on an unrotated screen gives 270, which mirroring
     * turns into (360 - 270) % 360 = 90. A back camera with orientation 90 at screen rotation 90
     * gives (90 - 90 + 360) % 360 = 0.
     */
    public final void setCameraDisplayOrientation(Camera camera) {

        Camera.CameraInfo info = new Camera.CameraInfo();

        Camera.getCameraInfo(this.cameraId, info);
        this.rotation = this.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        // Any rotation value outside the four constants leaves degrees at 0.
        switch (this.rotation) {
            case Surface.ROTATION_0:

                degrees = 0;
                break;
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
        int result;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = info.orientation + degrees;

            this.rotation = result % 360;

            // front camera preview is mirrored
            this.rotation = (360 - this.rotation) % 360;

        } else {
            result = (info.orientation - degrees + 360) % 360;
            this.rotation = result;
        }

        camera.setDisplayOrientation(this.rotation);

        Camera.Parameters parameters = camera.getParameters();
        List<String> focusModes = parameters.getSupportedFocusModes();
        if (focusModes != null) {
            // Continuous focus is set only when the camera supports it; otherwise the camera keeps
            // its default mode.
            if (focusModes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
            }
        }
        // The rotation for captured pictures is set to the same mirrored angle as the display.
        parameters.setRotation(this.rotation);
        camera.setParameters(parameters);
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so Back only stops a playing video. Only the end
        // button and the 8 s fallback finish this screen.
        if (videoView.isPlaying()){
            videoView.pause();
            videoView.stopPlayback();
        }
    }

}
