package app.makeup.render;

import android.view.View;

import com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.EditActivity;

/**
 * _marker 0 maps to ShowTextDialog$8, 1 to setSticker$3, 2 to initTextStickerView$5, 3 to
 * ShowTextDialog$6, and any other value to ShowTextDialog$7.
 */
public final class EditClickListener implements View.OnClickListener {
    public final EditActivity activity;
    public final int _marker;

    public EditClickListener(EditActivity editActivity, int i) {
        this._marker = i;
        this.activity = editActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this._marker) {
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
