/*
 * Handles a tap on a filter thumbnail. It shows the shared bitmap in EditActivity's preview image,
 * either unfiltered or filtered, then moves the adapter's selection to the tapped row. The
 * activity is reached through the adapter's names field, which must hold a TextStickerCallback.
 */
package ui.palette;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import app.makeup.render.TextStickerCallback;

import common.AppConstants;

import filters.ImageFilter;

import presets.FilterPreview;

import com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.EditActivity;

public final class ColorItemClickListener implements View.OnClickListener {
    public final OptionAdapter _adapter;
    public final FilterPreview preset;
    public final int position;
    public final ColorViewHolder holder;

    public ColorItemClickListener(OptionAdapter adapter, FilterPreview preset, int position, ColorViewHolder colorViewHolder) {
        this._adapter = adapter;
        this.preset = preset;
        this.position = position;
        this.holder = colorViewHolder;
    }

    @Override
    public final void onClick(View view) {
        OptionAdapter optionAdapter = this._adapter;
        ImageFilter filter = this.preset.filter;
        TextStickerCallback textStickerCallback = (TextStickerCallback) optionAdapter.names;
        EditActivity editActivity = textStickerCallback.activity;
        int i = this.position;
        // Position 0 shows the shared bitmap itself. Other positions apply the filter to a mutable
        // ARGB_8888 copy, so the filter works on the copy rather than on
        // AppConstants.currentBitmap.
        if (i == 0) {
            try {
                ((ImageView) editActivity.viewBinding.previewImage).setImageBitmap(AppConstants.currentBitmap);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ((ImageView) editActivity.viewBinding.previewImage).setImageBitmap(filter.apply(AppConstants.currentBitmap.copy(Bitmap.Config.ARGB_8888, true)));
        }
        ColorViewHolder holder = this.holder;
        // The holder's current position, not the position captured at bind time, becomes the new
        // selection.
        int positionInfo = holder.getPosition();
        int selectedIndex = optionAdapter.selectedIndex;
        if (selectedIndex != positionInfo) {
            optionAdapter.selectedIndex = positionInfo;
            // Only the previously selected row is redrawn; the new row is marked selected directly
            // on its thumbnail. Tapping the row that is already selected changes nothing.
            optionAdapter.notifyItemChanged(selectedIndex);
            holder.thumbnail.setSelected(true);
        }
    }
}
