package app.progress;

import android.content.Context;
import android.view.View;

/**
 * One plain dot of the progress row, created and animated by SpotsProgressDialog.
 */
public final class SpotView extends View {

    // The distance a spot travels: at xFactor f it sits at x = target * f.
    public int target;

    public SpotView(Context context) {
        super(context);
    }

    // Animated by name ("xFactor") from SpotsProgressDialog.onStart.
    public void setXFactor(float xFactor) {
        setX(target * xFactor);
    }

}
