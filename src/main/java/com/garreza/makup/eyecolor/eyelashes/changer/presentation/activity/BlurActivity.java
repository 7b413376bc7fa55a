/*
 * Brush-based blur editor built from two stacked zoomable views: baseView shows baseBitmap,
 * drawView shows maskBitmap above it, and touch strokes cut soft transparent holes into the mask
 * through canvas. Picking a brush calls composeImage, which flattens the current base and mask
 * into a new mask before swapping the base, so earlier strokes stay baked in. Done flattens the
 * same two layers into a PNG, while back and an untouched Done return code 0. The five buttons
 * each get a BlurClickListener with codes 0 to 4.
 */
package com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity;

import common.AppConstants;

import app.makeup.render.BlurClickListener;

import app.imaging.BitmapLoader;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;

import com.garreza.makup.eyecolor.eyelashes.changer.R;

import base.ActivityHost;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Blurs the photo where the user brushes: the blurred copy lies under a mask of the photo, and the
 * brush erases the mask. In un-blur mode the original lies under the mask instead, so the brush
 * brings the sharp photo back.
 */
public class BlurActivity extends ActivityHost implements View.OnTouchListener {

    public ImageViewTouch baseView;
    public ImageViewTouch drawView;

    /**
     * The loaded photo; its size fixes the size of every composite and of the saved image.
     */
    public Bitmap sourceBitmap;
    /**
     * Computed once in onCreate and reused each time the blur brush is picked.
     */
    public Bitmap blurredBitmap;
    /**
     * Always the same object as blurredBitmap or sourceBitmap, never a copy.
     */
    public Bitmap baseBitmap;
    /**
     * Drawn on through canvas; composeImage replaces it, so canvas must be rebuilt alongside it.
     */
    public Bitmap maskBitmap;

    /**
     * The last touch point in view coordinates, which serves as the control point of the next
     * curve segment.
     */
    public float lastX;
    public float lastY;

    public Paint paint;
    public Path path;
    public Canvas canvas;
    /**
     * Set by any brush touch; Done writes a file only when it is true.
     */
    public boolean modified = false;
    public boolean zoomMode = false;

    // Back
    public void onBackClicked(View v) {
        onBackPressed();
    }

    // Blur brush
    public void onBlurClicked(View v) {
        zoomMode = false;
        composeImage(this.blurredBitmap);
    }

    // Un-blur brush
    public void onUnblurClicked(View v) {
        zoomMode = false;
        composeImage(this.sourceBitmap);
    }

    // Done: writes the picture under outputDir and hands its file back with 400.
    public void onDoneClicked(View v) {
        // An untouched image returns code 0 without writing a file.
        if (!modified) {
            setResult(0, new Intent());
            finish();
            return;
        }
        // Flattening the mask over the base reproduces what the two views show: the mask where it
        // is intact, the base where strokes erased it.
        Bitmap result = Bitmap.createBitmap(this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas resultCanvas = new Canvas(result);
        resultCanvas.drawBitmap(this.baseBitmap, 0, 0, null);
        resultCanvas.drawBitmap(this.maskBitmap, 0, 0, null);
        File file = new File(AppConstants.outputDir, "blur.png");
        file.getParentFile().mkdirs();
        try {
            FileOutputStream stream = new FileOutputStream(file);
            result.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Result code 400 carries the file's Uri. The fixed name blur.png means each save
        // overwrites the previous one.
        setResult(400, new Intent().setData(Uri.fromFile(file)));
        modified = false;
        finish();
    }

    // Zoom: touches pan and zoom the photo until a brush is picked again.
    public void onZoomClicked(View v) {
        zoomMode = true;
    }

    @Override
    public final void onBackPressed() {
        super.onBackPressed();
        setResult(0, new Intent());
        modified = false;
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blur);
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The path comes from the imagePath extra, and the loader gets the screen width in pixels
        // as its target size.
        this.sourceBitmap = new BitmapLoader().loadScaledBitmap(getIntent().getStringExtra("imagePath"), displaymetrics.widthPixels);
        // Radius 8 averages 17 pixels along each axis, in effect a 17 by 17 window of 289 pixels
        // after both passes.
        this.blurredBitmap = blur(this.sourceBitmap, 8);

        this.baseView = (ImageViewTouch) findViewById(R.id.blur_base);
        this.drawView = (ImageViewTouch) findViewById(R.id.blur_draw);
        this.drawView.setOnTouchListener(this);

        // The brush erases the mask: a zero-alpha stroke drawn DST_IN, with soft edges.
        this.paint = new Paint();
        this.paint.setAlpha(0);
        // Under DST_IN the result keeps the mask scaled by the stroke's alpha. Full coverage of
        // the zero-alpha stroke clears the mask, and the blurred fringe only thins it, so edges
        // fade.
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        // The width is in view coordinates and is mapped through the inverse image matrix along
        // with the path, so the brush keeps a 55 px footprint on screen at any zoom.
        this.paint.setStrokeWidth(55.0f);
        this.paint.setMaskFilter(new BlurMaskFilter(15.0f, BlurMaskFilter.Blur.NORMAL));
        this.path = new Path();
        // The copy must be mutable so canvas can draw into it.
        this.maskBitmap = this.sourceBitmap.copy(Bitmap.Config.ARGB_8888, true);
        // A copy of a JPEG-decoded photo is marked opaque: the brush's erase would show as a hole.
        this.maskBitmap.setHasAlpha(true);
        this.canvas = new Canvas(this.maskBitmap);
        // The activity starts in blur mode: the blurred copy under the sharp mask.
        this.baseBitmap = this.blurredBitmap;
        this.baseView.setImageBitmap(this.baseBitmap);
        this.drawView.setImageBitmap(this.maskBitmap);

        findViewById(R.id.back).setOnClickListener(new BlurClickListener(this, 0));
        findViewById(R.id.blur_brush).setOnClickListener(new BlurClickListener(this, 1));
        findViewById(R.id.blur_unblur).setOnClickListener(new BlurClickListener(this, 2));
        findViewById(R.id.done).setOnClickListener(new BlurClickListener(this, 3));
        findViewById(R.id.blur_zoom).setOnClickListener(new BlurClickListener(this, 4));
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        if (this.zoomMode) {
            // Both views get the same event so their zoom and pan stay in step; only drawView's
            // result is returned.
            this.baseView.onTouchEvent(event);
            return this.drawView.onTouchEvent(event);
        }
        // Set even for a touch that draws nothing, so Done will save.
        this.modified = true;
        // Strokes are given in view coordinates; the canvas maps them into the bitmap.
        Matrix inverse = new Matrix();
        // The inverse is rebuilt for every event because zooming may have changed the image matrix
        // since the last stroke.
        this.drawView.getImageMatrix().invert(inverse);
        this.canvas.setMatrix(inverse);
        float x = event.getX();
        float y = event.getY();
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            this.path.reset();
            this.path.moveTo(x, y);
            this.lastX = x;
            this.lastY = y;
        } else if (action == MotionEvent.ACTION_MOVE) {
            // Moves under 1 px on both axes are skipped, so the stored point stays the anchor and
            // jitter adds no segments.
            if (Math.abs(x - this.lastX) >= 1.0f || Math.abs(y - this.lastY) >= 1.0f) {
                // Each move draws only one quadratic segment from the previous midpoint to the new
                // midpoint, with the last point as control, then restarts the path there. With
                // last (10,10) and now (20,10), the segment ends at (15,10) and the next one
                // starts there.
                this.path.quadTo(this.lastX, this.lastY, (this.lastX + x) / 2.0f, (this.lastY + y) / 2.0f);
                this.canvas.drawPath(this.path, this.paint);
                this.path.reset();
                this.path.moveTo((this.lastX + x) / 2.0f, (this.lastY + y) / 2.0f);
                this.lastX = x;
                this.lastY = y;
            }
        } else if (action == MotionEvent.ACTION_UP) {
            // Lifting only clears the path; the stretch from the last midpoint to the final touch
            // point is not drawn.
            this.path.reset();
        }
        // Redraws the view so the changed mask shows.
        this.drawView.invalidate();
        return true;
    }

