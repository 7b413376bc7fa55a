/*
 * Contract for reusing bitmaps by size and config, with calls to release memory on demand.
 */
package bitmap;

import android.graphics.Bitmap;

/**
 * A pool of bitmaps for reuse.
 */
public interface BitmapPool {
    void trimMemory(int level);

    Bitmap get(int width, int height, Bitmap.Config config);

    Bitmap getDirty(int width, int height, Bitmap.Config config);

    void put(Bitmap bitmap);

    void clearMemory();
}
