/*
 * Holds one filter thumbnail row; the adapter assigns thumbnail right after inflating the row
 * layout.
 */
package ui.palette;

import androidx.recyclerview.widget.RecyclerView;

import android.view.View;
import android.widget.ImageView;

public final class ColorViewHolder extends RecyclerView.ViewHolder {
    public ImageView thumbnail;

    public ColorViewHolder(View view) {
        super(view);
    }
}
