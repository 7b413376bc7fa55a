/*
 * Drives a CropImageView rotation and zoom animation through the AnimationCallback hooks by
 * writing straight into the view's public fields. Start raises isRotating, each update writes
 * linearly interpolated angle and scale and redraws, and the end writes the final values and
 * rebuilds the layout before lowering the flag.
 */
package app.crop;

import com.isseiaoki.simplecropview.CropImageView;

import anim.AnimationCallback;

/**
 * Interpolates angle from startAngle and scale from startScale by their deltas. The end values
 * are applied exactly when the animation finishes.
 */
public final class CropAngleAnimationListener implements AnimationCallback {
    public final CropImageView cropView;
    public final float startAngle;
    public final float deltaAngle;
    public final float startScale;
    public final float deltaScale;
    public final float endAngle;
    public final float endScale;

    public CropAngleAnimationListener(CropImageView cropImageView, float startAngle, float deltaAngle, float startScale,
                                      float deltaScale, float endAngle, float endScale) {
        this.cropView = cropImageView;
        this.startAngle = startAngle;
        this.deltaAngle = deltaAngle;
        this.startScale = startScale;
        this.deltaScale = deltaScale;
        this.endAngle = endAngle;
        this.endScale = endScale;
    }

    @Override
    public final void onAnimationEnd() {
        float angle = this.endAngle;
        CropImageView cropImageView = this.cropView;
        // The modulo keeps the stored angle below 360 in magnitude, so an endAngle of 450 is
        // stored as 90, while a negative end value stays negative.
        cropImageView.angle = angle % 360.0f;
        cropImageView.scale = this.endScale;
        // Rebuilds the layout for the view's current size so the final angle and scale take full
        // effect, instead of only refreshing the image matrix as updates do.
        cropImageView.setupLayout(cropImageView.viewWidth, cropImageView.viewHeight);
        // isRotating is set at start and cleared only after setupLayout has run with the final
        // values.
        cropImageView.isRotating = false;
    }

    @Override
    public final void onAnimationStart() {
        this.cropView.isRotating = true;
    }

    @Override
    public final void onAnimationUpdate(float fraction) {
        float startAngle = this.startAngle;
        float deltaAngle = this.deltaAngle;
        float startScale = this.startScale;
        float deltaScale = this.deltaScale;
        CropImageView cropImageView = this.cropView;
        // With startAngle 0, deltaAngle 90 and fraction 0.5 the angle is 45, and unlike the end
        // step this value is not wrapped by 360.
        cropImageView.angle = (deltaAngle * fraction) + startAngle;
        cropImageView.scale = (fraction * deltaScale) + startScale;
        cropImageView.updateImageMatrix();
        cropImageView.invalidate();
    }
}
