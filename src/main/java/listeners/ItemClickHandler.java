/*
 * Turns a grid position into a drawable resource through the editor's stickerResIds list, wraps
 * that drawable in a DrawableSticker, and hands it to the editor's TextStickerView, which places
 * and selects it.
 */
package listeners;

import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;

import com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.EditActivity;
import com.garreza.makup.eyecolor.eyelashes.changer.textsticker.TextStickerView;

import sticker.DrawableSticker;

/**
 * kind 1: the sticker dialog's grid. The tapped drawable becomes an image sticker on the
 * editor's sticker view, and the dialog closes.
 */
public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    public final EditActivity activity;
    public final int kind;

    public ItemClickHandler(EditActivity editActivity, int kind) {
        this.activity = editActivity;
        this.kind = kind;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The grid must show stickerResIds in the same order, since the tapped position indexes
        // that list directly.
        int resId = (Integer) activity.stickerResIds.get(position);
        TextStickerView stickerView = (TextStickerView) activity.viewBinding.textStickerView;
        stickerView.addSticker(new DrawableSticker(ContextCompat.getDrawable(activity, resId)));
        // addSticker has already called invalidate, but the redraw comes later, so the new
        // sticker's first frame already shows its border and handles.
        stickerView.showBorder = true;
        stickerView.showIcons = true;
        activity.stickerDialog.dismiss();
    }
}
