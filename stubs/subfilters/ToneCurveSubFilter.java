// Stand-in for the photo-filter library's ToneCurveSubFilter (com.zomato.photofilters), which no
// registry here serves: every channel goes through the rgb curve, then each through its own one.
// A curve runs straight from knot to knot (the library draws a spline through the same knots); a
// null curve leaves its channels as they are.
package subfilters;

import curves.CurvePoint;

public class ToneCurveSubFilter implements SubFilter {
    public final int[] rgbTable;
    public final int[] redTable;
    public final int[] greenTable;
    public final int[] blueTable;

    public ToneCurveSubFilter(CurvePoint[] rgb, CurvePoint[] red, CurvePoint[] green, CurvePoint[] blue) {
        rgbTable = table(rgb);
        redTable = table(red);
        greenTable = table(green);
        blueTable = table(blue);
    }

    // The curve's value at each input level 0..255; knots are taken in order of x.
    static int[] table(CurvePoint[] knots) {
        int[] table = new int[256];
        for (int level = 0; level < 256; level++) {
            float y = level;
            if (knots != null && knots.length > 0) {
                y = level <= knots[0].x ? knots[0].y : knots[knots.length - 1].y;
                for (int k = 1; k < knots.length; k++) {
                    CurvePoint a = knots[k - 1];
                    CurvePoint b = knots[k];
                    if (level >= a.x && level <= b.x) {
                        y = b.x == a.x ? b.y : a.y + (b.y - a.y) * (level - a.x) / (b.x - a.x);
                        break;
                    }
                }
            }
            table[level] = BrightnessSubFilter.clamp(y);
        }
        return table;
    }

    @Override
    public void process(int[] pixels) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = redTable[rgbTable[(p >> 16) & 0xFF]];
            int g = greenTable[rgbTable[(p >> 8) & 0xFF]];
            int b = blueTable[rgbTable[p & 0xFF]];
            pixels[i] = (p & 0xFF000000) | (r << 16) | (g << 8) | b;
        }
    }
}
