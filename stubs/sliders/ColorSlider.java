// Stand-in for the QuadFlask colour picker's AbsCustomSlider (com.flask.colorpicker.slider), which
// no registry here serves: a horizontal bar with a handle; dragging sets a value 0..1 on the wheel.
package sliders;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import colorwheel.ColorWheelView;

public abstract class ColorSlider extends View {
    public Paint barPaint;
    public Paint handlePaint;
    public Paint clearingPaint;
    public ColorWheelView wheel;
    public int color;
    public float value = 1.0f;
    public boolean showBorder;

    public ColorSlider(Context context) {
        super(context);
    }

    // The slider's value for the wheel's colour.
    abstract float valueOf(int color);

    // The bar colour at position 0..1 along the bar.
    abstract int barColor(float position);

    // Hands the value the handle was dragged to on to the wheel.
    abstract void apply(float value);

    public void setColor(int color) {
        this.color = color;
        this.value = valueOf(color);
        invalidate();
    }

    public void setShowBorder(boolean showBorder) {
        this.showBorder = showBorder;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float margin = getHeight() / 2f;
        float width = getWidth() - 2 * margin;
        for (int x = 0; x < width; x += 2) {
            barPaint.setColor(barColor(x / width));
            canvas.drawRect(margin + x, margin / 2, margin + x + 2, margin * 1.5f, barPaint);
        }
        float handleX = margin + value * width;
        if (showBorder) {
            canvas.drawCircle(handleX, margin, margin * 0.75f, clearingPaint);
        }
        handlePaint.setColor(barColor(value));
        canvas.drawCircle(handleX, margin, margin * 0.6f, handlePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float margin = getHeight() / 2f;
        value = Math.max(0f, Math.min(1f, (event.getX() - margin) / (getWidth() - 2 * margin)));
        if (wheel != null) {
            apply(value);
        }
        invalidate();
        return true;
    }
}
