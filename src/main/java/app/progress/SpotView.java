package app.progress;

import android.content.Context;
import android.view.View;

/**
 * One plain dot of the progress row, created and animated by SpotsProgressDialog.
 */
public final class SpotView extends View {

    public SpotView(Context context) {
        super(context);
    }

}
