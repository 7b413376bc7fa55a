/*
 * Supplies grid cells for a list of photo paths shown in MyPhotosActivity. A cell is inflated once
 * with a PreviewViewHolder stored in its tag, then reused when the grid hands it back. Every bind
 * loads the path's image with Glide into the thumbnail and attaches new PhotoItemClickListeners
 * that carry the position and this adapter, with code 0 for the icon view and code 1 for the
 * preview view.
 */
package app.makeup.render;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.garreza.makup.eyecolor.eyelashes.changer.R;
import com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.MyPhotosActivity;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public final class PhotoGridAdapter extends BaseAdapter {
    public final MyPhotosActivity activity;
    public final MyPhotosActivity context;
    public final ArrayList paths;

    public PhotoGridAdapter(MyPhotosActivity activity, MyPhotosActivity context, ArrayList paths) {
        this.activity = activity;
        this.context = context;
        this.paths = paths;
    }

    @Override
    public final int getCount() {
        return this.paths.size();
    }

    @Override
    public final Object getItem(int i) {
        // Returns the position itself rather than the path, so callers have to read paths to reach
        // the entry.
        return i;
    }

    @Override
    public final long getItemId(int i) {
        return i;
    }

    @Override
    public final View getView(final int position, View convertView, ViewGroup parent) {
        PreviewViewHolder holder;
        View gridView;
        final MyPhotosActivity context = this.context;
        if (convertView == null) {
            // Passing the parent with attachToRoot false gives the cell the right layout params
            // without adding it to the grid here.
            gridView = LayoutInflater.from(context).inflate(2131492995, parent, false);
            holder = new PreviewViewHolder();

            holder.thumbView = (ImageView) gridView.findViewById(R.id.img_thumb);

            holder.previewView = (ImageView) gridView.findViewById(R.id.img_preview);

            holder.iconView = (ImageView) gridView.findViewById(R.id.img_icon);

            gridView.setTag(holder);
        } else {
            gridView = convertView;
            // Works only because every inflated cell had its holder set as its tag in the branch
            // above.
            holder = (PreviewViewHolder) convertView.getTag();
        }

        // Load the photo thumbnail as a Drawable request
        // Entries must be Strings, or this cast throws ClassCastException.
        String path = (String) this.paths.get(position);
        Glide.with(context).load(path).into(holder.thumbView);

        // Listeners are replaced on every bind, so a reused cell reports its current position
        // rather than the one it showed before.
        holder.iconView.setOnClickListener(new PhotoItemClickListener(position, 0, this));

        holder.previewView.setOnClickListener(new PhotoItemClickListener(position, 1, this));
        System.gc();

        return gridView;
    }
}
