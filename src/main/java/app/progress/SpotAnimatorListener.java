/*
 * One listener class with three behaviours chosen by the constructor: kind 0 replays an array of
 * animators in a loop, kind 1 settles a FastScroller's show/hide state, and kind 2 manages a
 * view's layer type and alpha. The cancelled field means something different for each kind: a stop
 * request for 0, a just-cancelled marker for 1, and "hardware layer was switched on" for 2. For
 * kind 0 the caller must set target to an Animator[] before the animation ends.
 */
package app.progress;

import androidx.core.view.ViewCompat;

import scroll.FastScroller;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.view.View;

public final class SpotAnimatorListener extends AnimatorListenerAdapter {

    public final int kind;
    public Object target;
    public boolean cancelled;

    public SpotAnimatorListener() {
        kind = 0;
    }

    public SpotAnimatorListener(View view) {
        kind = 2;
        cancelled = false;
        target = view;
    }

    public SpotAnimatorListener(FastScroller animator) {
        kind = 1;
        target = animator;
        cancelled = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        switch (kind) {
            case 1:
                // Only kind 1 records a cancel here; for kind 0 the owner sets cancelled, and kind
                // 2 keeps the flag for its layer.
                cancelled = true;
                break;
            default:
                super.onAnimationCancel(animation);
        }
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        switch (kind) {
            case 0:
                // Unless stopped, each end starts a fresh AnimatorSet over the same animators with
                // this listener attached, so the animation repeats until cancelled is set. The
                // pass already running still plays to its end.
                if (cancelled) return;
                AnimatorSet newAnimation = new AnimatorSet();
                newAnimation.playTogether((Animator[]) target);
                newAnimation.addListener(this);
                newAnimation.start();
                break;
            case 1:
                // A cancelled run's end is skipped once and the flag is cleared, so the next
                // normal end is handled.
                if (cancelled) {
                    cancelled = false;
                    return;
                }
                FastScroller scroller = (FastScroller) target;
                // An end value of 0 resets the scroller through setState(0); any other value sets
                // animationState to 2 and redraws the RecyclerView.
                if (((Float) scroller.showHideAnimator.getAnimatedValue()).floatValue() == 0.0f) {
                    scroller.animationState = 0;
                    scroller.setState(0);
                } else {
                    scroller.animationState = 2;
                    scroller.recyclerView.invalidate();
                }
                break;
            default:
                View view = (View) target;
                // Alpha is restored to 1 whether the run ended or was cancelled. The layer type
                // goes back to none only when onAnimationStart had switched it to hardware.
                view.setTransitionAlpha(1.0f);
                if (cancelled) {
                    view.setLayerType(View.LAYER_TYPE_NONE, null);
                }
        }

    }

    @Override
    public void onAnimationStart(Animator animation) {
        switch (kind) {
            case 2:
                View view = (View) target;

                // Render through a hardware layer while animating, remembered so it can be reset at the end.
                if (ViewCompat.hasOverlappingRendering(view) && view.getLayerType() == View.LAYER_TYPE_NONE) {
                    this.cancelled = true;
                    view.setLayerType(View.LAYER_TYPE_HARDWARE, null);
                }
                break;
            default:
                super.onAnimationStart(animation);
        }
    }
}
