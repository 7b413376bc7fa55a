// Stand-in for the QuadFlask colour picker's ColorWheelRenderer (com.flask.colorpicker.renderer),
// which no registry here serves: draws the wheel as rings of colour dots, hue around the centre and
// saturation outwards, at the wheel's lightness. Type 1 (flower) grows the dots outwards, type 2
// (circle) keeps them one size.
package drawing;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import colorwheel.ColorWheelView;

public class WheelRenderer {
    public final int type;
    public final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public WheelRenderer(int type) {
        this.type = type;
    }

    public void draw(Canvas canvas, ColorWheelView wheel) {
        float radius = wheel.wheelRadius();
        int rings = Math.max(2, wheel.density);
        float step = radius / (rings - 1);
        for (int ring = 0; ring < rings; ring++) {
            float r = ring * step;
            float saturation = ring / (float) (rings - 1);
            float dot = type == 1 ? step * (0.3f + 0.3f * saturation) : step * 0.45f;
            int count = Math.max(1, (int) (2 * Math.PI * r / step));
            for (int i = 0; i < count; i++) {
                float hue = 360f * i / count;
                dotPaint.setColor(Color.HSVToColor(new float[]{hue, saturation, wheel.lightnessValue}));
                double angle = Math.toRadians(hue);
                canvas.drawCircle(wheel.getWidth() / 2f + (float) Math.cos(angle) * r,
                        wheel.getHeight() / 2f - (float) Math.sin(angle) * r, dot, dotPaint);
            }
        }
    }
}
