package ui.palette;

import recycler.ViewHolderBase;

import android.view.View;
import android.widget.ImageView;

/**
 * thumbnail is assigned by OptionAdapter.onCreateViewHolder after construction, not by this
 * constructor.
 */
public final class ColorViewHolder extends ViewHolderBase {
    public ImageView thumbnail;

    public ColorViewHolder(View view) {
        super(view);
    }
}
