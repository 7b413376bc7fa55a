// Stand-in for the photo-filter library's BrightnessSubFilter (com.zomato.photofilters), which no
// registry here serves: adds one value to red, green and blue.
package subfilters;

public class BrightnessSubFilter implements SubFilter {
    public final int brightness;

    public BrightnessSubFilter(int brightness) {
        this.brightness = brightness;
    }

    @Override
    public void process(int[] pixels) {
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            pixels[i] = (p & 0xFF000000)
                    | (clamp(((p >> 16) & 0xFF) + brightness) << 16)
                    | (clamp(((p >> 8) & 0xFF) + brightness) << 8)
                    | clamp((p & 0xFF) + brightness);
        }
    }

    static int clamp(float value) {
        return value < 0 ? 0 : value > 255 ? 255 : Math.round(value);
    }
}
