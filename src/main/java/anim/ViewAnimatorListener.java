/*
 * Animator listener that toggles one view's visibility around an animator's run. Only kind 1 acts;
 * any other kind leaves the view untouched at both start and end.
 */
package anim;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

/**
 * kind 1 shows the view while its animator runs and hides it again when the animator ends.
 */
public final class ViewAnimatorListener extends AnimatorListenerAdapter {

    public final View view;
    public final int kind;

    public ViewAnimatorListener(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        if (kind == 1) {
            view.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        // The view ends INVISIBLE rather than GONE, so it keeps its layout space.
        if (kind == 1) {
            view.setVisibility(View.INVISIBLE);
        }
    }
}
