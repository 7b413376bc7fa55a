package bitmap;

/**
 * Marks a class that takes bitmaps back for reuse.
 */
public interface BitmapRecycler {
}
