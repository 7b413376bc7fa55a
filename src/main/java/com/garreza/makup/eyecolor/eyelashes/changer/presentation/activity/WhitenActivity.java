/*
 * Lets the user whiten parts of a photo by erasing a top layer. The photo named by the "imagePath"
 * extra is loaded, a whitened copy goes into baseView, and an untouched copy in maskBitmap sits
 * above it in drawView. Touch strokes clear mask pixels so the base shows through. composeImage
 * flattens the layers and swaps the base between the whitened and the original photo.
 * onDoneClicked writes the flattened result as a PNG and hands its Uri back to the caller.
 */
package com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity;

import util.FileNameFormatter;

import common.AppConstants;

import app.makeup.render.WhitenClickListener;

import app.makeup.render.MediaScanListener;

import app.imaging.BitmapLoader;

import drawing.DrawMode;

import renderer.FilterRenderer;

import filters.ImageFilter;
import subfilters.BrightnessSubFilter;
import subfilters.ColorSubFilter;

import tasks.RenderTask;

import processing.FilterProcessor;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garreza.makup.eyecolor.eyelashes.changer.R;
import com.garreza.makup.eyecolor.eyelashes.changer.core.utils.TouchImageView;
import androidx.viewbinding.ViewBindings;

import base.ActivityHost;

import it.sephiroth.android.library.imagezoom.ImageViewTouchAndDraw;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import bindings.ActivityBinding;

public class WhitenActivity extends ActivityHost implements View.OnTouchListener {

    /**
     * baseView shows the underlay, either processedBitmap or sourceBitmap; drawView lies over it,
     * shows maskBitmap and receives the touches.
     */
    public ImageViewTouchAndDraw baseView;
    public ImageViewTouchAndDraw drawView;

    /**
     * Holds the whitened photo, or the very same object as sourceBitmap when filtering failed.
     */
    public Bitmap processedBitmap;
    /**
     * The layer that strokes erase, always bitmapWidth by bitmapHeight and drawn into through the
     * canvas field.
     */
    public Bitmap maskBitmap;
    /**
     * Scratch bitmap for flattening, recreated on every composeImage call after the first load.
     */
    public Bitmap compositeBitmap;
    public Bitmap sourceBitmap;

    /**
     * Copied from sourceBitmap; every layer is created at this size, so all drawing at the origin
     * lines up.
     */
    public int bitmapHeight = 0;
    public int bitmapWidth = 0;

    /**
     * Previous touch point in view coordinates; the canvas matrix, not these fields, maps points
     * into bitmap space.
     */
    public float lastX;
    public float lastY;

    public Paint paint;
    public Path path;
    public Canvas canvas;
    /**
     * Set by any touch or mode button; it decides whether Done writes a file and which result code
     * is sent.
     */
    public Boolean modified = false;
    /**
     * Makes the first composeImage call only install bitmaps, with no flattening.
     */
    public boolean firstLoad = false;
    /**
     * Starts as the input path and becomes the temp.png path after a save; Done returns whatever
     * it names.
     */
    public String savedPath;
    public ActivityBinding binding;
    public boolean zoomMode = false;

    /**
     * Goes through onBackPressed, so this button cancels with the same result as the back key.
     */
    public void onBackClicked(View v) {
        onBackPressed();
    }

    /**
     * Earlier strokes are baked in first, then the whitened photo goes under the mask, so new
     * strokes reveal whitening.
     */
    public void onModeOneClicked(View view) {
        modified = true;
        zoomMode = false;
        composeImage(1, 1);
    }

    /**
     * Puts the original photo under the mask, so strokes made now reveal unwhitened pixels over
     * earlier whitening.
     */
    public void onModeTwoClicked(View view) {
        modified = true;
        zoomMode = false;
        composeImage(1, 2);
    }

