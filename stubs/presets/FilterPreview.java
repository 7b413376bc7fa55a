// Stand-in for the photo-filter library's ThumbnailItem (com.zomato.photofilters.utils), which no
// registry here serves: one preset of the editor's strip, its filter and its thumbnail.
package presets;

import android.graphics.Bitmap;

import filters.ImageFilter;

/**
 * Unlike ThumbnailItem, this carries no filter name.
 */
public class FilterPreview {
    public Bitmap image;
    public ImageFilter filter;
}