    // Bakes the strokes so far into a fresh mask and puts the given picture under it.
    public final void composeImage(Bitmap base) {
        // The composite is sized to sourceBitmap, so base and mask must share its dimensions.
        Bitmap composite = Bitmap.createBitmap(this.sourceBitmap.getWidth(), this.sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas compositeCanvas = new Canvas(composite);
        compositeCanvas.drawBitmap(this.baseBitmap, 0, 0, null);
        compositeCanvas.drawBitmap(this.maskBitmap, 0, 0, null);
        // The composite is opaque wherever the old base showed through holes, so after a brush
        // switch the earlier strokes belong to the mask and the other brush cannot undo them.
        this.maskBitmap = composite;
        // The old canvas still targets the discarded mask, so a new one is bound to the composite.
        this.canvas = new Canvas(this.maskBitmap);
        this.baseBitmap = base;
        this.baseView.setImageBitmap(this.baseBitmap);
        this.drawView.setImageBitmap(this.maskBitmap);
    }

    // A box blur of the given radius, one pass along the rows and one along the columns.
    public static Bitmap blur(Bitmap bitmap, int radius) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        int[] rows = new int[w * h];
        // First pass: the lines are the h rows, each w pixels long, with pixels 1 apart and each
        // row w after the previous.
        boxPass(pixels, rows, w, h, 1, w, radius);
        // Second pass: the lines are the w columns, each h pixels long, with pixels w apart and
        // each column 1 after the previous; the result lands back in pixels.
        boxPass(rows, pixels, h, w, w, 1, radius);
        Bitmap result = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, w, 0, 0, w, h);
        return result;
    }

    // Replaces each pixel of count lines (a line starts lineStep after the previous one, its pixels
    // are step apart, length of them) by the mean of the 2*radius+1 around it; past the ends the end
    // pixel is repeated.
    private static void boxPass(int[] in, int[] out, int length, int count, int step, int lineStep, int radius) {
        int span = 2 * radius + 1;
        for (int line = 0; line < count; line++) {
            int start = line * lineStep;
            int a = 0, r = 0, g = 0, b = 0;
            for (int i = -radius; i <= radius; i++) {
                // Primes the sums with the window centred on pixel 0. Indices below 0 clamp to the
                // first pixel, so with radius 2 the first pixel counts three times.
                int c = in[start + Math.min(length - 1, Math.max(0, i)) * step];
                a += Color.alpha(c); r += Color.red(c); g += Color.green(c); b += Color.blue(c);
            }
            for (int i = 0; i < length; i++) {
                // Integer division truncates each mean, and alpha is averaged like the colour
                // channels.
                out[start + i * step] = Color.argb(a / span, r / span, g / span, b / span);
                int cOut = in[start + Math.max(0, i - radius) * step];
                // The window slides by dropping pixel i - radius and adding pixel i + radius + 1,
                // both clamped to the line, so each output costs constant time whatever the
                // radius.
                int cIn = in[start + Math.min(length - 1, i + radius + 1) * step];
                a += Color.alpha(cIn) - Color.alpha(cOut);
                r += Color.red(cIn) - Color.red(cOut);
                g += Color.green(cIn) - Color.green(cOut);
                b += Color.blue(cIn) - Color.blue(cOut);
            }
        }
    }
}
