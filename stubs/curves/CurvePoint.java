// Stand-in for the photo-filter library's geometry Point (com.zomato.photofilters), which no
// registry here serves: one knot of a tone curve, input level x to output level y (0..255).
package curves;

public class CurvePoint {
    public final float x;
    public final float y;

    public CurvePoint(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
