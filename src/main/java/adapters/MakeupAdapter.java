/*
 * Recycler adapter that shows each ARGB int of its array as a plain coloured square. Positions map
 * one to one to array indices, which is what lets an item callback use a tapped position directly
 * as a colour index.
 */
package adapters;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The colour list of the lip colour, blush and foundation screen: one swatch a colour.
 */
public final class MakeupAdapter extends RecyclerView.Adapter<MakeupAdapter.SwatchHolder> {
    public final int[] items;

    public MakeupAdapter(int[] items) {
        this.items = items;
    }

    @Override
    public SwatchHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // No item layout: a square swatch, with a small gap around it.
        int size = (int) (44 * parent.getResources().getDisplayMetrics().density);
        View swatch = new View(parent.getContext());
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(size, size);
        // At density 3.0 the size is 132 px and each margin is 132/8 = 16 px, so neighbouring
        // swatches sit 32 px apart.
        params.setMargins(size / 8, size / 8, size / 8, size / 8);
        swatch.setLayoutParams(params);
        return new SwatchHolder(swatch);
    }

    @Override
    public void onBindViewHolder(SwatchHolder holder, int position) {
        holder.itemView.setBackgroundColor(items[position]);
    }

    @Override
    public int getItemCount() {
        return items.length;
    }

    public static final class SwatchHolder extends RecyclerView.ViewHolder {
        public SwatchHolder(View itemView) {
            super(itemView);
        }
    }
}
