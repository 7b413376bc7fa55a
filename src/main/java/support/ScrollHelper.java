/*
 * Turns a tap in the style list into a re-render: onItemClick decodes the tapped style's drawable
 * into slot 1 of the activity's bitmap list, then starts a MakeupRenderTask. The task runs on
 * AsyncTask's thread pool rather than its serial queue.
 */
package support;

import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.view.View;

import app.makeup.drawing.MakeupDrawing;
import app.makeup.render.MakeupRenderTask;
import com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.EyesActivity;
import common.ToolScrollListener;

/**
 * Item callback of the eyes screen's style list: the tapped style becomes the lens texture, and the
 * lens (render mode 1) is drawn again with it.
 */
public final class ScrollHelper implements ToolScrollListener.ItemCallback {
    public final EyesActivity activity;
    public final int index;

    public ScrollHelper(EyesActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onItemClick(View view, int position) {
        // MakeupRenderTask's mode 1 reads the lens texture from bitmaps.get(1).
        this.activity.bitmaps.set(1, BitmapFactory.decodeResource(this.activity.getResources(), MakeupDrawing.drawableIds[position]));
        // The set must come first, because the mode-1 task reads the new texture only when it
        // runs.
        new MakeupRenderTask(this.activity, this.activity.editorView, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
}
