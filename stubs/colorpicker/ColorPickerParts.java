// Stand-in for the QuadFlask colour picker's ColorPickerDialogBuilder (com.flask.colorpicker.builder),
// which no registry here serves: the parts of the picker dialog that the editor puts together.
package colorpicker;

import android.widget.EditText;

import colorwheel.ColorWheelView;
import sliders.AlphaSlider;
import sliders.LightnessSlider;

/**
 * Fields only, without the library builder's build().
 */
public class ColorPickerParts {
    public boolean colorEditEnabled;
    public ColorWheelView colorWheel;
    public LightnessSlider lightnessSlider;
    public AlphaSlider alphaSlider;
    public EditText colorEdit;
}
