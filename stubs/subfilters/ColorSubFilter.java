// Stand-in for the photo-filter library's ContrastSubFilter and SaturationSubfilter
// (com.zomato.photofilters), which no registry here serves. Kind 0 is contrast: each channel moves
// away from mid-grey 128 by the factor (1 keeps it). Kind 1 is saturation: each channel moves away
// from the pixel's luminance by 1 + value / 100 (0 keeps it, -100 gives grey).
package subfilters;

public class ColorSubFilter implements SubFilter {
    public final int kind;
    public final float value;

    public ColorSubFilter(int kind, float value) {
        this.kind = kind;
        this.value = value;
    }

    @Override
    public void process(int[] pixels) {
        float saturation = Math.max(0f, 1f + value / 100f);
        for (int i = 0; i < pixels.length; i++) {
            int p = pixels[i];
            int r = (p >> 16) & 0xFF;
            int g = (p >> 8) & 0xFF;
            int b = p & 0xFF;
            float center = 128f;
            float factor = value;
            if (kind == 1) {
                center = 0.299f * r + 0.587f * g + 0.114f * b;
                factor = saturation;
            }
            pixels[i] = (p & 0xFF000000)
                    | (BrightnessSubFilter.clamp(center + (r - center) * factor) << 16)
                    | (BrightnessSubFilter.clamp(center + (g - center) * factor) << 8)
                    | BrightnessSubFilter.clamp(center + (b - center) * factor);
        }
    }
}
