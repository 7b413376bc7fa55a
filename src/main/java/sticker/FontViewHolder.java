package sticker;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.TextView;

/**
 * Holds one font option row. The click listener marks fontText as selected.
 */
public final class FontViewHolder extends RecyclerView.ViewHolder {

    public TextView fontText;

    public FontViewHolder(View view) {
        super(view);
    }
}
