package app.makeup.render;

import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;

import com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.EditActivity;
import com.google.android.gms.internal.ads.InternalAdView;

import popup.ListPopup;

import ads.AdWrapper;

/**
 * target's type depends on kind: 0 is EditActivity, 1 is ListPopup, and any other value is
 * AdWrapper.
 */
public final class TouchListener implements View.OnTouchListener {
    public final Object target;
    public final int kind;

    public TouchListener(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (this.kind) {
            case 0:
                ((EditActivity) this.target).menuHider.clearTextStickerSelection();
                break;
            case 1:
                int action = motionEvent.getAction();
                int x = (int) motionEvent.getX();
                int y = (int) motionEvent.getY();
                ListPopup listPopup = (ListPopup) this.target;
                PopupWindow popupWindow;
                // A press inside the popup bounds
                // schedules resizeRunnable after 250 ms, and lifting cancels it, so it runs only
                // when the press is held for at least 250 ms.
                if (action == MotionEvent.ACTION_DOWN && (popupWindow = listPopup.popup) != null && popupWindow.isShowing() && x >= 0 && x < listPopup.popup.getWidth() && y >= 0 && y < listPopup.popup.getHeight()) {
                    listPopup.handler.postDelayed(listPopup.resizeRunnable, 250);
                } else if (action == MotionEvent.ACTION_UP) {
                    listPopup.handler.removeCallbacks(listPopup.resizeRunnable);
                }
                break;
            default:
                InternalAdView adView = ((AdWrapper) this.target).adView;
                if (adView != null) {
                    adView.touchRecorder.record(motionEvent);
                    break;
                }
                break;
        }
        // Always false, so the view's own touch handling still runs.
        return false;
    }
}
