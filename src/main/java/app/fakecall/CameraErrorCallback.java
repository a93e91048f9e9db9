package app.fakecall;

import android.hardware.Camera;

import com.velratec.rraandomvideo.livecallmodul.ActivityCamera;

public class CameraErrorCallback implements Camera.ErrorCallback {
    public final ActivityCamera camera;

    public CameraErrorCallback(ActivityCamera camera) {
        this.camera = camera;
    }

    /**
     * On a camera error the held activity releases its camera, so it can be opened again.
     */
    @Override
    public void onError(int errorCode, Camera mCam) {
        this.camera.releaseCamera();
    }
}
