/*
 * Stand-in for SimpleCropView's com.isseiaoki.simplecropview.CropImageView (the library is not
 * served by any registry here). Written from the app's callers (CropActivity, CropClickListener and
 * the app.crop animation listeners): an ImageView that fits the image into the view, lays a centred
 * crop frame of the chosen ratio over it, turns the image by quarter turns and cuts the frame out of
 * the turned image. The frame is not dragged by touch.
 */
package com.isseiaoki.simplecropview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import anim.AnimationCallback;
import app.crop.CropAngleAnimationListener;
import app.crop.CropMode;
import app.crop.CropRectAnimationListener;

public class CropImageView extends ImageView {
    // Rotation angle of the image in degrees, and its scale in the view.
    public float angle;
    public float scale = 1.0f;
    // View width and height the image is laid out for.
    public int viewWidth;
    public int viewHeight;
    // Set while the rotation, and while the frame, is animating.
    public boolean isRotating;
    public boolean isAnimatingFrame;
    // The crop frame, in view coordinates.
    public RectF frameRect = new RectF();
    // Animation duration in milliseconds.
    public int animationDuration = 100;
    public CropMode cropMode = CropMode.SQUARE;
    // Width to height of the CUSTOM mode.
    public PointF customRatio = new PointF(1.0f, 1.0f);

