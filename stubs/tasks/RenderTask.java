// Stand-in for the tasks GPUImage's renderer queues (jp.co.cyberagent.android.gpuimage
// GPUImageRenderer's setFilter / setImageBitmap runnables): kind 14 sets the filter, 15 the image.
package tasks;

import android.graphics.Bitmap;

import filters.ImageFilter;
import renderer.FilterRenderer;

public class RenderTask implements Runnable {
    public final int kind;
    public final FilterRenderer renderer;
    public final Object value;

    public RenderTask(int kind, FilterRenderer renderer, Object value) {
        this.kind = kind;
        this.renderer = renderer;
        this.value = value;
    }

    @Override
    public void run() {
        // Only stores the value, while the library's runnables also initialise the new filter and
        // upload the bitmap as a texture.
        if (kind == 14) {
            renderer.filter = (ImageFilter) value;
        } else {
            renderer.image = (Bitmap) value;
        }
    }
}
