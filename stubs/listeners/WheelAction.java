// Stand-in for the QuadFlask colour picker's hex-field TextWatcher inside ColorPickerView
// (com.flask.colorpicker), which no registry here serves: a valid colour typed into the field
// becomes the wheel's colour.
package listeners;

import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;

import colorwheel.ColorWheelView;

public class WheelAction implements TextWatcher {
    public final ColorWheelView wheel;
    public final int kind;

    public WheelAction(ColorWheelView wheel, int kind) {
        this.wheel = wheel;
        this.kind = kind;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        try {
            int color = Color.parseColor(s.toString());
            if (color != wheel.getSelectedColor()) {
                wheel.setInitialColor(color, false);
            }
        } catch (IllegalArgumentException e) {
            // Not a colour yet: the wheel keeps its own.
        }
    }
}
