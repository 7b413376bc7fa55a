/*
 * Connects a SeekBar to one of two makeup screens. While the thumb moves, each progress value is
 * written to the target's intensity field. A background render task starts only when the finger
 * lifts. On EyesActivity the task kind comes from activeTool, and on LipBlushFoundationActivity it
 * comes from makeupType.
 */
package app.makeup.render;

import android.os.AsyncTask;
import android.widget.SeekBar;

import com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.EyesActivity;
import com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.LipBlushFoundationActivity;

import base.ActivityHost;

/**
 * kind 0 expects an EyesActivity target; any other value expects a LipBlushFoundationActivity.
 */
public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    /**
     * This is cast to a concrete activity in each callback, so its class must match kind or the
     * cast throws ClassCastException.
     */
    public final ActivityHost seekTarget;
    public final int kind;

    public SeekBarListener(ActivityHost seekTarget, int kind) {
        this.kind = kind;
        this.seekTarget = seekTarget;
    }

    @Override
    public final void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        switch (this.kind) {
            case 0:
                ((EyesActivity) this.seekTarget).intensity = i;
                return;
            default:
                ((LipBlushFoundationActivity) this.seekTarget).intensity = i;
                return;
        }
    }

    @Override
    public final void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public final void onStopTrackingTouch(SeekBar seekBar) {
        int i;
        switch (this.kind) {
            case 0:
                EyesActivity eyesActivity = (EyesActivity) this.seekTarget;
                // activeTool 1 starts MakeupRenderTask kind 1, tool 2 kind 3, tool 3 kind 0 and
                // tool 4 kind 2. Any other value starts no render.
                i = eyesActivity.activeTool;
                if (i == 1) {
                    // The thread pool executor lets renders from successive gestures run
                    // concurrently.
                    new MakeupRenderTask(eyesActivity, eyesActivity.editorView, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                } else if (i == 2) {
                    new MakeupRenderTask(eyesActivity, eyesActivity.editorView, 3).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                } else if (i == 3) {
                    new MakeupRenderTask(eyesActivity, eyesActivity.editorView, 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                } else if (i == 4) {
                    new MakeupRenderTask(eyesActivity, eyesActivity.editorView, 2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                }
                return;
            default:
                LipBlushFoundationActivity lipBlushFoundationActivity = (LipBlushFoundationActivity) this.seekTarget;
                // LIPCOLOR starts MakeupRenderTask2 kind 1, BLUSH kind 0 and FOUNDATION kind 2,
                // each drawing on the activity's canvasView.
                if (lipBlushFoundationActivity.makeupType.equals(MakeupType.LIPCOLOR)) {
                    new MakeupRenderTask2(lipBlushFoundationActivity, lipBlushFoundationActivity.canvasView, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                } else if (lipBlushFoundationActivity.makeupType.equals(MakeupType.BLUSH)) {
                    new MakeupRenderTask2(lipBlushFoundationActivity, lipBlushFoundationActivity.canvasView, 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                } else if (lipBlushFoundationActivity.makeupType.equals(MakeupType.FOUNDATION)) {
                    new MakeupRenderTask2(lipBlushFoundationActivity, lipBlushFoundationActivity.canvasView, 2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                }
                return;
        }
    }
}
