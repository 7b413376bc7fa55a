// Stand-in for the photo-filter library's SubFilter interface (com.zomato.photofilters), which no
// registry here serves: one step of an ImageFilter, working on ARGB pixels in place.
package subfilters;

/**
 * The library's interface takes and returns a Bitmap instead.
 */
public interface SubFilter {
    // Changes the colour channels of each ARGB pixel; alpha is kept.
    void process(int[] pixels);
}