    public void onDoneClicked(View v) {
        if (modified) {
            // The base view's bitmap is drawn first and the mask over it, so opaque mask pixels
            // cover the base and erased ones show it.
            Bitmap bmResult = Bitmap.createBitmap(sourceBitmap.getWidth(), sourceBitmap.getHeight(), Bitmap.Config.ARGB_8888);
            Bitmap mBitmap = ((BitmapDrawable) baseView.getDrawable()).getBitmap();
            Canvas canvas = new Canvas();
            canvas.setBitmap(bmResult);
            canvas.drawBitmap(mBitmap, 0, 0, null);
            canvas.drawBitmap(maskBitmap, 0, 0, null);
            // The flattened picture replaces the maskBitmap reference and is what gets written.
            maskBitmap = bmResult;
            String outputDir = AppConstants.outputDir;
            File myDir = new File(outputDir);
            myDir.mkdirs();
            // The fixed name means each save overwrites the previous one.
            savedPath = FileNameFormatter.buildPath(new StringBuilder().append(outputDir), File.separator, "temp.png");
            File file = new File(savedPath);
            // The old file is deleted and an empty one created before the stream opens; a failing
            // createNewFile is only logged.
            if (file.exists()) {
                file.delete();
                try {
                    file.createNewFile();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            } else {
                try {
                    file.createNewFile();
                } catch (IOException e1) {
                    e1.printStackTrace();
                }
            }
            try {
                BufferedOutputStream writer = new BufferedOutputStream(new FileOutputStream(file));
                try {
                    // PNG is lossless, so the quality value has no effect; the finally block
                    // closes the stream even when compress throws.
                    maskBitmap.compress(Bitmap.CompressFormat.PNG, 100, writer);
                    writer.flush();
                } catch (NullPointerException e) {
                } finally {
                    writer.close();
                }
                String[] strArr = new String[1];
                strArr[0] = file.toString();
                MediaScannerConnection.scanFile(this, strArr, null, new MediaScanListener(1));
            } catch (Exception e2) {
                e2.printStackTrace();
                // A failed write leaves no file, so no empty or partial picture is returned.
                file.delete();
            }
        }
        // When nothing was modified, savedPath is still the input path, so the caller gets the
        // original file with result 0. If the file is missing, no result is set and the activity
        // stays open.
        File mf = new File(savedPath);
        if (mf.exists()) {
            Uri uri = Uri.fromFile(mf);
            Intent intent = new Intent();
            intent.setData(uri);
            // Code 500 tells the caller the picture was edited.
            if (modified)
                setResult(500, intent);
            else
                setResult(0, intent);
            modified = false;
            finish();
        }
    }

    /**
     * Zoom is only switched on here; the two mode buttons switch it off.
     */
    public void onZoomClicked(View view) {
        if (!zoomMode)
            zoomMode = true;
    }


    /**
     * Cancelling sends result 0 with an empty intent and clears the modified flag.
     */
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
        View root = getLayoutInflater().inflate(2131492905, null, false);
        // Every view of the layout must be present; the first missing one is reported.
        ImageView backButton = ViewBindings.findChildViewById(root, 2131296566);
        ImageView doneButton = null;
        LinearLayout modeTwoButton = null;
        LinearLayout zoomButton = null;
        LinearLayout modeOneButton = null;
        int missingId = 0;
        if (backButton == null) {
            missingId = 2131296566;
        } else if ((doneButton = ViewBindings.findChildViewById(root, 2131296572)) == null) {
            missingId = 2131296572;
        } else if ((ImageView) ViewBindings.findChildViewById(root, 2131296589) == null) {
            missingId = 2131296589;
        } else if ((ImageView) ViewBindings.findChildViewById(root, 2131296590) == null) {
            missingId = 2131296590;
        } else if ((ImageView) ViewBindings.findChildViewById(root, 2131296591) == null) {
            missingId = 2131296591;
        } else if ((LinearLayout) ViewBindings.findChildViewById(root, 2131296647) == null) {
            missingId = 2131296647;
        } else if ((modeTwoButton = ViewBindings.findChildViewById(root, 2131296648)) == null) {
            missingId = 2131296648;
        } else if ((zoomButton = ViewBindings.findChildViewById(root, 2131296649)) == null) {
            missingId = 2131296649;
        } else if ((modeOneButton = ViewBindings.findChildViewById(root, 2131296650)) == null) {
            missingId = 2131296650;
        } else if ((ImageViewTouchAndDraw) ViewBindings.findChildViewById(root, R.id.viewbase) == null) {
            missingId = R.id.viewbase;
        } else if ((ImageViewTouchAndDraw) ViewBindings.findChildViewById(root, R.id.viewdraw) == null) {
            missingId = R.id.viewdraw;
        } else if ((RelativeLayout) ViewBindings.findChildViewById(root, 2131296776) == null) {
            missingId = 2131296776;
        } else if ((RelativeLayout) ViewBindings.findChildViewById(root, 2131296905) == null) {
            missingId = 2131296905;
        } else if ((TouchImageView) ViewBindings.findChildViewById(root, 2131296908) == null) {
            missingId = 2131296908;
        } else if ((TextView) ViewBindings.findChildViewById(root, 2131296942) == null) {
            missingId = 2131296942;
        } else if ((TextView) ViewBindings.findChildViewById(root, 2131296943) == null) {
            missingId = 2131296943;
        } else if ((TextView) ViewBindings.findChildViewById(root, 2131296944) == null) {
            missingId = 2131296944;
        }
        if (missingId != 0) {
            String resourceName = root.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The binding keeps only the five buttons; the other views are checked for presence and
        // nothing more.
        RelativeLayout rootLayout = (RelativeLayout) root;
        this.binding = new ActivityBinding(rootLayout, backButton, doneButton, modeTwoButton, zoomButton, modeOneButton);
        setContentView(rootLayout);
        // The input path is required, since the loader and the unmodified Done result both use it.
        this.savedPath = getIntent().getStringExtra("imagePath");
        DisplayMetrics displaymetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        // The screen width in pixels is passed to the loader; the layer sizes come from the bitmap
        // it returns.
        this.sourceBitmap = new BitmapLoader().loadScaledBitmap(this.savedPath, displaymetrics.widthPixels);
        this.bitmapWidth = this.sourceBitmap.getWidth();
        this.bitmapHeight = this.sourceBitmap.getHeight();
        ((ImageView) binding.backButton).setOnClickListener(new WhitenClickListener(this, 0));


        this.drawView = (ImageViewTouchAndDraw) findViewById(R.id.viewdraw);
        this.baseView = (ImageViewTouchAndDraw) findViewById(R.id.viewbase);
        this.drawView.setOnTouchListener(this);


        Bitmap originalBitmap = this.sourceBitmap;
        Bitmap processedResult = null;
        try {
            // Filter pipeline: the whitening filter is queued on the renderer before the bitmap,
            // the bitmap task is queued only when it is non-null, and getFilteredBitmap yields the
            // result.
            FilterProcessor colorizer = new FilterProcessor(this);
            FilterRenderer renderer = colorizer.renderer;
            ImageFilter filter = colorizer.filter = whiteningFilter();
            renderer.enqueue(new RenderTask(14, renderer, filter));
            colorizer.currentBitmap = originalBitmap;
            if (originalBitmap != null) {
                renderer.enqueue(new RenderTask(15, renderer, originalBitmap));
            }
            processedResult = colorizer.getFilteredBitmap(originalBitmap);
        } catch (Exception ex) {
            // Ignore exceptions
        } catch (OutOfMemoryError ex) {
            // Ignore out of memory errors
        }
        // When filtering failed, the unfiltered photo stands in, so the views always have a base.
        this.processedBitmap = processedResult != null ? processedResult : originalBitmap;


        // With DST_IN the result is the destination times the stroke's alpha; alpha 0 makes
        // stroked mask pixels transparent. The blur of 15 feathers stroke edges. The width of 30
        // is replaced by 55 on every touch down.
        this.paint = new Paint();
        this.paint.setAlpha(0);
        this.paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_IN));
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeJoin(Paint.Join.ROUND);
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeWidth(30.0f);
        this.paint.setMaskFilter(new BlurMaskFilter(15.0f, BlurMaskFilter.Blur.NORMAL));
        this.paint.setFilterBitmap(false);
        this.path = new Path();
        // The mask starts as a full copy of the photo, so drawView first looks untouched and hides
        // the whitened base completely.
        this.maskBitmap = Bitmap.createBitmap(this.bitmapWidth, this.bitmapHeight, Bitmap.Config.ARGB_8888);
        this.canvas = new Canvas();
        this.canvas.setBitmap(this.maskBitmap);
        this.canvas.drawBitmap(this.sourceBitmap, 0.0f, 0.0f, null);
        this.firstLoad = true;
        // firstLoad is true here, so this call only puts the whitened photo under the mask.
        composeImage(0, 1);

