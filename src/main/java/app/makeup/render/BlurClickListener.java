package app.makeup.render;

import android.view.View;

import com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.BlurActivity;

/**
 * One listener class for five buttons: kind 0 is back, 1 the blur brush, 2 the un-blur brush, 3
 * done, and any other value zoom.
 */
public final class BlurClickListener implements View.OnClickListener {
    public final BlurActivity activity;
    public final int kind;

    public BlurClickListener(BlurActivity blurActivity, int kind) {
        this.kind = kind;
        this.activity = blurActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                this.activity.onBackClicked(view);
                return;
            case 1:
                this.activity.onBlurClicked(view);
                return;
            case 2:
                this.activity.onUnblurClicked(view);
                return;
            case 3:
                this.activity.onDoneClicked(view);
                return;
            default:
                this.activity.onZoomClicked(view);
                return;
        }
    }
}