    private final Matrix imageMatrix = new Matrix();
    // The turned image's bounds, in view coordinates.
    private final RectF imageRect = new RectF();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
    }

    public void setCropMode(CropMode mode) {
        this.cropMode = mode;
        recalculateFrameRect(this.animationDuration);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        this.angle = 0.0f;
        setupLayout(this.viewWidth, this.viewHeight);
    }

    @Override
    protected void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);
        setupLayout(width, height);
    }

    // Lays out the image and the frame for a view of this size.
    public void setupLayout(int width, int height) {
        this.viewWidth = width;
        this.viewHeight = height;
        if (width == 0 || height == 0 || getDrawable() == null) {
            return;
        }
        this.scale = fitScale(this.angle);
        updateImageMatrix();
        this.frameRect = calcFrameRect();
        invalidate();
    }

    // Recomputes the image matrix from the angle and the scale: centred in the view.
    public void updateImageMatrix() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        float cx = this.viewWidth / 2.0f;
        float cy = this.viewHeight / 2.0f;
        this.imageMatrix.reset();
        this.imageMatrix.postTranslate(cx - drawable.getIntrinsicWidth() / 2.0f, cy - drawable.getIntrinsicHeight() / 2.0f);
        this.imageMatrix.postScale(this.scale, this.scale, cx, cy);
        this.imageMatrix.postRotate(this.angle, cx, cy);
        this.imageRect.set(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        this.imageMatrix.mapRect(this.imageRect);
        setImageMatrix(this.imageMatrix);
    }

    // Moves the frame to the one the crop mode gives, over the given milliseconds.
    public void recalculateFrameRect(int duration) {
        if (this.viewWidth == 0 || getDrawable() == null) {
            return;
        }
        RectF start = this.frameRect;
        RectF end = calcFrameRect();
        runAnimation(new CropRectAnimationListener(this, start, end.left - start.left, end.top - start.top,
                end.right - start.right, end.bottom - start.bottom, end), duration);
    }

    // Turns the image: 1, 2, 3 by 90, 180, 270 degrees clockwise; 4, 5, 6 by as much counter-clockwise.
    public void rotateImage(int degreesCode) {
        float delta = degreesCode <= 3 ? 90.0f * degreesCode : -90.0f * (degreesCode - 3);
        if (this.viewWidth == 0 || getDrawable() == null) {
            this.angle = (this.angle + delta) % 360.0f;
            return;
        }
        if (this.isRotating) {
            return;
        }
        float endScale = fitScale(this.angle + delta);
        runAnimation(new CropAngleAnimationListener(this, this.angle, delta, this.scale, endScale - this.scale,
                this.angle + delta, endScale), this.animationDuration);
    }

    // The frame cut out of the turned image, at the image's own resolution; a circle for CIRCLE.
    public Bitmap getCroppedBitmap() {
        Bitmap source = ((BitmapDrawable) getDrawable()).getBitmap();
        Matrix rotation = new Matrix();
        rotation.postRotate(this.angle);
        Bitmap turned = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), rotation, true);
        float pixelsPerView = turned.getWidth() / this.imageRect.width();
        int x = Math.max(0, Math.round((this.frameRect.left - this.imageRect.left) * pixelsPerView));
        int y = Math.max(0, Math.round((this.frameRect.top - this.imageRect.top) * pixelsPerView));
        int width = Math.min(turned.getWidth() - x, Math.round(this.frameRect.width() * pixelsPerView));
        int height = Math.min(turned.getHeight() - y, Math.round(this.frameRect.height() * pixelsPerView));
        Bitmap cropped = Bitmap.createBitmap(turned, x, y, width, height);
        if (this.cropMode != CropMode.CIRCLE) {
            return cropped;
        }
        Bitmap circle = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(circle);
        Paint mask = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawOval(new RectF(0, 0, width, height), mask);
        mask.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(cropped, 0, 0, mask);
        return circle;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getDrawable() == null) {
            return;
        }
        // Dims the image outside the frame, then outlines the frame.
        Path overlay = new Path();
        overlay.setFillType(Path.FillType.EVEN_ODD);
        overlay.addRect(this.imageRect, Path.Direction.CW);
        if (this.cropMode == CropMode.CIRCLE) {
            overlay.addOval(this.frameRect, Path.Direction.CW);
        } else {
            overlay.addRect(this.frameRect, Path.Direction.CW);
        }
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(0xBB000000);
        canvas.drawPath(overlay, this.paint);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(3.0f);
        this.paint.setColor(0xFFFFFFFF);
        // Only the frame's outline is drawn here, with no corner handles or guide lines, which
        // SimpleCropView draws by default.
        canvas.drawRect(this.frameRect, this.paint);
    }

    // The scale that fits the image, turned by this angle, into the view.
    private float fitScale(float angle) {
        Drawable drawable = getDrawable();
        boolean sideways = Math.round(angle / 90.0f) % 2 != 0;
        float width = sideways ? drawable.getIntrinsicHeight() : drawable.getIntrinsicWidth();
        float height = sideways ? drawable.getIntrinsicWidth() : drawable.getIntrinsicHeight();
        return Math.min(this.viewWidth / width, this.viewHeight / height);
    }

    // The largest frame of the mode's ratio inside the image, centred on it.
    private RectF calcFrameRect() {
        float ratioX;
        float ratioY;
        switch (this.cropMode) {
            case RATIO_4_3: ratioX = 4; ratioY = 3; break;
            case RATIO_3_4: ratioX = 3; ratioY = 4; break;
            case RATIO_16_9: ratioX = 16; ratioY = 9; break;
            case RATIO_9_16: ratioX = 9; ratioY = 16; break;
            case CUSTOM: ratioX = this.customRatio.x; ratioY = this.customRatio.y; break;
            case FREE: ratioX = this.imageRect.width(); ratioY = this.imageRect.height(); break;
            default: ratioX = 1; ratioY = 1; break;
        }
        float width = this.imageRect.width();
        float height = width * ratioY / ratioX;
        if (height > this.imageRect.height()) {
            height = this.imageRect.height();
            width = height * ratioX / ratioY;
        }
        float cx = this.imageRect.centerX();
        float cy = this.imageRect.centerY();
        return new RectF(cx - width / 2, cy - height / 2, cx + width / 2, cy + height / 2);
    }

    // Runs the callback over the duration, frame by frame on the main thread.
    private void runAnimation(final AnimationCallback callback, int duration) {
        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);
        animator.setDuration(duration);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                callback.onAnimationStart();
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                callback.onAnimationEnd();
            }
        });
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                callback.onAnimationUpdate(animation.getAnimatedFraction());
            }
        });
        animator.start();
    }
}
