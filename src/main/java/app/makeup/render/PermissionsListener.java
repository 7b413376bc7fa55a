/*
 * Bridges Dexter's multi-permission callbacks back to a StartActivity. When a rationale would be
 * shown, the request is continued at once without any prompt, and the finished report goes to the
 * activity's static handler together with the activity. The action code is stored, but in both
 * methods code 0 and every other code lead to the same call.
 */
package app.makeup.render;

import com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.StartActivity;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

public final class PermissionsListener implements MultiplePermissionsListener {
    public final int action;
    public final StartActivity activity;

    public PermissionsListener(StartActivity startActivity, int action) {
        this.action = action;
        this.activity = startActivity;
    }

    @Override
    public final void onPermissionRationaleShouldBeShown(List list, PermissionToken permissionToken) {
        switch (this.action) {
            case 0:
                // Continuing the token lets Dexter go on with the system request instead of
                // leaving it waiting.
                permissionToken.continuePermissionRequest();
                return;
            default:
                permissionToken.continuePermissionRequest();
        }
    }

    @Override
    public final void onPermissionsChecked(MultiplePermissionsReport multiplePermissionsReport) {
        switch (this.action) {
            case 0:
                StartActivity.handlePermissionReport(this.activity, multiplePermissionsReport);
                return;
            default:
                StartActivity.handlePermissionReport(this.activity, multiplePermissionsReport);
        }
    }
}
