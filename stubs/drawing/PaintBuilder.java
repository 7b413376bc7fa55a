// Stand-in for the QuadFlask colour picker's PaintBuilder (com.flask.colorpicker.builder), which no
// registry here serves: holds the paint being built.
package drawing;

import android.graphics.Paint;

public class PaintBuilder {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
}
