package app.makeup.render;

import android.view.View;

import com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.EditActivity;

/**
 * kind 0 confirms the text input, 1 closes the sticker dialog, 2 refreshes the text sticker, 3 opens
 * the colour picker, and any other value closes the text dialog.
 */
public final class EditClickListener implements View.OnClickListener {
    public final EditActivity activity;
    public final int kind;

    public EditClickListener(EditActivity editActivity, int kind) {
        this.kind = kind;
        this.activity = editActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.confirmTextInput(view);
                return;
            case 1:
                this.activity.dismissStickerDialog(view);
                return;
            case 2:
                this.activity.refreshTextSticker(view);
                return;
            case 3:
                this.activity.showColorPicker(view);
                return;
            default:
                this.activity.dismissTextDialog(view);
                return;
        }
    }
}
