/*
 * Turns a colour-list tap into a redraw. It stores the tapped position on the activity and starts
 * a fresh render task on AsyncTask's thread pool for every tap. The mode number passed to the task
 * follows the activity's current makeup type.
 */
package callbacks;

import android.os.AsyncTask;
import android.view.View;

import app.makeup.render.MakeupRenderTask2;
import app.makeup.render.MakeupType;
import com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.LipBlushFoundationActivity;
import common.ToolScrollListener;

/**
 * Item callback of the colour list of the lip colour, blush and foundation screen: the tapped
 * position becomes the colour index the render task draws with, and the screen's makeup is drawn
 * again (the same render modes as the intensity slider: lip colour 1, blush 0, foundation 2).
 */
public final class OptionSelectionCallback implements ToolScrollListener.ItemCallback {
    public final LipBlushFoundationActivity activity;
    public final int index;

    public OptionSelectionCallback(LipBlushFoundationActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onItemClick(View view, int position) {
        LipBlushFoundationActivity act = this.activity;
        // The index is written before the task starts, so the task reads the new colour. It must
        // be a valid index into the eight-entry colour tables.
        act.colorIndex = position;
        // equals is called on makeupType, so the type must be non-null; a type matching none of
        // the three starts no task.
        if (act.makeupType.equals(MakeupType.LIPCOLOR)) {
            // A new task is built each time because an AsyncTask instance can execute only once.
            new MakeupRenderTask2(act, act.canvasView, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else if (act.makeupType.equals(MakeupType.BLUSH)) {
            new MakeupRenderTask2(act, act.canvasView, 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        } else if (act.makeupType.equals(MakeupType.FOUNDATION)) {
            new MakeupRenderTask2(act, act.canvasView, 2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }
}
