package app.fakecall;

import android.hardware.Camera;

import com.velratec.rraandomvideo.livecallmodul.ActivityCamera;

public class CameraErrorCallback implements Camera.ErrorCallback {
    public final ActivityCamera camera;

    public CameraErrorCallback(ActivityCamera camera) {
        this.camera = camera;
    }

    /**
     * Camera errors are ignored; the held activity is not used here.
     */
    @Override
    public void onError(int errorCode, Camera mCam) {
    }
}
