/*
 * Handles a tap on one font row. It applies the chosen typeface to the text dialog's input, stores
 * it in EditActivity.pendingTypeface, and moves the adapter's selection to the tapped row.
 */
package sticker;

import android.graphics.Typeface;
import android.view.View;
import android.widget.EditText;

import com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.EditActivity;

import ui.palette.OptionAdapter;

public final class FontClickListener implements View.OnClickListener {
    public FontClickListener(OptionAdapter adapter, int position, FontViewHolder holder) {
        this.controller = adapter;
        this.position = position;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        EditActivity editActivity = this.controller.activity;

        int fontIndex = this.position;
        // Row 0 means the default font; any other row loads "fonts/" plus the name at the same
        // index of fontFileNames from the app's assets.
        if (fontIndex == 0) {
            ((EditText) editActivity.textDialogBinding.textInput).setTypeface(null);
            EditActivity.pendingTypeface = null;
        } else {
            Typeface createFromAsset = Typeface.createFromAsset(editActivity.getAssets(), "fonts/" + editActivity.fontFileNames[fontIndex]);
            ((EditText) editActivity.textDialogBinding.textInput).setTypeface(createFromAsset);
            EditActivity.pendingTypeface = createFromAsset;
        }

        // Reads the holder's current position rather than the one captured at construction; the
        // old row is refreshed so it can redraw as unselected, and this row is marked directly.
        int position = this.holder.getAdapterPosition();
        int oldSelectedIndex = this.controller.selectedIndex;
        if (oldSelectedIndex != position) {
            this.controller.selectedIndex = position;
            this.controller.notifyItemChanged(oldSelectedIndex);
            this.holder.fontText.setSelected(true);
        }
    }

    public final OptionAdapter controller;
    public final int position;
    public final FontViewHolder holder;
}
