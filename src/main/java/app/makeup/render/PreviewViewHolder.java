/*
 * Bundles three ImageView references of one item view, with no logic of its own.
 */
package app.makeup.render;

import android.widget.ImageView;

public final class PreviewViewHolder
{
	public ImageView iconView;
	public ImageView previewView;
	public ImageView thumbView;
}
