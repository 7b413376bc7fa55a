// Stand-in for the QuadFlask colour picker's OnColorSelectedListener (com.flask.colorpicker), which
// no registry here serves: told the colour when a finger leaves the wheel.
package colorwheel;

public interface OnColorSelectedListener {
    void onColorSelected(int color);
}
