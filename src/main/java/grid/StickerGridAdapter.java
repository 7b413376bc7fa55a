/*
 * There is no constructor: the caller sets context and stickerIds before the grid asks for items,
 * and every element of stickerIds must be an Integer resource id, or getView fails on the cast.
 */
package grid;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * The sticker dialog's grid: one square image a drawable id of stickerIds, in list order.
 */
public final class StickerGridAdapter extends BaseAdapter {
    public Context context;
    public ArrayList stickerIds;

    @Override
    public int getCount() {
        return stickerIds.size();
    }

    @Override
    public Object getItem(int position) {
        return stickerIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an id stays with its sticker only while the list
        // order stays the same.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        // Recycled cells keep their size and scale type; only the image is replaced.
        if (imageView == null) {
            // 80 dp cells, the picture kept whole inside.
            int size = (int) (80 * context.getResources().getDisplayMetrics().density);
            imageView = new ImageView(context);
            imageView.setLayoutParams(new AbsListView.LayoutParams(size, size));
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        }
        imageView.setImageResource((Integer) stickerIds.get(position));
        return imageView;
    }
}
