/*
 * A posted Runnable whose owner is cast according to code. For 3, 4 and 5 the owner is a detection
 * or render task, and that task's activity shows a short toast. Any other code treats the owner
 * itself as the splash Activity.
 */
package tasks;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import app.makeup.render.FaceDetectTask;
import app.makeup.render.MakeupRenderTask;
import app.makeup.render.MakeupRenderTask2;

import com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.StartActivity;

/**
 * Work posted to the UI thread: the notices of a failed face detection or face setup (codes 3, 4
 * and 5), and the splash screen's hand-over to the home screen (code 6).
 */
public final class DelayedUiTask implements Runnable {
    /**
     * Typed Object because its real class depends on code; a mismatch fails with
     * ClassCastException only when run is called.
     */
    public final Object owner;
    public final int code;

    public DelayedUiTask(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public final void run() {
        switch (code) {
            case 3:
                notice(((FaceDetectTask) owner).activity);
                return;
            case 4:
                notice(((MakeupRenderTask) owner).activity);
                return;
            case 5:
                notice(((MakeupRenderTask2) owner).activity);
                return;
            default:
                // Every code other than 3, 4 and 5 lands here, not only 6.
                Activity splash = (Activity) owner;
                splash.startActivity(new Intent(splash, StartActivity.class));
                // Calling finish after startActivity takes the splash off the back stack, so Back
                // from the home screen does not return to it.
                splash.finish();
        }
    }

    /**
     * Shared by codes 3 to 5, so the three failure paths show the same text.
     */
    private static void notice(Activity activity) {
        Toast.makeText(activity, "Face not detected", Toast.LENGTH_SHORT).show();
    }
}
