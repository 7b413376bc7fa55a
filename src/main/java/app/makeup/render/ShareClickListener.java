/*
 * Handles two click actions on a ShareActivity: code 0 shows a short placeholder toast, and any
 * other code opens the activity's preview dialog, passing along the clicked view.
 */
package app.makeup.render;

import android.view.View;
import android.widget.Toast;

import com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.ShareActivity;

public final class ShareClickListener implements View.OnClickListener {
    public final int action;
    public final ShareActivity activity;

    public ShareClickListener(ShareActivity shareActivity, int action) {
        this.action = action;
        this.activity = shareActivity;
    }

    @Override
    public final void onClick(View v) {
        switch (this.action) {
            case 0:
                Toast.makeText(activity, "Coming soon...", Toast.LENGTH_SHORT).show();
                return;
            default:
                activity.showPreviewDialog(v);
        }
    }
}
