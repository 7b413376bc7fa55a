/*
 * Handles clicks from an option dialog plus one forwarding case. Codes 0 to 2 dismiss the dialog
 * first, then request permissions, start a camera capture with request code 123, or start the
 * gallery picker with request code 456, so the activity's result handling has to check for those
 * same codes. Any other code passes the click to the wrapped listener and then reports event 1 to
 * the owner.
 */
package app.makeup.render;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.FileProvider;

import com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.StartActivity;

import common.AppConstants;

import android.app.Dialog;

import permission.PermissionCallback;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The types of owner and payload depend on action. Codes 0 to 2 expect StartActivity and
 * Dialog, and other codes expect PermissionCallback and View.OnClickListener. A
 * mismatch throws ClassCastException.
 */
public final class StartOptionsClickListener implements View.OnClickListener {
    public final int action;
    public final Object payload;
    public final Object owner;

    public StartOptionsClickListener(int action, Object owner, Object payload) {
        this.action = action;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                StartActivity activity = (StartActivity) owner;

                ((Dialog) payload).dismiss();
                activity.requestPermissions();
                return;
            case 1:
                activity = (StartActivity) owner;

                ((Dialog) payload).dismiss();
                Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                try {
                    // Empties the capture directory before each new shot; if the directory does
                    // not exist, listFiles returns null, and the exception this raises is caught
                    // and printed, so the capture still goes ahead.
                    for (File file : new File(AppConstants.captureDir).listFiles()) {
                        file.delete();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                String dirPath = AppConstants.captureDir;
                File file2 = new File(dirPath);
                if (!file2.exists()) {
                    // mkdirs also creates any missing parent directories, so the new file has a
                    // place to be written.
                    file2.mkdirs();
                }
                // The name is IMG_ followed by the current date and time down to the second and
                // .jpg, so two captures in the same second get the same name.
                File file3 = new File(dirPath, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpg");
                // The activity keeps a file Uri for its own later use, while the camera app is
                // handed a content Uri for the same file below.
                activity.cameraImageUri = Uri.fromFile(file3);
                // Build the content URI for the photo file from the provider's configured roots
                intent.putExtra("output", FileProvider.getUriForFile(activity.getApplicationContext(), activity.getPackageName() + ".provider", file3));
                activity.startActivityForResult(intent, 123);
                return;
            case 2:
                activity = (StartActivity) owner;

                ((Dialog) payload).dismiss();
                activity.startActivityForResult(new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 456);
                return;
            default:
                // Forward the click, then report the action event
                ((View.OnClickListener) payload).onClick(v);
                ((PermissionCallback) owner).notifyEvent(1);
        }
    }
}
