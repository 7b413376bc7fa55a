/*
 * A drawable sticker that passes down, move and up touch events on to an optional listener, and
 * does nothing when no listener is set.
 */
package sticker;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;

import com.garreza.makup.eyecolor.eyelashes.changer.textsticker.TextStickerView;

public final class ListenedDrawableSticker extends DrawableSticker implements StickerTouchListener {

    public final float defaultSize = 30F;

    @Override
    public final void onDown(TextStickerView textStickerView, MotionEvent motionEvent) {
        // Checked on each call, so the listener can be set or cleared between events.
        if (this.listener != null) {
            this.listener.onDown(textStickerView, motionEvent);
        }
    }

    @Override
    public final void onMove(TextStickerView textStickerView, MotionEvent motionEvent) {
        if (this.listener != null) {
            this.listener.onMove(textStickerView, motionEvent);
        }
    }

    @Override
    public final void onUp(TextStickerView textStickerView, MotionEvent motionEvent) {
        if (this.listener != null) {
            this.listener.onUp(textStickerView, motionEvent);
        }
    }

    /**
     * Set by the caller after construction; while it is null, every touch callback does nothing.
     */
    public StickerTouchListener listener;
    public float lastX;
    public float lastY;

    public final int corner;

    /**
     * corner is stored as given, with no range check.
     */
    public ListenedDrawableSticker(Drawable drawable, int corner) {
        super(drawable);
        this.corner = corner;
    }


}
