// Stand-in for the QuadFlask colour picker's R.styleable.ColorPickerPreference (com.flask.colorpicker),
// which no registry here serves: the picker's attributes, declared in res/values/attrs.xml.
package colorwheel;

import com.garreza.makup.eyecolor.eyelashes.changer.R;

public class ColorWheelAttrs {
    public static final int[] styleable = R.styleable.ColorWheelView;
}
