/*
 * Recycler adapter that turns an array of drawable resource ids into a horizontal run of square
 * image cells. The item count is the array length and each bound cell shows the id at its
 * position, so the array's order is the list's order and a tapped position indexes the same array.
 */
package adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The eyes screen's style list: one square item a drawable, showing that drawable.
 */
public final class ToolAdapter extends RecyclerView.Adapter<ToolAdapter.ToolHolder> {
    public final int[] drawableIds;

    public ToolAdapter(int[] drawableIds) {
        this.drawableIds = drawableIds;
    }

    @Override
    public ToolHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No item layout: a square image the height of the list, with a small gap around it.
        int size = (int) (56 * parent.getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        // At density 2.0 the size is 112 px and each margin is 112/14 = 8 px; integer division
        // drops any remainder.
        params.setMargins(size / 14, size / 14, size / 14, size / 14);
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        return new ToolHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ToolHolder holder, int position) {
        holder.image.setImageResource(drawableIds[position]);
    }

    @Override
    public int getItemCount() {
        return drawableIds.length;
    }

    public static final class ToolHolder extends RecyclerView.ViewHolder {
        public final ImageView image;

        public ToolHolder(ImageView image) {
            super(image);
            this.image = image;
        }
    }
}
