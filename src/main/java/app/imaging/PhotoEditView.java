/*
 * Shows an editable copy of a photo, scaled to fit and centred in the view, and writes that copy
 * out as a PNG. The constructor keeps the given bitmap and makes three mutable ARGB_8888 copies:
 * workBitmap, which onDraw paints and saveToFile writes; baseBitmap; and maskSourceBitmap, whose
 * pixels commit draws back onto workBitmap. onSizeChanged builds the view matrix that onDraw uses,
 * so drawing depends on a sized layout having happened first. Most public fields hold paints,
 * paths, rects and buffers that other code sets and uses.
 */
package app.imaging;

import app.makeup.drawing.ControlPoint;
import app.makeup.face.FaceLandmarks;

import common.AppConstants;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import base.ActivityHost;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

public final class PhotoEditView extends View {

    public int brushSize;
    public int pixelCount;
    public int[] pixelBuffer;
    public int[] colorBuffer;

    public boolean lensEnabled = true;
    public boolean eraseMode = false;
    public boolean invertMode = false;
    public boolean dragging = false;
    public boolean undoable = false;
    public boolean drawing = false;
    public boolean modified;
    public boolean snapping = false;

    /**
     * Filters the bitmap when onDraw scales it, so the fitted photo is smoothed rather than
     * blocky.
     */
    public final Paint filterPaint;
    public final Paint erasePaint;
    public final Paint outlinePaint;
    public Paint fillPaint;
    public Paint dimPaint;
    public Paint highlightPaint;
    public Paint cursorPaint;
    public Paint lensPaint;

    public Paint borderPaint;
    public Paint maskPaint;

    /**
     * The bitmap passed in, kept unchanged; onSizeChanged measures it to fit the photo, and it
     * matches workBitmap in size because workBitmap is a copy of it.
     */
    public final Bitmap originalBitmap;
    /**
     * Mutable copy that workCanvas draws into; it is what the view shows and what saveToFile
     * writes.
     */
    public final Bitmap workBitmap;

    public final Canvas offscreenCanvas;
    public final Canvas workCanvas;

    public Canvas displayCanvas;
    public final Canvas maskSourceCanvas;
    public Canvas scratchCanvas;
    public Canvas maskCanvas;
    public Canvas previewCanvas;

    public Bitmap sourceBitmap;

    public Bitmap maskBitmap;

    /**
     * A further full-size copy of the source, drawn into through maskSourceCanvas and laid onto
     * workBitmap by commit.
     */
    public final Bitmap maskSourceBitmap;

    /**
     * Null until onSizeChanged gets a positive size; onDraw uses it as the fit-and-centre
     * transform.
     */
    public Matrix viewMatrix;
    public final ActivityHost callback;


    public final ArrayList undoStack;
    public final ArrayList redoStack;
    public final ArrayList pathStack;
    public final ArrayList strokeList;
    public final ArrayList pointList;
    public final ArrayList lensList;
    public final ArrayList<ControlPoint> maskList;


    /**
     * The bitmap must be non-null; each copy call allocates a separate mutable ARGB_8888 bitmap of
     * the same size.
     */
    public PhotoEditView(ActivityHost activityHost, Bitmap bitmap) {
        super(activityHost);
        this.pathStack = new ArrayList();
        this.strokeList = new ArrayList();
        this.pointList = new ArrayList();
        this.lensList = new ArrayList();
        this.maskList = new ArrayList();
        this.offscreenCanvas = new Canvas();

        this.callback = activityHost;
        this.filterPaint = new Paint();
        this.originalBitmap = bitmap;

        this.filterPaint.setFilterBitmap(true);

        this.erasePaint = new Paint();
        this.outlinePaint = new Paint();

        // Local paints, configured but not kept
        Paint borderPaintLocal = new Paint();
        borderPaintLocal.setAntiAlias(true);
        borderPaintLocal.setStyle(Paint.Style.STROKE);
        borderPaintLocal.setStrokeWidth(1f);
        borderPaintLocal.setColor(0xff000000);

        Paint dimPaintLocal = new Paint(Paint.ANTI_ALIAS_FLAG);
        dimPaintLocal.setColor(0x7fff7f50);
        dimPaintLocal.setStyle(Paint.Style.FILL);

        Paint highlightPaintLocal = new Paint();
        highlightPaintLocal.setColor(0xFFFFFFFF);
        highlightPaintLocal.setStrokeWidth(3.0f);
        highlightPaintLocal.setStyle(Paint.Style.FILL);
        highlightPaintLocal.setAntiAlias(true);

        this.undoStack = new ArrayList();
        this.redoStack = new ArrayList();
        this.modified = false;

        // Create work bitmap and canvas
        this.workBitmap = this.originalBitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.workCanvas = new Canvas(this.workBitmap);
        this.baseBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);

