/*
 * One adapter class that backs two lists: filter previews and font choices. The mode is fixed by
 * the constructor. The no-argument constructor gives mode 0, whose source list, names callback and
 * activity are assigned afterwards. The three-argument constructor gives mode 1, with the font
 * names and the activity that supplies assets. Each RecyclerView callback switches on kind to
 * choose the item count, the row layout and holder type, and how a row is bound. selectedIndex
 * marks the highlighted row and is checked on every bind.
 */
package ui.palette;

import sticker.FontClickListener;

import sticker.FontViewHolder;

import androidx.recyclerview.widget.RecyclerView;


import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.EditActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;

import com.bumptech.glide.request.RequestOptions;

import com.bumptech.glide.util.Preconditions;

import presets.FilterPreview;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

import java.util.ArrayList;

/**
 * kind picks the mode. In mode 0, source is a list of FilterPreview and names is the click
 * callback. In mode 1, names holds font file names and source is the EditActivity that supplies
 * assets.
 */
public final class OptionAdapter extends RecyclerView.Adapter {
    /**
     * 0 means filter previews and 1 means fonts. Any non-zero value takes the font branches.
     */
    public final int kind;
    /**
     * Starts at 0 in both modes: mode 1 sets it, and mode 0 gets the int field default.
     */
    public int selectedIndex;
    /**
     * In mode 0 this holds the TextStickerCallback that ColorItemClickListener casts it to. In
     * mode 1 it holds the String array of font file names.
     */
    public Object names;
    public Object source;
    /**
     * Used for Glide loads in mode 0. It must be set before binding, or checkNotNull throws.
     */
    public EditActivity activity;

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 0:
                // In mode 0, source must be an ArrayList of FilterPreview before the list is
                // shown.
                return ((ArrayList) this.source).size();
            default:
                return ((String[]) this.names).length;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        switch (this.kind) {
            case 0:
                // Each row layout is inflated and its view looked up by id once per holder, so
                // binding reuses the cached view.
                View inflate = LayoutInflater.from(viewGroup.getContext()).inflate(2131492935, viewGroup, false);
                ColorViewHolder colorViewHolder = new ColorViewHolder(inflate);
                colorViewHolder.thumbnail = (ImageView) inflate.findViewById(2131296592);
                return colorViewHolder;
            default:
                View inflate2 = LayoutInflater.from(viewGroup.getContext()).inflate(2131492934, viewGroup, false);
                FontViewHolder fontViewHolder = new FontViewHolder(inflate2);
                fontViewHolder.fontText = (TextView) inflate2.findViewById(2131296928);
                return fontViewHolder;
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolderBase, int i) {
        switch (this.kind) {
            case 0:
                ColorViewHolder colorViewHolder = (ColorViewHolder) viewHolderBase;
                try {
                    FilterPreview colorPreset = (FilterPreview) ((ArrayList) this.source).get(i);
                    EditActivity editActivity = this.activity;
                    Preconditions.checkNotNull(editActivity, "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
                    RequestManager with = Glide.with(editActivity);
                    // The preview image loads as a bitmap with disk caching turned off, so no
                    // decoded copy is written to disk.
                    RequestBuilder builder = with.asBitmap().load(colorPreset.image);
                    DiskCacheStrategy strategy = DiskCacheStrategy.NONE;
                    builder.apply(new RequestOptions().diskCacheStrategy(strategy)).into(colorViewHolder.thumbnail);
                    // Selection is set on every bind because recycled holders keep the state of
                    // the row they showed before.
                    colorViewHolder.thumbnail.setSelected(i == this.selectedIndex);
                    colorViewHolder.itemView.setOnClickListener(new ColorItemClickListener(this, colorPreset, i, colorViewHolder));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            default:
                FontViewHolder fontViewHolder = (FontViewHolder) viewHolderBase;
                // Row 0 uses the default typeface. Every other row loads fonts/ plus its name from
                // assets, so names[0] is never opened as a file.
                if (i == 0) {
                    fontViewHolder.fontText.setTypeface(null);
                } else {
                    fontViewHolder.fontText.setTypeface(Typeface.createFromAsset(((EditActivity) this.source).getAssets(), "fonts/" + ((String[]) this.names)[i]));
                }
                fontViewHolder.fontText.setSelected(i == this.selectedIndex);
                // Each bind creates a new FontClickListener that captures this row's index and
                // holder.
                fontViewHolder.itemView.setOnClickListener(new FontClickListener(this, i, fontViewHolder));
                return;
        }
    }

    /**
     * Mode 0 leaves names, source and activity null; the caller assigns them before the adapter is
     * used.
     */
    public OptionAdapter() {
        this.kind = 0;
    }

    /**
     * The first activity supplies the font assets, and the second is stored as activity.
     */
    public OptionAdapter(EditActivity editActivity, String[] strArr, EditActivity editActivity2) {
        this.kind = 1;
        this.selectedIndex = 0;
        this.names = strArr;
        this.source = editActivity;
        this.activity = editActivity2;
    }
}
