/*
 * Callbacks for the down, move and up stages of a touch on a sticker, each given the view and the
 * event.
 */
package sticker;

import android.view.MotionEvent;

import com.garreza.makup.eyecolor.eyelashes.changer.textsticker.TextStickerView;

public interface StickerTouchListener {
    void onDown(TextStickerView textStickerView, MotionEvent motionEvent);

    void onMove(TextStickerView textStickerView, MotionEvent motionEvent);

    void onUp(TextStickerView textStickerView, MotionEvent motionEvent);

}
