/*
 * Non-cancelable progress dialog that slides a row of spot views across a ProgressLayout. onCreate
 * builds one SpotView for each spot the layout reports. onStart animates each view's xFactor with
 * staggered delays and loops the set through a SpotAnimatorListener. onStop flags that listener so
 * the loop ends after the current pass, which relies on onStart having run, since spotAnimation is
 * only created there.
 */
package app.progress;

import anim.ViewAnimatorListener;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.AlertDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.BeautyActivity;

import dmax.dialog.ProgressLayout;

public final class SpotsProgressDialog extends android.app.AlertDialog {
    public int spotCount;
    public CharSequence message;
    public SpotView[] spots;
    public SpotAnimatorListener spotAnimation;
    public SpotsProgressDialog(BeautyActivity beautyActivity, String str) {
        super(beautyActivity, 2131886509);
        this.message=str;
        setCancelable(false);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131492931);
        setCanceledOnTouchOutside(false);
        // A null or empty message leaves the layout's text as inflated.
        if (this.message != null && this.message.length() > 0) {
            ((TextView) findViewById(2131296476)).setText(this.message);
        }
        ProgressLayout layout = (ProgressLayout) findViewById(2131296475);
        this.spotCount = layout.getSpotsCount();
        this.spots = new SpotView[this.spotCount];
        int dimensionPixelSize = getContext().getResources().getDimensionPixelSize(2131100889);
        int dimensionPixelSize2 = getContext().getResources().getDimensionPixelSize(2131100888);
        int length = 0;
        while(length < this.spots.length) {
            SpotView view = new SpotView(getContext());
            view.setBackgroundResource(2131165337);
            // Each spot starts hidden, one travel distance left of the origin. When its animation
            // runs, xFactor 0 to 1 moves it from x = 0 to x = target.
            view.setX(((float) dimensionPixelSize2) * -1.0f);
            view.target = dimensionPixelSize2;
            view.setVisibility(View.INVISIBLE);
            // Spots are square, with the first dimension used for both width and height.
            layout.addView(view, dimensionPixelSize, dimensionPixelSize);
            this.spots[length] = view;
            length++;
        }
    }

    @Override
    public final void onStart() {
        super.onStart();
        for (SpotView spotView : this.spots) {
            spotView.setVisibility(View.VISIBLE);
        }
        Animator[] animators = new Animator[this.spotCount];
        int i = 0;
        while (true) {
            SpotView[] spotViewArr = this.spots;
            if (i >= spotViewArr.length) {
                break;
            }
            SpotView spotView2 = spotViewArr[i];
            // Each spot crosses in 1500 ms, and the start delay of i * 150 ms staggers them; for
            // example, the fourth spot (i = 3) starts 450 ms after the first.
            ObjectAnimator ofFloat = ObjectAnimator.ofFloat(spotView2, "xFactor", 0f, 1f);
            ofFloat.setDuration(1500L);
            ofFloat.setInterpolator(new EaseInterpolator(0));
            ofFloat.setStartDelay((long) (i * 150));
            ofFloat.addListener(new ViewAnimatorListener(spotView2, 1));
            animators[i] = ofFloat;
            i++;
        }
        // The listener's target is the same animator array it replays on each loop, so the set
        // built here and every later set share these ObjectAnimators.
        this.spotAnimation=new SpotAnimatorListener();
        spotAnimation.cancelled=false;
        spotAnimation.target=animators;
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.playTogether((Animator[])spotAnimation.target);
        animatorSet.addListener(spotAnimation);
        animatorSet.start();
    }

    @Override
    public final void onStop() {
        super.onStop();
        // The running set is not cancelled; only the replay stops, so the current pass finishes
        // but no new one starts.
        spotAnimation.cancelled=true;
    }

    @Override
    public final void setMessage(CharSequence str) {
        this.message = str;
        // When the dialog is not showing, the text is only stored, and onCreate applies it when
        // the dialog is built.
        if (isShowing() && this.message != null && this.message.length() > 0) {
            ((TextView) findViewById(2131296476)).setText(this.message);
        }
    }
}
