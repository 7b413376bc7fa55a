// Stand-in for the QuadFlask colour picker's ColorPickerView (com.flask.colorpicker), which no
// registry here serves: a hue/saturation wheel. The angle of a touch gives the hue and its distance
// from the centre the saturation; the lightness and alpha come from the two sliders.
package colorwheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

import drawing.WheelRenderer;
import listeners.WheelAction;
import sliders.AlphaSlider;
import sliders.LightnessSlider;

public class ColorWheelView extends View {
    public int density = 10;
    public float lightnessValue = 1.0f;
    public float alphaValue = 1.0f;
    public Integer[] initialColors;
    public int colorSelection;
    public Paint borderPaint;
    public Paint selectorPaint;
    public Paint fillPaint;
    /**
     * In this stub colorChangedListeners are never called; the library view notifies them when the
     * colour changes.
     */
    public ArrayList colorChangedListeners;
    public ArrayList colorSelectedListeners;
    public WheelAction wheelAction;
    public int initialColor;
    public int pickerTextColor;
    public int sliderViewId;
    public int secondSliderViewId;
    public WheelRenderer renderer;
    public boolean showBorder;
    public LightnessSlider lightnessSlider;
    public AlphaSlider alphaSlider;
    public EditText colorEdit;
    // The selected point: hue in degrees, saturation 0..1.
    public float hue;
    public float saturation;

    public ColorWheelView(Context context) {
        super(context);
    }

    public void setRenderer(WheelRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    /**
     * The density only triggers a redraw here. The library view uses it to lay out the colour
     * circles that a selection snaps to.
     */
    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    public int getSelectedColor() {
        int rgb = Color.HSVToColor(new float[]{hue, saturation, lightnessValue});
        return (Math.round(alphaValue * 255) << 24) | (rgb & 0xFFFFFF);
    }

    // Selects the colour; its brightness and alpha move the sliders. With updateText the hex field
    // shows it too.
    public void setInitialColor(int color, boolean updateText) {
        float[] hsv = new float[3];
        Color.colorToHSV(color, hsv);
        hue = hsv[0];
        saturation = hsv[1];
        lightnessValue = hsv[2];
        alphaValue = Color.alpha(color) / 255f;
        colorChanged(updateText);
    }

    public void setLightness(float lightness) {
        lightnessValue = lightness;
        colorChanged(true);
    }

    public void setAlphaValue(float alpha) {
        alphaValue = alpha;
        colorChanged(true);
    }

    public void setColorEditTextColor(int color) {
        pickerTextColor = color;
        if (colorEdit != null) {
            colorEdit.setTextColor(color);
        }
    }

    public void setLightnessSlider(LightnessSlider slider) {
        lightnessSlider = slider;
        slider.wheel = this;
        slider.setColor(getSelectedColor());
    }

    public void setAlphaSlider(AlphaSlider slider) {
        alphaSlider = slider;
        slider.wheel = this;
        slider.setColor(getSelectedColor());
    }

    public void setColorEdit(EditText edit) {
        colorEdit = edit;
        edit.setTextColor(pickerTextColor);
        edit.setText(hexString(getSelectedColor(), true));
        edit.addTextChangedListener(wheelAction);
    }

    // The hex text of a colour: "#AARRGGBB" with alpha, else "#RRGGBB".
    public static String hexString(int color, boolean withAlpha) {
        return withAlpha ? String.format("#%08X", color) : String.format("#%06X", color & 0xFFFFFF);
    }

    void colorChanged(boolean updateText) {
        int color = getSelectedColor();
        if (lightnessSlider != null) {
            lightnessSlider.setColor(color);
        }
        if (alphaSlider != null) {
            alphaSlider.setColor(color);
        }
        if (updateText && colorEdit != null) {
            colorEdit.setText(hexString(color, true));
        }
        invalidate();
    }

    // Square: as wide as it may be, no taller than it may be.
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = MeasureSpec.getSize(widthMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            size = Math.min(size, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(size, size);
    }

    public float wheelRadius() {
        return Math.min(getWidth(), getHeight()) / 2f - 8f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (renderer != null) {
            renderer.draw(canvas, this);
        }
        float radius = wheelRadius();
        double angle = Math.toRadians(hue);
        float x = getWidth() / 2f + (float) Math.cos(angle) * saturation * radius;
        float y = getHeight() / 2f - (float) Math.sin(angle) * saturation * radius;
        fillPaint.setColor(getSelectedColor());
        canvas.drawCircle(x, y, 12f, fillPaint);
        if (showBorder) {
            canvas.drawCircle(x, y, 14f, borderPaint);
        }
        canvas.drawCircle(x, y, 4f, selectorPaint);
    }

    /**
     * Every touch, including down and move, sets hue and saturation straight from the touch
     * position. The library picks the nearest drawn colour circle instead. Only ACTION_UP notifies
     * the colorSelectedListeners.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float dx = event.getX() - getWidth() / 2f;
        float dy = getHeight() / 2f - event.getY();
        hue = (float) ((Math.toDegrees(Math.atan2(dy, dx)) + 360) % 360);
        saturation = Math.min(1f, (float) Math.hypot(dx, dy) / wheelRadius());
        colorChanged(true);
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            for (Object listener : colorSelectedListeners) {
                ((OnColorSelectedListener) listener).onColorSelected(getSelectedColor());
            }
        }
        return true;
    }
}
