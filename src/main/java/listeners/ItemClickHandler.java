package listeners;

import android.view.View;
import android.widget.AdapterView;

import androidx.core.content.ContextCompat;

import com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.EditActivity;
import com.garreza.makup.eyecolor.eyelashes.changer.textsticker.TextStickerView;

import sticker.DrawableSticker;

/**
 * _marker 1: the sticker dialog's grid. The tapped drawable becomes an image sticker on the
 * editor's sticker view, and the dialog closes.
 */
public final class ItemClickHandler implements AdapterView.OnItemClickListener {
    public final EditActivity activity;
    public final int _marker;

    public ItemClickHandler(EditActivity editActivity, int i) {
        this.activity = editActivity;
        this._marker = i;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int resId = (Integer) activity.stickerResIds.get(position);
        TextStickerView stickerView = (TextStickerView) activity.viewBinding.textStickerView;
        stickerView.addSticker(new DrawableSticker(ContextCompat.getDrawable(activity, resId)));
        stickerView.showBorder = true;
        stickerView.showIcons = true;
        activity.stickerDialog.dismiss();
    }
}