        ((LinearLayout) binding.modeOneButton).setOnClickListener(new WhitenClickListener(this, 1));
        ((LinearLayout) binding.modeTwoButton).setOnClickListener(new WhitenClickListener(this, 2));
        ((ImageView) binding.doneButton).setOnClickListener(new WhitenClickListener(this, 3));
        ((LinearLayout) binding.zoomButton).setOnClickListener(new WhitenClickListener(this, 4));

    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // processedBitmap can be the same object as sourceBitmap; the isRecycled checks skip the
        // second recycle of that shared bitmap.
        if (this.maskBitmap != null && !this.maskBitmap.isRecycled()) {
            this.maskBitmap.recycle();
            this.maskBitmap = null;
            System.gc();
        }
        if (this.compositeBitmap != null && !this.compositeBitmap.isRecycled()) {
            this.compositeBitmap.recycle();
            this.compositeBitmap = null;
            System.gc();
        }
        if (this.processedBitmap != null && !this.processedBitmap.isRecycled()) {
            this.processedBitmap.recycle();
            this.processedBitmap = null;
            System.gc();
        }
        if (this.sourceBitmap != null && !this.sourceBitmap.isRecycled()) {
            this.sourceBitmap.recycle();
            this.sourceBitmap = null;
            System.gc();
        }
    }

    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        // Every touch counts as a change, zoom gestures included.
        this.modified = true;
        ((ImageViewTouchAndDraw) view).setScaleType(ImageView.ScaleType.MATRIX);
        if (this.zoomMode) {
            this.baseView.setScaleType(ImageView.ScaleType.MATRIX);
            try {
                this.baseView.setDrawMode(DrawMode.IMAGE);
                this.drawView.setDrawMode(DrawMode.IMAGE);
                // The base gets the event first and both views are in IMAGE mode, so one gesture
                // pans and zooms both alike.
                this.baseView.onTouchEvent(event);
                return ((ImageViewTouchAndDraw) view).onTouchEvent(event);
            } catch (IllegalArgumentException ex) {
                // Ignore illegal argument exceptions
            }
            return false;
        }
        // Map touch coordinates from view space into bitmap space
        Matrix savedCanvasMatrix = new Matrix();
        // The matrix is copied so that inverting it leaves the view's own matrix untouched.
        Matrix currentImageMatrix = new Matrix(((ImageViewTouchAndDraw) view).getImageMatrix());
        savedCanvasMatrix.reset();
        float[] values = new float[9];
        currentImageMatrix.getValues(values);
        currentImageMatrix.invert(currentImageMatrix);
        float[] invValues = new float[9];
        currentImageMatrix.getValues(invValues);
        // Example: a scale of 2 with a translation of (100, 50) maps a touch at (300, 250) to
        // (200, 200) and then to (100, 100) in the bitmap.
        savedCanvasMatrix.postTranslate(-values[2], -values[5]);
        savedCanvasMatrix.postScale(invValues[0], invValues[4]);
        // The mapping is set on the mask's canvas, so paths given in view coordinates land on the
        // right bitmap pixels.
        this.canvas.setMatrix(savedCanvasMatrix);

        int action = event.getAction();
        // Each touch down starts a fresh path and sets the stroke to 55 pixels.
        if (action == MotionEvent.ACTION_DOWN) {
            float x2 = event.getX();
            float y2 = event.getY();
            this.path.reset();
            this.path.moveTo(x2, y2);
            this.lastX = x2;
            this.lastY = y2;
            this.paint.setStrokeWidth(55.0f);
        } else if (action == MotionEvent.ACTION_UP) {
            // Nothing is drawn on release, so a tap without movement leaves the mask unchanged.
            this.path.reset();
        } else if (action == MotionEvent.ACTION_MOVE) {
            float x2 = event.getX();
            float y2 = event.getY();
            float dx = Math.abs(x2 - this.lastX);
            float dy = Math.abs(y2 - this.lastY);
            // Movements under one pixel on both axes are skipped.
            if (dx >= 1.0f || dy >= 1.0f) {
                // A curve with the last point as control runs to the midpoint. It is drawn, then
                // the path restarts at that midpoint, so each piece is drawn once and consecutive
                // pieces join smoothly.
                this.path.quadTo(this.lastX, this.lastY, (this.lastX + x2) / 2.0f, (this.lastY + y2) / 2.0f);
                this.canvas.drawPath(this.path, this.paint);
                this.path.reset();
                this.path.moveTo((this.lastX + x2) / 2.0f, (this.lastY + y2) / 2.0f);
                this.lastX = x2;
                this.lastY = y2;
            }
        }
        ((ImageViewTouchAndDraw) view).setImageBitmap(this.maskBitmap);
        return true;
    }

    // Bakes the current strokes into a fresh mask and shows the chosen base image beneath it.
    public final void composeImage(int afterDraw, int whiteningMode) {
        // The first call only installs bitmaps; the afterDraw argument is not checked on this
        // path.
        if (this.firstLoad) {
            this.firstLoad = false;
            if (whiteningMode == 1) {
                baseView.setImageBitmap(this.processedBitmap);
                drawView.setImageBitmap(this.maskBitmap);
            } else if (whiteningMode == 2) {
                baseView.setImageBitmap(this.sourceBitmap);
                drawView.setImageBitmap(this.maskBitmap);
            }
        } else if (afterDraw != 0) {
            // The bitmaps currently shown by the two views are flattened, base first and then the
            // mask.
            Bitmap baseeyeBitmap = ((BitmapDrawable) baseView.getDrawable()).getBitmap();
            Bitmap mbitmap = ((BitmapDrawable) drawView.getDrawable()).getBitmap();
            if (this.compositeBitmap != null) {
                this.compositeBitmap.recycle();
                this.compositeBitmap = null;
            }
            this.compositeBitmap = Bitmap.createBitmap(this.bitmapWidth, this.bitmapHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas();
            canvas.setBitmap(this.compositeBitmap);
            canvas.drawBitmap(baseeyeBitmap, 0.0f, 0.0f, null);
            canvas.drawBitmap(mbitmap, 0.0f, 0.0f, null);
            // The new mask holds the composite, which is opaque wherever the base was, so earlier
            // erasures become fixed pixels of the old base and later base swaps no longer affect
            // them.
            if (this.maskBitmap != null) {
                this.maskBitmap.recycle();
                this.maskBitmap = null;
                this.maskBitmap = Bitmap.createBitmap(this.bitmapWidth, this.bitmapHeight, Bitmap.Config.ARGB_8888);
            }
            this.canvas = new Canvas();
            this.canvas.setBitmap(this.maskBitmap);
            this.canvas.drawBitmap(this.compositeBitmap, 0.0f, 0.0f, null);
            // The touch listener is set again on drawView whenever a base is installed.
            if (whiteningMode == 1) {
                baseView.setImageBitmap(this.processedBitmap);
                drawView.setImageBitmap(this.maskBitmap);
                drawView.setOnTouchListener(this);
            } else if (whiteningMode == 2) {
                baseView.setImageBitmap(this.sourceBitmap);
                drawView.setImageBitmap(this.maskBitmap);
                drawView.setOnTouchListener(this);
            }
        }
    }

    // Whitening: the colours lose part of their saturation, then every channel is lifted, so skin
    // and teeth turn paler and brighter.
    private static ImageFilter whiteningFilter() {
        // Both sub-filters are added to one filter object in this order, and that object is what
        // the pipeline in onCreate queues.
        ImageFilter filter = new ImageFilter();
        filter.addSubFilter(new ColorSubFilter(1, -40f));
        filter.addSubFilter(new BrightnessSubFilter(40));
        return filter;
    }
}
