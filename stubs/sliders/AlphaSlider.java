// Stand-in for the QuadFlask colour picker's AlphaSlider (com.flask.colorpicker.slider), which no
// registry here serves: the bar runs from transparent to the opaque colour.
package sliders;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;

public class AlphaSlider extends ColorSlider {
    public Paint patternPaint;
    public Paint strokePaint;

    public AlphaSlider(Context context) {
        super(context);
    }

    @Override
    float valueOf(int color) {
        return Color.alpha(color) / 255f;
    }

    /**
     * No checkerboard is drawn behind the bar, unlike the library's AlphaSlider.
     */
    @Override
    int barColor(float position) {
        return (Math.round(position * 255) << 24) | (color & 0xFFFFFF);
    }

    @Override
    void apply(float value) {
        wheel.setAlphaValue(value);
    }
}
