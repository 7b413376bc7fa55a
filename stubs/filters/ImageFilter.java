// Stand-in for the photo-filter library's Filter (com.zomato.photofilters.imageprocessors.Filter),
// which no registry here serves and whose real form is native code: the same chain of sub-filters,
// done in Java on the bitmap's pixels.
package filters;

import android.graphics.Bitmap;

import java.util.ArrayList;

import subfilters.SubFilter;

/**
 * A chain of sub-filters applied in the order they were added.
 */
public class ImageFilter {
    public final ArrayList<SubFilter> subFilters = new ArrayList<>();

    public ImageFilter() {
    }

    // The int form is the one the editor's presets use; the value carries no setting.
    public ImageFilter(int unused) {
        this();
    }

    public void addSubFilter(SubFilter subFilter) {
        subFilters.add(subFilter);
    }

    // Runs every sub-filter over the pixels, in order, and returns the filtered bitmap: the given
    // one when it is mutable, else a mutable ARGB_8888 copy. With no sub-filter the pixels are kept.
    public Bitmap apply(Bitmap bitmap) {
        Bitmap out = bitmap.isMutable() ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, true);
        int width = out.getWidth();
        int height = out.getHeight();
        int[] pixels = new int[width * height];
        out.getPixels(pixels, 0, width, 0, 0, width, height);
        for (SubFilter subFilter : subFilters) {
            subFilter.process(pixels);
        }
        out.setPixels(pixels, 0, width, 0, 0, width, height);
        return out;
    }
}