        // Create mask source bitmap and canvas
        this.maskSourceBitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true);
        this.maskSourceCanvas = new Canvas(this.maskSourceBitmap);
    }


    /**
     * Draws maskSourceBitmap over workBitmap at the origin with the default paint, so its pixels
     * are blended on top by alpha; both are the same size, so the whole image is covered. Nothing
     * here calls invalidate, so the view shows the result on its next redraw.
     */
    public final void commit() {
        this.workCanvas.drawBitmap(this.maskSourceBitmap, 0, 0, (Paint) null);
    }


    /**
     * Names the file after the current time in milliseconds under AppConstants.outputDir and
     * creates any missing folders first. The path is returned even when writing fails, because
     * errors only print a stack trace.
     */
    public final String saveToFile() {
        String filePath = AppConstants.outputDir + String.valueOf(System.currentTimeMillis()) + ".png";


        File file = new File(filePath);
        file.getParentFile().mkdirs();

        try (FileOutputStream stream = new FileOutputStream(filePath)) {
            // PNG is lossless, so the quality value of 100 has no effect on the output.
            this.workBitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return filePath;
    }

    public Point startPoint;
    public Point endPoint;

    // Side of the square lens the eye tools draw, in image pixels.
    public int lensSize;
    // Bounds of the freehand region on baseBitmap.
    public Rect viewportRect;
    // Face landmarks the region bounds are measured against.
    public final ArrayList<ControlPoint> landmarkPoints = new ArrayList<>();
    // Strength of the current makeup, and the paints, path and canvas the render tasks draw with.
    public int intensity;
    public Paint bitmapPaint;
    public Paint strokePaint;
    public Path brushPath;
    public Canvas sourceCanvas;

    @Override
    public final void onDraw(Canvas canvas) {
        // The matrix maps image pixels to view pixels, so the whole photo is drawn at its fitted
        // size.
        canvas.drawBitmap(this.workBitmap, this.viewMatrix, this.filterPaint);
    }

    @Override
    public final void onSizeChanged(int width, int height, int oldWidth, int oldHeight) {
        super.onSizeChanged(width, height, oldWidth, oldHeight);

        // A zero width or height leaves viewMatrix as it was.
        if (width > 0 && height > 0) {
            Bitmap bitmap = this.originalBitmap;

            float scaleX = width / (float) bitmap.getWidth();
            float scaleY = height / (float) bitmap.getHeight();


            // Uses the smaller factor so the whole photo fits; e.g. a 1080x1920 view and a
            // 1000x750 photo give 1.08 and 2.56, so 1.08 is used.
            float scale = Math.min(scaleX, scaleY);

            Matrix matrix = new Matrix();
            this.viewMatrix = matrix;

            this.viewMatrix.reset();
            this.viewMatrix.postScale(scale, scale);

            // Centres the leftover space: in the example the photo becomes 1080x810, so offsetX is
            // 0 and offsetY is (1920 - 810) / 2 = 555.
            float offsetX = (width - (bitmap.getWidth() * scale)) / 2.0f;
            float offsetY = (height - (bitmap.getHeight() * scale)) / 2.0f;
            this.viewMatrix.postTranslate(offsetX, offsetY);

            invalidate();
        }

    }


    public Rect eraseRect;

    public Path drawPath;

    public Bitmap previewBitmap;

    public Bitmap displayBitmap;

    public Bitmap undoBitmap;

    public Bitmap redoBitmap;

    public Bitmap scratchBitmap;

    public int[] maskPixels;

    public int[] tempPixels;

    public Path pathBuffer;
    public Path tempPath;
    public Rect bufferRect;
    public Rect tempRect;

    public Path eraserPath;
    public Path rectPath;
    public Path ellipsePath;
    public Path lassoPath;
    public Path lassoOutline;
    public Path selectionPath;
    public Path freehandPath;
    public Path hintPath;
    public Path maskPath;
    public Path guidePath;

    public Path cursorPath;
    public Path markerPath;

    public Path outlinePath;

    public Rect maskRect;

    public Rect cursorRect;

    /**
     * Resizes the given bitmap to a lensSize square with filtering; lensSize must be positive by
     * then, because createScaledBitmap rejects a zero size and the field starts at 0.
     */
    public void setLensTexture(Bitmap bitmap) {
        this.lensBitmap = Bitmap.createScaledBitmap(bitmap, this.lensSize,
                this.lensSize, true);
    }

    public FaceLandmarks lensEffect;

    public int[] lensPixels;


    public Bitmap lensBitmap;


    public Rect lensRect;

    public Rect touchRect;

    public Rect selectionRect;

    public Rect dirtyRect;

    public Rect previewRect;

    public Rect cropBounds;

    public Rect clipRect;

    public Rect drawRect;

    public Rect lensBounds;

    public Bitmap overlayBitmap;

    public Bitmap baseBitmap;

    public Bitmap cropBitmap;


    @Override
    public void setOnCreateContextMenuListener(View.OnCreateContextMenuListener l) {
        super.setOnCreateContextMenuListener(l);
    }
}
