// Stand-in for the QuadFlask colour picker's PaintBuilder.newPaint() (com.flask.colorpicker.builder),
// which no registry here serves.
package paints;

import drawing.PaintBuilder;

public class PaintBuilders {
    public static PaintBuilder newBuilder() {
        return new PaintBuilder();
    }
}
