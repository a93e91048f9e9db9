/*
 * Handles the result of a Dexter multi-permission request made from StartActivity. Only when every
 * permission is granted does it open SelectRoomActivity. A partial or denied result starts nothing
 * and leaves the user on the current screen. When Dexter asks for a rationale, the request
 * continues at once without showing anything to the user.
 */
package app.startup;

import android.content.Intent;

import com.velratec.rraandomvideo.basic.StartActivity;
import com.velratec.rraandomvideo.random.SelectRoomActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public class SelectRoomPermissionListener implements MultiplePermissionsListener {
    public final StartActivity activity;

    public SelectRoomPermissionListener(StartActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionsChecked(MultiplePermissionsReport report) {
        if (report.areAllPermissionsGranted()) {
        activity.startActivity(new Intent(activity, SelectRoomActivity.class));
    }
        if (report.isAnyPermissionPermanentlyDenied()) {
        }
    }

    @Override
    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> permissions, final PermissionToken token) {
        token.continuePermissionRequest();
    }
}
