// Stand-in for GPUImage (jp.co.cyberagent.android.gpuimage.GPUImage), which filters on OpenGL ES and
// cannot run here: the same set-filter / set-image / read-back-filtered-bitmap, with the filter
// applied to the pixels on the CPU.
package processing;

import android.content.Context;
import android.graphics.Bitmap;

import filters.ImageFilter;
import renderer.FilterRenderer;

public class FilterProcessor {
    public final Context context;
    public FilterRenderer renderer;
    public ImageFilter filter;
    public Bitmap currentBitmap;

    public FilterProcessor(Context context) {
        this.context = context;
        this.renderer = new FilterRenderer();
    }

    // A filtered ARGB_8888 copy of the bitmap, the same size; the bitmap itself is left as it is.
    public Bitmap getFilteredBitmap(Bitmap bitmap) {
        // A filter must be set first; GPUImage instead starts with a pass-through filter.
        return this.filter.apply(bitmap.copy(Bitmap.Config.ARGB_8888, true));
    }
}
