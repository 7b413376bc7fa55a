/*
 * Lets other components act on EditActivity's text sticker view. Clearing the selection turns off
 * the border and icons and redraws the view, and a picked colour is stored in a static
 * EditActivity field.
 */
package app.makeup.render;

import com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.EditActivity;
import com.garreza.makup.eyecolor.eyelashes.changer.textsticker.TextStickerView;

import sticker.TextStickerListener;

public final class TextStickerCallback implements TextStickerListener {
    public final EditActivity activity;

    public TextStickerCallback(EditActivity editActivity) {
        this.activity = editActivity;
    }

    @Override
    public void clearTextStickerSelection() {
        EditActivity editActivity = this.activity;
        // Both flags are turned off before invalidate, so the redraw shows the sticker without its
        // border and icons.
        TextStickerView stickerView = (TextStickerView) editActivity.viewBinding.textStickerView;
        stickerView.showBorder = false;
        stickerView.showIcons = false;
        stickerView.invalidate();
        TextStickerView sameStickerView = (TextStickerView) editActivity.viewBinding.textStickerView;
        sameStickerView.showBorder = false;
        sameStickerView.showIcons = false;
        sameStickerView.invalidate();
    }

    // The colour chosen in the colour picker becomes the next text sticker's colour.
    public void onColorPicked(int color) {
        EditActivity.pendingTextColor = color;
    }
}
