/*
 * Maps each click action code to one WhitenActivity handler, passing the clicked view: 0 goes
 * back, 1 and 2 reach the two mode handlers, 3 is done, and any other code goes to zoom.
 */
package app.makeup.render;

import android.view.View;

import com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.WhitenActivity;

public final class WhitenClickListener implements View.OnClickListener {
    public final int action;
    public final WhitenActivity activity;

    public WhitenClickListener(WhitenActivity whitenActivity, int action) {
        this.action = action;
        this.activity = whitenActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                activity.onBackClicked(view);
                return;
            case 1:
                activity.onModeOneClicked(view);
                return;
            case 2:
                activity.onModeTwoClicked(view);
                return;
            case 3:
                activity.onDoneClicked(view);
                return;
            default:
                // Any code outside 0 to 3, including negative ones, ends up in the zoom handler.
                activity.onZoomClicked(view);
        }
    }
}
