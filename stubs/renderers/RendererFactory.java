// Stand-in for the QuadFlask colour picker's ColorWheelRendererBuilder (com.flask.colorpicker.renderer),
// which no registry here serves: 1 is the flower wheel, 2 the circle wheel.
package renderers;

import drawing.WheelRenderer;

public class RendererFactory {
    public static WheelRenderer create(int type) {
        return new WheelRenderer(type);
    }
}
