/*
 * Handles the result of a Dexter multi-permission request made from StartActivity.
 * MainMenuActivity opens only when every permission is granted, and any other outcome starts
 * nothing. A rationale request is continued immediately, so the system prompt appears again with
 * no explanation shown first.
 */
package app.startup;

import android.content.Intent;

import com.velratec.rraandomvideo.basic.MainMenuActivity;
import com.velratec.rraandomvideo.basic.StartActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class StartPermissionListener implements MultiplePermissionsListener {
    public final StartActivity activity;

    public StartPermissionListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
        activity.startActivity(new Intent(activity, MainMenuActivity.class));
    }
        if (report.isAnyPermissionPermanentlyDenied()) {
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, final PermissionToken token) {
        token.continuePermissionRequest();
    }
}
