/*
 * Immutable holder of the root view and five controls, each set once in the constructor. The
 * fields are typed as plain View although the constructor takes concrete types, so callers cast
 * back, for example the mode and zoom buttons to LinearLayout.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * The views of the whiten screen (layout 0x7f0c0029) that it wires up.
 */
public final class ActivityBinding {
    public final View root;
    public final View backButton;
    public final View doneButton;
    public final View modeTwoButton;
    public final View zoomButton;
    public final View modeOneButton;

    public ActivityBinding(RelativeLayout root, ImageView backButton, ImageView doneButton, LinearLayout modeTwoButton,
                           LinearLayout zoomButton, LinearLayout modeOneButton) {
        this.root = root;
        this.backButton = backButton;
        this.doneButton = doneButton;
        this.modeTwoButton = modeTwoButton;
        this.zoomButton = zoomButton;
        this.modeOneButton = modeOneButton;
    }
}
