// Stand-in for GPUImage's renderer (jp.co.cyberagent.android.gpuimage.GPUImageRenderer), which
// needs OpenGL ES: it holds the filter and the image that the queued tasks set.
package renderer;

import android.graphics.Bitmap;

import filters.ImageFilter;

public class FilterRenderer {
    public ImageFilter filter;
    public Bitmap image;

    // GPUImage runs these on its GL thread before the next frame; there is no GL thread here, so
    // they run at once.
    public void enqueue(Runnable task) {
        task.run();
    }
}
