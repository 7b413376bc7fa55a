/*
 * A GestureDetector decides what counts as a tap, while onInterceptTouchEvent watches every event
 * without claiming the gesture, so this listener only observes and never takes events from the
 * list.
 */
package common;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Turns a tap on an item of a list into a call of the list's item callback, with the tapped view
 * and its adapter position. Scrolling the list is left to the list.
 */
public class ToolScrollListener implements RecyclerView.OnItemTouchListener {

    public interface ItemCallback {
        void onItemClick(View view, int position);
    }

    public final ItemCallback callback;
    public final GestureDetector gestureDetector;

    public ToolScrollListener(Context context, ItemCallback callback) {
        this.callback = callback;
        this.gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Returning true makes the detector's onTouchEvent return true on the up event of
                // a single tap, which is the only case that triggers the callback.
                return true;
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
        View child = recyclerView.findChildViewUnder(motionEvent.getX(), motionEvent.getY());
        // Events outside any child never reach the detector, because the null check comes first.
        if (child != null && this.gestureDetector.onTouchEvent(motionEvent)) {
            // The position can be RecyclerView.NO_POSITION (-1) when the child is being removed or
            // the adapter has changed since the last layout.
            this.callback.onItemClick(child, recyclerView.getChildAdapterPosition(child));
        }
        // Always false: the list keeps the gesture, so scrolling still works and onTouchEvent
        // below is never called for it.
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView recyclerView, MotionEvent motionEvent) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
