/*
 * Dialog button listener that reads the colour the picker's wheel shows at the moment of the click
 * and passes it straight to the text-sticker callback. The which argument is ignored, so any
 * dialog button wired to it reports the colour.
 */
package actions;

import android.content.DialogInterface;

import app.makeup.render.TextStickerCallback;

import colorpicker.ColorPickerParts;

/**
 * The colour picker's "Select" button: hands the wheel's colour to the editor as the next text
 * sticker's colour.
 */
public final class ColorPickedAction implements DialogInterface.OnClickListener {
    public final ColorPickerParts picker;
    public final TextStickerCallback callback;

    public ColorPickedAction(ColorPickerParts picker, TextStickerCallback callback) {
        this.picker = picker;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        callback.onColorPicked(picker.colorWheel.getSelectedColor());
    }
}
