/*
 * Carries a sticker to a TextStickerView inside a Runnable, so the add happens later on whatever
 * queue the action is posted to.
 */
package tasks;

import com.garreza.makup.eyecolor.eyelashes.changer.textsticker.TextStickerView;

import sticker.Sticker;

/**
 * Work posted to a view's queue. Code 10: add the sticker to the sticker view once it is laid out.
 */
public final class DeferredAction implements Runnable {
    public final int code;
    public final TextStickerView view;
    public final Sticker sticker;

    public DeferredAction(int code, TextStickerView view, Sticker sticker) {
        this.code = code;
        this.view = view;
        this.sticker = sticker;
    }

    @Override
    public final void run() {
        // Any code other than 10 makes run do nothing.
        if (code == 10) {
            view.addSticker(sticker);
        }
    }
}
