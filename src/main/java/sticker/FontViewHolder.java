package sticker;

import recycler.ViewHolderBase;

import android.view.View;
import android.widget.TextView;

/**
 * Holds one font option row. The click listener marks label as selected.
 */
public final class FontViewHolder extends ViewHolderBase {

    public TextView label;

    public FontViewHolder(View view) {
        super(view);
    }
}
