package app.makeup.render;

import android.view.View;

import com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.BlurActivity;

/**
 * One listener class for five buttons: _marker 0 to 3 call the matching handler, and any other
 * value calls handler 4.
 */
public final class BlurClickListener implements View.OnClickListener {
    public final BlurActivity activity;
    public final int _marker;

    public BlurClickListener(BlurActivity blurActivity, int i) {
        this._marker = i;
        this.activity = blurActivity;
    }

    @Override
    public final void onClick(View view) {
        switch (this._marker) {
            case 0:
                this.activity._lambda$onCreate$0$BlurActivity(view);
                return;
            case 1:
                this.activity._lambda$onCreate$1$BlurActivity(view);
                return;
            case 2:
                this.activity._lambda$onCreate$2$BlurActivity(view);
                return;
            case 3:
                this.activity._lambda$onCreate$3$BlurActivity(view);
                return;
            default:
                this.activity._lambda$onCreate$4$BlurActivity(view);
                return;
        }
    }
}
