/*
 * Animates a CropImageView's crop frame from a start rectangle to an end rectangle. Start raises
 * isAnimatingFrame, each update places a freshly interpolated RectF into frameRect and requests a
 * redraw, and the end assigns endRect itself and lowers the flag.
 */
package app.crop;

import android.graphics.RectF;

import com.isseiaoki.simplecropview.CropImageView;

import anim.AnimationCallback;

public final class CropRectAnimationListener implements AnimationCallback {

    public final CropImageView cropView;
    public final RectF startRect;
    public final float deltaLeft;
    public final float deltaTop;
    public final float deltaRight;
    public final float deltaBottom;
    public final RectF endRect;

    public CropRectAnimationListener(CropImageView cropView, RectF startRect,
                                     float deltaLeft, float deltaTop, float deltaRight, float deltaBottom,
                                     RectF endRect) {
        this.cropView = cropView;
        this.startRect = startRect;
        this.deltaLeft = deltaLeft;
        this.deltaTop = deltaTop;
        this.deltaRight = deltaRight;
        this.deltaBottom = deltaBottom;
        this.endRect = endRect;
    }

    @Override
    public final void onAnimationEnd() {
        CropImageView cropImageView = this.cropView;
        // endRect is assigned by reference, so the view and whoever built this listener share the
        // same RectF object afterwards.
        cropImageView.frameRect = this.endRect;
        cropImageView.invalidate();
        // isAnimatingFrame is set at start and cleared here only after the final redraw is
        // requested.
        cropImageView.isAnimatingFrame = false;
    }

    @Override
    public final void onAnimationStart() {
        this.cropView.isAnimatingFrame = true;
    }

    @Override
    public final void onAnimationUpdate(float fraction) {
        RectF rectF = this.startRect;
        float top = rectF.top + (this.deltaTop * fraction);
        float right = rectF.right + (this.deltaRight * fraction);
        float bottom = rectF.bottom + (this.deltaBottom * fraction);
        // A new RectF is made each frame, so startRect is read but never changed; for example left
        // 10, deltaLeft 40 and fraction 0.25 give a left edge of 20.
        RectF newRect = new RectF(rectF.left + (this.deltaLeft * fraction), top, right, bottom);
        CropImageView cropImageView = this.cropView;
        cropImageView.frameRect = newRect;
        cropImageView.invalidate();
    }
}
