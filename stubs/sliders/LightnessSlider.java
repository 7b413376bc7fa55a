// Stand-in for the QuadFlask colour picker's LightnessSlider (com.flask.colorpicker.slider), which
// no registry here serves: the bar runs from black to the colour at full brightness.
package sliders;

import android.content.Context;
import android.graphics.Color;

public class LightnessSlider extends ColorSlider {
    public LightnessSlider(Context context) {
        super(context);
    }

    @Override
    float valueOf(int color) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        return hsv[2];
    }

    @Override
    int barColor(float position) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hsv[2] = position;
        return Color.HSVToColor(hsv);
    }

    @Override
    void apply(float value) {
        wheel.setLightness(value);
    }
}
