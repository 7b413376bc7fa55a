/*
 * Applies a blush, lip colour or foundation effect to the photo shown in a PhotoEditView, or
 * prepares the face geometry those effects need. In setup mode, doInBackground picks the largest
 * face box, builds FaceLandmarks and fills the view's point lists. onPostExecute then builds
 * paths, bitmaps and paints on the UI thread and starts a new task in mode 1, 0 or 2, depending on
 * makeupType. The render modes read that state back from the view, redraw the base photo on
 * maskSourceCanvas and paint the effect over it. Each render mode ends in onPostExecute with
 * commit and invalidate. The flags snapping, invertMode and eraseMode keep each effect's geometry
 * from being rebuilt once it has been made.
 */
package app.makeup.render;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.AsyncTask;

import app.makeup.drawing.ControlPoint;
import app.makeup.drawing.MakeupDrawing;
import app.makeup.face.FaceLandmarks;
import app.imaging.PhotoEditView;
import tasks.DelayedUiTask;
import com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.BeautyActivity;
import com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.LipBlushFoundationActivity;

import java.util.ArrayList;

/**
 * One task class switches on mode. Modes 0, 1 and 2 render blush, lip colour and foundation onto
 * maskSourceCanvas. Any other mode builds landmarks in the background, then prepares geometry on the UI
 * thread and starts the matching render task.
 */
public final class MakeupRenderTask2 extends AsyncTask<Void, Void, Boolean> {

    /**
     * Selects the work done: 0 renders blush, 1 lip colour, 2 foundation, and any other value runs
     * landmark setup. onPostExecute picks the render mode from the activity's makeupType.
     */
    public final int mode;
    /**
     * Source of intensity, colorIndex, makeupType, applyEffect and the original bitmap. The setup
     * branch also writes landmarkPoints back into it.
     */
    public final LipBlushFoundationActivity activity;
    /**
     * Holds all shared drawing state (bitmaps, canvases, paths, paints, pixel buffers). Every mode
     * reads and writes this state through the view, not through fields of the task.
     */
    public final PhotoEditView view;

    /**
     * Only stores its arguments. Nothing is drawn or computed until the task is executed.
     */
    public MakeupRenderTask2(
            LipBlushFoundationActivity activity,
            PhotoEditView view,
            int mode
    ) {

        this.mode = mode;
        this.activity = activity;
        this.view = view;

    }

    /**
     * Render modes 0-2 return null, and only setup returns true. onPostExecute never reads the
     * result for 0-2, so the null is never unboxed.
     */
    @Override
    public final Boolean doInBackground(Void[] aborts) {
        // Cases 0 to 2 run on a pool thread against state that an earlier setup pass placed on the
        // view. The default case does the landmark work that must finish before that state can be
        // built.
        switch (mode) {
            case 0: {
                PhotoEditView c = view;

                // borderPaint is created only by the blush branch of setup, so a null here means
                // the cheek bitmaps do not exist yet and nothing is drawn.
                if (c.borderPaint != null) {
                    Canvas canvas = c.maskSourceCanvas;
                    // Repainting the whole base photo first means each pass starts from the
                    // unmodified picture, so repeated renders replace the blush rather than
                    // stacking it.
                    canvas.drawBitmap(c.baseBitmap, 0f, 0f, null);
                    LipBlushFoundationActivity act = activity;
                    // The activity's intensity is copied into the view, and six times it becomes
                    // the cheek layer's alpha. For example, intensity 20 gives alpha 120.
                    int level = c.intensity = act.intensity;
                    c.borderPaint.setAlpha(level * 6);

                    // touchRect is the padded bounds of the left cheek path from setup. redoBitmap
                    // and tempPixels were sized to it, so all three share this width and height.
                    int size = c.touchRect.width() * c.touchRect.height();
                    int[] pixels = new int[size];
                    c.dimPaint.setColor(MakeupDrawing.blushColors[act.colorIndex]);
                    // maskCanvas wraps redoBitmap, so this paints the blurred, scaled cheek shape
                    // in the chosen blush colour into the cheek-sized bitmap.
                    c.maskCanvas.drawPath(c.selectionPath, c.dimPaint);
                    Rect touchRect = c.touchRect;
                    // Copies the photo pixels under the cheek rectangle so that blend can combine
                    // them with the painted colour.
                    c.baseBitmap.getPixels(
                            pixels, 0, touchRect.width(),
                            touchRect.left,
                            touchRect.top,
                            touchRect.width(),
                            c.touchRect.height()
                    );
                    c.redoBitmap.getPixels(c.tempPixels, 0, c.touchRect.width(),
                            0, 0, c.touchRect.width(), c.touchRect.height());
                    // Whatever blend leaves in tempPixels is what gets written back into
                    // redoBitmap and drawn below.
                    MakeupDrawing.blend(pixels, c.tempPixels);
                    c.redoBitmap.setPixels(c.tempPixels, 0, c.touchRect.width(),
                            0, 0, c.touchRect.width(), c.touchRect.height());

                    if (c.redoBitmap != null && !c.redoBitmap.isRecycled()) {
                        // The cheek bitmap is drawn at the rectangle's own offset, with
                        // borderPaint supplying the intensity alpha.
                        canvas.drawBitmap(c.redoBitmap, c.touchRect.left, c.touchRect.top, c.borderPaint);
                        // Zeroing the array and writing it into redoBitmap leaves the cheek bitmap
                        // fully transparent, so the next render paints onto an empty layer.
                        for (int n = 0; n < size; n++) {
                            pixels[n] = 0;
                        }
                        c.redoBitmap.setPixels(pixels, 0, c.touchRect.width(),
                                0, 0, c.touchRect.width(), c.touchRect.height());

                        // The right cheek repeats the same steps with clipRect, displayCanvas,
                        // displayBitmap and lensPixels, which the blush setup sized to the right
                        // cheek path.
                        int size2 = c.clipRect.width() * c.clipRect.height();
                        int[] pixels2 = new int[size2];
                        c.displayCanvas.drawPath(c.lassoOutline, c.dimPaint);
                        Rect clipRect = c.clipRect;
                        c.baseBitmap.getPixels(
                                pixels2, 0, clipRect.width(),
                                clipRect.left,
                                clipRect.top,
                                clipRect.width(),
                                c.clipRect.height()
                        );
                        c.displayBitmap.getPixels(c.lensPixels, 0, c.clipRect.width(),
                                0, 0, c.clipRect.width(), c.clipRect.height());
                        MakeupDrawing.blend(pixels2, c.lensPixels);
                        c.displayBitmap.setPixels(c.lensPixels, 0, c.clipRect.width(),
                                0, 0, c.clipRect.width(), c.clipRect.height());

                        if (c.displayBitmap != null && !c.displayBitmap.isRecycled()) {
                            canvas.drawBitmap(c.displayBitmap, c.clipRect.left, c.clipRect.top, c.borderPaint);
                            for (int n = 0; n < size2; n++) {
                                pixels2[n] = 0;
                            }
                            c.displayBitmap.setPixels(pixels2, 0, c.clipRect.width(),
                                    0, 0, c.clipRect.width(), c.clipRect.height());
                        }
                    }
                }
                // The null result is never read, because onPostExecute handles modes 0 to 2
                // without looking at it.
                return null;
            }
            case 1: {
                PhotoEditView c = view;
                Paint highlightPaint = c.highlightPaint;

                // Both the paint and the path come from the lip setup. Until it has run, this mode
                // draws nothing and only commits.
                if (highlightPaint != null && c.pathBuffer != null) {
                    LipBlushFoundationActivity act = activity;
                    highlightPaint.setColor(MakeupDrawing.lipColors[act.colorIndex]);
                    c.intensity = act.intensity;
                    // scratchCanvas wraps previewBitmap, which is drawRect-sized. pathBuffer was
                    // offset to drawRect's origin, so the lips land at the right place in that
                    // bitmap.
                    c.scratchCanvas.drawPath(c.pathBuffer, c.highlightPaint);
                    // applyEffect is set true before setup starts this task. lensPaint uses
                    // PorterDuff CLEAR, so this step erases the hintPath area from the painted
                    // colour.
                    if (act.applyEffect) {
                        c.scratchCanvas.drawPath(c.hintPath, c.lensPaint);
                    }

                    int size = c.drawRect.width() * c.drawRect.height();
                    int[] pixels = new int[size];
                    c.previewBitmap.getPixels(pixels, 0, c.drawRect.width(),
                            0, 0, c.drawRect.width(), c.drawRect.height());
                    // colorBuffer holds the photo pixels under drawRect, captured during setup at
                    // the same width. Index n therefore refers to the same spot in both arrays.
                    int[] colorBuffer = c.colorBuffer;

                    // Multiply the painted lip color with the original photo pixels
                    for (int n = 0; n < size; n++) {
                        int color = pixels[n];
                        // Fully transparent pixels lie outside the painted lips and stay 0. For
                        // painted pixels, red 200 over a photo red of 128 gives 200 * 128 / 255 =
                        // 100.
                        if (color != 0) {
                            int alpha = Color.alpha(color);
                            int red = Color.red(pixels[n]) * Color.red(colorBuffer[n]) / 255;
                            int green = Color.green(pixels[n]) * Color.green(colorBuffer[n]) / 255;
                            int blue = Color.blue(pixels[n]) * Color.blue(colorBuffer[n]) / 255;
                            pixels[n] = Color.argb(alpha, red, green, blue);
                        }
                    }
                    c.previewBitmap.setPixels(pixels, 0, c.drawRect.width(),
                            0, 0, c.drawRect.width(), c.drawRect.height());

                    Canvas canvas = c.maskSourceCanvas;
                    // Restores the full photo before the tinted lips are drawn, so earlier lip
                    // renders do not accumulate.
                    canvas.drawBitmap(c.baseBitmap, 0f, 0f, c.bitmapPaint);
                    // cursorPaint carries the strength as alpha, intensity times 6.
                    c.cursorPaint.setAlpha(c.intensity * 6);

                    if (c.previewBitmap != null && !c.previewBitmap.isRecycled()) {
                        canvas.drawBitmap(c.previewBitmap, c.drawRect.left, c.drawRect.top, c.cursorPaint);
                        // Clears previewBitmap after it is drawn, so the next pass starts from an
                        // empty layer.
                        for (int n = 0; n < size; n++) {
                            pixels[n] = 0;
                        }
                        c.previewBitmap.setPixels(pixels, 0, c.drawRect.width(),
                                0, 0, c.drawRect.width(), c.drawRect.height());
                    }
                }
                return null;
            }
            case 2: {
                PhotoEditView c = view;

                // brushPath is set only at the deepest step of the foundation setup, so this check
                // also confirms that sourceCanvas, fillPaint and the feature paths exist.
                if (c.strokePaint != null && c.brushPath != null) {
                    Canvas canvas = c.maskSourceCanvas;
                    canvas.drawBitmap(c.baseBitmap, 0f, 0f, null);
                    LipBlushFoundationActivity act = activity;
                    int level = c.intensity = act.intensity;
                    // Foundation uses ten times the intensity as alpha, so intensity 15 gives 150.
                    c.strokePaint.setAlpha(level * 10);

                    int[] pixels = new int[c.lensRect.width() * c.lensRect.height()];
                    c.fillPaint.setColor(MakeupDrawing.foundationColors[act.colorIndex]);
                    // sourceBitmap still holds the previous pass's result, so it is cleared first
                    // and repeated renders do not blend over it.
                    c.sourceBitmap.eraseColor(Color.TRANSPARENT);
                    // fillPaint carries a blur of one sixth of the rectangle width, so the oval
                    // fades out toward the edges of the face area.
                    c.sourceCanvas.drawOval(
                            new RectF(0f, 0f, c.lensRect.width(), c.lensRect.height()),
                            c.fillPaint
                    );

                    // Cut out the feature paths and the corners of the face rectangle
                    Paint paint = new Paint();
                    // White pixels count as non-zero in the loop below, and a mask channel of 255
                    // leaves the photo channel only scaled by factor. These areas therefore keep
                    // the photo's own colour rather than the foundation tint.
                    paint.setColor(Color.WHITE);
                    paint.setMaskFilter(new BlurMaskFilter(10f, BlurMaskFilter.Blur.NORMAL));
                    c.sourceCanvas.drawPath(c.outlinePath, paint);
                    c.sourceCanvas.drawPath(c.eraserPath, paint);
                    c.sourceCanvas.drawPath(c.maskPath, paint);
                    // The four corner triangles get a wider blur, one twelfth of the rectangle
                    // width. For a 600-pixel rectangle that is 50.
                    paint.setMaskFilter(new BlurMaskFilter(c.lensRect.width() / 12, BlurMaskFilter.Blur.NORMAL));
                    c.sourceCanvas.drawPath(c.brushPath, paint);
                    c.sourceCanvas.drawPath(c.lassoPath, paint);
                    c.sourceCanvas.drawPath(c.rectPath, paint);
                    c.sourceCanvas.drawPath(c.ellipsePath, paint);

                    Rect lensRect = c.lensRect;
                    c.baseBitmap.getPixels(
                            pixels, 0, lensRect.width(),
                            lensRect.left,
                            lensRect.top,
                            lensRect.width(),
                            c.lensRect.height()
                    );
                    // maskPixels now holds the painted oval with its white cut-outs, in the same
                    // row layout as the photo pixels read above.
                    c.sourceBitmap.getPixels(c.maskPixels, 0, c.lensRect.width(),
                            0, 0, c.lensRect.width(), c.lensRect.height());

                    int[] maskPixels = c.maskPixels;
                    int width = c.lensRect.width();
                    int height = c.lensRect.height();
                    int factor;
                    // Colour index 0 doubles each photo-times-mask product before it is capped at
                    // 255. Every other index uses the plain product.
                    if (act.colorIndex == 0) {
                        factor = 2;
                    } else {
                        factor = 1;
                    }

                    for (int n = 0; n < maskPixels.length; n++) {
                        if (maskPixels[n] != 0) {
                            // fx and fy give the pixel's position inside the rectangle as
                            // fractions from 0 to 1, taken from its row-major index.
                            float fx = (float) (n % width) / width;
                            float fy = (float) (n / width) / height;
                            int red = Color.red(pixels[n]);
                            int green = Color.green(pixels[n]);
                            int blue = Color.blue(pixels[n]);
                            int maskRed = Color.red(maskPixels[n]);
                            int maskGreen = Color.green(maskPixels[n]);
                            int maskBlue = Color.blue(maskPixels[n]);

                            // Alpha fades out towards the edges of the face rectangle
                            if (fx > 0.2f && fx < 0.8f) {
                                fx = 0.2f;
                            } else if (fx >= 0.8) {
                                fx = 1f - fx;
                            }
                            if (fy > 0.2f && fy < 0.8f) {
                                fy = 0.2f;
                            } else if (fy >= 0.8) {
                                fy = 1f - fy;
                            }

                            // Each channel is the photo value times factor times the mask value
                            // over 255. For example, photo 100, mask 200 and factor 2 give 100 * 2
                            // * 200 / 255 = 156.
                            maskPixels[n] = Color.argb(
                                    (int) (fx * 3000f * fy),
                                    Math.min(255, red * factor * maskRed / 255),
                                    Math.min(255, green * factor * maskGreen / 255),
                                    Math.min(255, blue * factor * maskBlue / 255)
                            );
                        }
                    }
                    c.sourceBitmap.setPixels(c.maskPixels, 0, c.lensRect.width(),
                            0, 0, c.lensRect.width(), c.lensRect.height());

                    if (c.sourceBitmap != null && !c.sourceBitmap.isRecycled()) {
                        // The tinted, edge-faded layer is drawn at the rectangle's own offset,
                        // with strokePaint's alpha on top.
                        canvas.drawBitmap(c.sourceBitmap, c.lensRect.left, c.lensRect.top, c.strokePaint);
                    }
                }
                return null;
            }
            default: {
                LipBlushFoundationActivity act = activity;
                PhotoEditView canv = view;

                try {

                    // The landmark points and face boxes are read from static fields of
                    // BeautyActivity. This task copies the points into the activity before any
                    // geometry is built.
                    act.landmarkPoints = BeautyActivity.landmarkPoints;

                    int[] sizes = BeautyActivity.faceBounds;
                    // If no box has a positive area, view_bounds stays all zeros. Among boxes of
                    // equal area, the first one is kept because the test is strict.
                    int n = 0, currentMaxSize = 0;

                    int[] view_bounds = new int[4];

                    // Keep the box with the largest area
                    while (n < sizes.length / 4) {

                        // faceBounds holds four ints per box, and any trailing remainder is
                        // ignored. The area is (entry 3 - entry 1) * (entry 2 - entry 0).
                        int
                                view_right = sizes[n * 4 + 0],
                                view_left = sizes[n * 4 + 1],
                                view_top = sizes[n * 4 + 2],
                                view_bottom = sizes[n * 4 + 3];

                        int v_width = view_bottom - view_left;
                        int v_height = view_top - view_right;
                        int v_size = v_width * v_height;
                        // The area uses the raw values and the stored bounds use the clamped ones.
                        // For example, the box 10, 20, 110, 220 gives (220 - 20) * (110 - 10) =
                        // 20000.
                        if (v_size > currentMaxSize) {

                            // Entries 0 and 1 (left and top) are clamped to at least 0. Entry 2
                            // (right) is capped at the bitmap width and entry 3 at the height.
                            view_bounds[0] = Math.max(0, view_right);
                            view_bounds[1] = Math.max(0, view_left);
                            view_bounds[2] = Math.min(view_top, act.originalBitmap.getWidth());
                            view_bounds[3] = Math.min(view_bottom, act.originalBitmap.getHeight());

                            currentMaxSize = v_size;
                        }
                        n++;
                    }

                    // The landmark model built here supplies the point slices, cheek points and
                    // faceRect that everything below and in onPostExecute depends on.
                    canv.lensEffect = new FaceLandmarks(act.landmarkPoints, view_bounds);

                    boolean firstHalf = act.makeupType.equals(MakeupType.LIPCOLOR);
                    ArrayList<ControlPoint> lens = canv.lensList;
                    ArrayList<ControlPoint> mask = canv.maskList;

                    if (firstHalf) {

                        // Landmark indices 23 to 34 (12 points) go to maskList and 35 to 42 (8
                        // points) to lensList. If there are fewer points, subList throws, and the
                        // catch below takes over.
                        mask.addAll(((ArrayList<ControlPoint>) canv.lensEffect.points).subList(23, 35));
                        lens.addAll(((ArrayList<ControlPoint>) canv.lensEffect.points).subList(35, 43));

                    } else if (act.makeupType.equals(MakeupType.BLUSH)) {

                        // Blush needs only the two cheek outlines. Left goes to strokeList and
                        // right to pointList, and the blush setup turns each into its own path.
                        canv.strokeList.addAll(canv.lensEffect.leftCheekPoints());
                        canv.pointList.addAll(canv.lensEffect.rightCheekPoints());

                    } else if (act.makeupType.equals(MakeupType.FOUNDATION)) {

                        mask.addAll(((ArrayList<ControlPoint>) canv.lensEffect.points).subList(23, 35));
                        lens.addAll(((ArrayList<ControlPoint>) canv.lensEffect.points).subList(35, 43));
                        // Foundation also takes indices 17 to 22 into redoStack and 11 to 16 into
                        // undoStack, six points each. They later become eraserPath and
                        // outlinePath.
                        canv.redoStack.addAll(((ArrayList<ControlPoint>) canv.lensEffect.points).subList(17, 23));
                        canv.undoStack.addAll(((ArrayList<ControlPoint>) canv.lensEffect.points).subList(11, 17));

                    }

                    // No copy is made, so lensRect and faceRect are the same Rect object, and the
                    // padding below also changes faceRect.
                    canv.lensRect = (Rect) canv.lensEffect.faceRect;
                    // Each side uses the width or height as already changed by the steps before
                    // it. With left 100 and right 300, left becomes 75, and right then becomes 300
                    // + 225 / 8 = 328.
                    canv.lensRect.left = Math.max(0,
                            canv.lensRect.left - canv.lensRect.width() / 8);

                    // The top is raised by half the height, far more than the other sides, and
                    // clamped at 0. With top 200 and bottom 400, top becomes 100.
                    canv.lensRect.top = Math.max(0,
                            canv.lensRect.top - canv.lensRect.height() / 2);

                    canv.lensRect.right = Math.max(0, Math.min(act.originalBitmap.getWidth(),
                            canv.lensRect.right + canv.lensRect.width() / 8));

                    // The bottom grows by an eighth of the already increased height, capped at the
                    // bitmap height. In the example, 400 + 300 / 8 = 437.
                    canv.lensRect.bottom = Math.max(0, Math.min(act.originalBitmap.getHeight(),
                            canv.lensRect.bottom + canv.lensRect.height() / 8));

                } catch (Exception e) {
                    // Any exception, including a failed subList or cast, hands this task and the
                    // value 5 to a DelayedUiTask on the UI thread. Execution then falls through to
                    // return true.
                    act.runOnUiThread(new DelayedUiTask(this, 5));
                }

            }
        }
        // The setup path always reaches this line, even after an exception, so onPostExecute still
        // builds whatever the lists allow.
        return true;
    }

    /**
     * Runs on the UI thread. Render modes only publish their result here, while setup turns the
     * landmark lists into drawing state and starts the matching render task.
     */
    @Override
    public final void onPostExecute(Boolean b) {
        switch (mode) {
            case 0:
            case 1:
            case 2: {
                PhotoEditView c = view;
                // Modes 0 to 2 have already drawn into maskSourceCanvas in the background. Here
                // the view commits that result and is invalidated so it redraws.
                c.commit();
                c.invalidate();
                return;
            }
            default: {

                // For setup modes b is always the true returned by doInBackground.
                if (b) {
                    LipBlushFoundationActivity act = activity;
                    // Set before the lip task starts, so that task also runs the hintPath clearing
                    // step.
                    act.applyEffect = true;

                    if (act.makeupType.equals(MakeupType.LIPCOLOR)) {
                        PhotoEditView c = act.canvasView;

                        // snapping becomes true only after previewBitmap is created, so later
                        // setup passes skip straight to starting the render task.
                        if (!c.snapping && c.maskList != null && c.maskList.size() != 0) {

                            c.pathBuffer = MakeupDrawing.buildPath(c.maskList);

                            if (c.lensList != null && c.lensList.size() != 0) {

                                c.hintPath = MakeupDrawing.buildPath(c.lensList);

                                for (int j = c.maskList.size() - 2; j < c.maskList.size(); j++) {
                                    if (j >= 0) {
                                        PointF pre = c.maskList.get(j).point;
                                        PointF cur = c.maskList.get(j).point;
                                        PointF nxt;
                                        if (j == 0) {
                                            nxt = c.maskList.get(j + 1).point;
                                            pre = c.maskList.get(j + 1).point;
                                        } else if (j == c.maskList.size() - 1) {
                                            pre = c.maskList.get(j - 1).point;
                                            nxt = c.maskList.get(j - 1).point;
                                        } else {
                                            nxt = c.maskList.get(j + 1).point;
                                            pre = c.maskList.get(j - 1).point;
                                        }
                                    }
                                }

                                // The first point starts a new contour with moveTo. Later points
                                // add segments after what buildPath already produced.
                                boolean moved = true;

                                // These moveTo and cubicTo calls add a second contour over the
                                // outline buildPath produced, starting at the first point. Each
                                // segment runs from the previous point to the current one.
                                for (int i = 0; i < c.maskList.size(); i++) {
                                    float touchX = c.maskList.get(i).point.x;
                                    float touchY = c.maskList.get(i).point.y;
                                    if (moved) {
                                        c.pathBuffer.moveTo(touchX, touchY);
                                        moved = false;
                                    } else {
                                        // The previous point
                                        PointF pre = c.maskList.get(i - 1).point;

                                        // Control points lie on the segment ends
                                        c.pathBuffer.cubicTo(
                                                pre.x,
                                                pre.y,
                                                touchX,
                                                touchY,
                                                touchX,
                                                touchY
                                        );
                                    }
                                }
                                // Both lip paths are then shifted so that the corner of this
                                // padded rectangle becomes the origin, matching the drawRect-sized
                                // previewBitmap that mode 1 draws at drawRect.left and
                                // drawRect.top.
                                c.drawRect = MakeupDrawing.getPaddedPathBounds(
                                        c.pathBuffer,
                                        c.baseBitmap,
                                        5
                                );
                                c.pathBuffer.offset(-c.drawRect.left, -c.drawRect.top);
                                c.hintPath.offset(-c.drawRect.left, -c.drawRect.top);

                                // Flag 1 is Paint.ANTI_ALIAS_FLAG. The 5-pixel blur softens the
                                // lip edge, matching the 5-pixel padding of drawRect.
                                c.highlightPaint = new Paint(1);
                                c.highlightPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                                c.highlightPaint.setMaskFilter(new BlurMaskFilter(5, BlurMaskFilter.Blur.NORMAL));

                                c.lensPaint = new Paint(1);
                                c.lensPaint.setColor(0);
                                c.lensPaint.setStyle(Paint.Style.FILL_AND_STROKE);
                                // CLEAR sets covered pixels to transparent, which mode 1 relies on
                                // to cut the hintPath area out of the lip colour.
                                c.lensPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
                                c.lensPaint.setMaskFilter(new BlurMaskFilter(2, BlurMaskFilter.Blur.NORMAL));
                                int width = c.drawRect.width();
                                int height = c.drawRect.height();
                                int shape = width * height;
                                // Bitmap.createBitmap rejects a zero width or height. In that case
                                // nothing is allocated, snapping stays false, and a later setup
                                // tries again.
                                if (shape > 0) {
                                    int width2 = c.drawRect.width();
                                    int height2 = c.drawRect.height();
                                    // Photo pixels under drawRect are captured once here and
                                    // reused as the multiply source on every lip render.
                                    c.colorBuffer = new int[width2 * height2];
                                    Bitmap baseBitmap = c.baseBitmap;
                                    int width3 = c.drawRect.width();
                                    Rect drawRect = c.drawRect;
                                    baseBitmap.getPixels(
                                            c.colorBuffer, 0, width3,
                                            drawRect.left,
                                            drawRect.top,
                                            drawRect.width(),
                                            c.drawRect.height()
                                    );
                                    // The old preview is recycled before a new one replaces it,
                                    // because the new size may differ.
                                    if (c.previewBitmap != null && !c.previewBitmap.isRecycled()) {
                                        c.previewBitmap.recycle();
                                    }
                                    c.previewBitmap = Bitmap.createBitmap(
                                            c.drawRect.width(),
                                            c.drawRect.height(),
                                            Bitmap.Config.ARGB_8888
                                    );
                                    if (c.previewBitmap != null && !c.previewBitmap.isRecycled()) {
                                        c.scratchCanvas = new Canvas(c.previewBitmap);
                                        c.cursorPaint = new Paint();
                                        c.snapping = true;

                                    }
                                }
                            }
                        }

                        // The lip render is started even if no geometry was built. Mode 1 then
                        // draws nothing because of its own null checks.
                        MakeupRenderTask2 task = new MakeupRenderTask2(act, act.canvasView, 1);
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else if (act.makeupType.equals(MakeupType.BLUSH)) {
                        PhotoEditView c = act.canvasView;
                        ControlPoint m, k;

                        // Blur radius follows the face width; 50 when no landmarks are known
                        int touchRadius = c.lensEffect != null ? ((Rect) c.lensEffect.faceRect).width() / 12 : 50;

                        // invertMode is set only after both cheek bitmaps are made, so blush
                        // geometry is built once and later passes just start the render.
                        if (!c.invertMode) {
                            if (c.strokeList == null || c.strokeList.size() == 0) {

                            } else if (c.pointList == null || c.pointList.size() == 0) {

                            } else {
                                // Working on copies lets the first and last points be removed
                                // without changing strokeList or pointList.
                                ArrayList<ControlPoint> _A = new ArrayList<>();
                                ArrayList<ControlPoint> _B = new ArrayList<>();
                                _A.addAll(c.strokeList);
                                _B.addAll(c.pointList);
                                if (_A.size() == 0) {
                                    if (c.lensEffect != null && c.lensEffect.leftCheekPoints().size() != 0) {
                                        _A.addAll(c.lensEffect.leftCheekPoints());
                                    }
                                }
                                if (_A.size() == 0) {
                                    c.selectionPath = new Path();
                                } else {
                                    // The first and last cheek points are removed before the path
                                    // is built.
                                    _A.remove(0);
                                    _A.remove(_A.size() - 1);
                                    c.selectionPath = MakeupDrawing.buildPath(_A);
                                }
                                // The padding equals the blur radius, which leaves room for the
                                // blurred edge inside the cheek bitmap.
                                c.touchRect = MakeupDrawing.getPaddedPathBounds(
                                        c.selectionPath,
                                        c.baseBitmap,
                                        touchRadius
                                );
                                // Moving the path to the rectangle's origin lets it be drawn into
                                // a bitmap of exactly that size.
                                c.selectionPath.offset(-c.touchRect.left, -c.touchRect.top);
                                if (c.redoBitmap != null) {
                                    c.redoBitmap.recycle();
                                }
                                c.redoBitmap = Bitmap.createBitmap(
                                        c.touchRect.width(),
                                        c.touchRect.height(),
                                        Bitmap.Config.ARGB_8888
                                );
                                if (c.redoBitmap != null && !c.redoBitmap.isRecycled()) {
                                    c.maskCanvas = new Canvas(c.redoBitmap);
                                    c.dimPaint = new Paint();
                                    // The cheek shape is painted with a blur equal to touchRadius,
                                    // giving the soft blush edge.
                                    c.dimPaint.setMaskFilter(new BlurMaskFilter(touchRadius, BlurMaskFilter.Blur.NORMAL));
                                    Matrix amt = new Matrix();
                                    if (_A.size() == 0) {

                                    } else {
                                        // The path shrinks to 65 percent width and 50 percent
                                        // height around a pivot halfway between points 0 and 2, at
                                        // the height of point 0, in touchRect coordinates. For
                                        // example, x values 100 and 200 with touchRect.left 50 put
                                        // the pivot at x 100.
                                        m = _A.get(2);
                                        k = _A.get(0);
                                        amt.setScale(
                                                0.65f,
                                                0.5f,
                                                (m.point.x - k.point.x) / 2 + k.point.x - c.touchRect.left,
                                                k.point.y - c.touchRect.top
                                        );
                                    }
                                    // With an empty point list the matrix stays identity and the
                                    // path is unchanged.
                                    c.selectionPath.transform(amt);
                                    c.borderPaint = new Paint();
                                    // Sized to touchRect so that mode 0 can read and write the
                                    // whole left cheek bitmap in one call.
                                    c.tempPixels = new int[c.touchRect.width() * c.touchRect.height()];
                                    if (_B.size() == 0) {
                                        if (c.lensEffect != null && c.lensEffect.rightCheekPoints().size() != 0) {

                                            _B.addAll(c.lensEffect.rightCheekPoints());
                                        }
                                    }
                                    if (_B.size() == 0) {
                                        c.lassoOutline = new Path();
                                    } else {
                                        _B.remove(0);
                                        _B.remove(_B.size() - 1);
                                        c.lassoOutline = MakeupDrawing.buildPath(_B);
                                    }
                                    // The right cheek gets its own rectangle, bitmap and canvas,
                                    // built the same way from the same blur radius.
                                    c.clipRect = MakeupDrawing.getPaddedPathBounds(
                                            c.lassoOutline,
                                            c.baseBitmap,
                                            touchRadius
                                    );
                                    c.lassoOutline.offset(-c.clipRect.left, -c.clipRect.top);
                                    c.displayBitmap = Bitmap.createBitmap(c.clipRect.width(),
                                            c.clipRect.height(), Bitmap.Config.ARGB_8888
                                    );

                                    if (c.displayBitmap != null && !c.displayBitmap.isRecycled()) {

                                        c.displayCanvas = new Canvas(c.displayBitmap);
                                        Matrix amt2 = new Matrix();
                                        if (_B.size() == 0) {

                                        } else {
                                            // Mirrors the left cheek. Point 0 supplies the pivot
                                            // height, and the pivot x lies halfway between points
                                            // 0 and 2.
                                            m = _B.get(0);
                                            k = _B.get(2);
                                            amt2.setScale(
                                                    0.65f,
                                                    0.5f,
                                                    m.point.x - (m.point.x - k.point.x) / 2 - c.clipRect.left,
                                                    m.point.y - c.clipRect.top
                                            );
                                        }
                                        c.lassoOutline.transform(amt2);
                                        c.lensPixels = new int[c.clipRect.width() * c.clipRect.height()];
                                        // Marks the blush geometry as complete. The flag is set
                                        // only when both cheek bitmaps exist.
                                        c.invertMode = true;
                                    }
                                }
                            }
                        }

                        // The blush render starts whether or not geometry was built. Mode 0 checks
                        // borderPaint before drawing.
                        MakeupRenderTask2 task = new MakeupRenderTask2(act, act.canvasView, 0);
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else if (act.makeupType.equals(MakeupType.FOUNDATION)) {
                        PhotoEditView c = act.canvasView;

                        // eraseMode becomes true only when every foundation path is built, so
                        // until then each setup recycles and recreates sourceBitmap.
                        if (!c.eraseMode) {
                            if (c.sourceBitmap != null) {
                                c.sourceBitmap.recycle();
                            }
                            // An empty or missing lensRect skips all allocation, and the
                            // foundation render then finds brushPath null and draws nothing.
                            if (c.lensRect == null
                                    || c.lensRect.width() == 0
                                    || c.lensRect.height() == 0
                            ) {

                            } else if (c.lensRect.width() * c.lensRect.height() > 0) {
                                c.sourceBitmap = Bitmap.createBitmap(
                                        c.lensRect.width(),
                                        c.lensRect.height(),
                                        Bitmap.Config.ARGB_8888
                                );
                                if (c.sourceBitmap != null && !c.sourceBitmap.isRecycled()) {
                                    c.sourceCanvas = new Canvas(c.sourceBitmap);
                                    // A closed rectangle covering the whole lensRect, in
                                    // coordinates local to it.
                                    c.drawPath = new Path();
                                    c.drawPath.moveTo(
                                            c.lensRect.width() * 0f,
                                            c.lensRect.height() * 0f
                                    );
                                    c.drawPath.lineTo(
                                            c.lensRect.width() * 1f,
                                            c.lensRect.height() * 0f
                                    );
                                    c.drawPath.lineTo(
                                            c.lensRect.width() * 1f,
                                            c.lensRect.height() * 1f
                                    );
                                    c.drawPath.lineTo(
                                            c.lensRect.width() * 0f,
                                            c.lensRect.height() * 1f
                                    );
                                    c.drawPath.lineTo(
                                            c.lensRect.width() * 0f,
                                            c.lensRect.height() * 0f
                                    );
                                    c.drawPath.close();
                                    c.fillPaint = new Paint();
                                    // The blur is one sixth of the rectangle width. For a width of
                                    // 600 that is 100, which softens the foundation oval in mode
                                    // 2.
                                    c.fillPaint.setMaskFilter(new BlurMaskFilter(c.lensRect.width() / 6, BlurMaskFilter.Blur.NORMAL));
                                    if (c.maskPixels == null) {
                                        c.maskPixels = new int[c.lensRect.width() * c.lensRect.height()];
                                    }
                                    c.strokePaint = new Paint();
                                    if (c.undoStack == null || c.undoStack.size() == 0) {

                                    } else {
                                        // The outline, eraser and mask paths come from landmark
                                        // indices 11 to 16, 17 to 22 and 23 to 34. Each is built
                                        // only if the list before it was non-empty.
                                        c.outlinePath = MakeupDrawing.buildPath(c.undoStack);
                                        if (c.redoStack == null || c.redoStack.size() == 0) {

                                        } else {
                                            c.eraserPath = MakeupDrawing.buildPath(c.redoStack);
                                            if (c.maskList == null || c.maskList.size() == 0) {

                                            } else {
                                                c.maskPath = MakeupDrawing.buildPath(c.maskList);
                                                // Each corner triangle (top left, top right, bottom
                                                // right, bottom left) reaches a third or half of the
                                                // width along one edge and half the height along the
                                                // other. They are already in lensRect-local
                                                // coordinates, so they need no offset.
                                                c.brushPath = new Path();
                                                c.brushPath.moveTo(0f, 0f);
                                                c.brushPath.lineTo(c.lensRect.width() / 3, 0f);
                                                c.brushPath.lineTo(0f, c.lensRect.height() / 2);
                                                c.brushPath.lineTo(0f, 0f);
                                                c.brushPath.close();
                                                c.lassoPath = new Path();
                                                c.lassoPath.moveTo(
                                                        c.lensRect.width() * 0.66f,
                                                        0f
                                                );
                                                c.lassoPath.lineTo(c.lensRect.width(), 0f);
                                                c.lassoPath.lineTo(
                                                        c.lensRect.width(),
                                                        c.lensRect.height() / 2
                                                );
                                                c.lassoPath.lineTo(
                                                        c.lensRect.width() * 0.66f,
                                                        0f
                                                );
                                                c.lassoPath.close();
                                                c.rectPath = new Path();
                                                c.rectPath.moveTo(
                                                        c.lensRect.width(),
                                                        c.lensRect.height()
                                                );
                                                c.rectPath.lineTo(c.lensRect.width() / 2, c.lensRect.height());
                                                c.rectPath.lineTo(c.lensRect.width(), c.lensRect.height() / 2);
                                                c.rectPath.lineTo(c.lensRect.width(), c.lensRect.height());
                                                c.rectPath.close();
                                                c.ellipsePath = new Path();
                                                c.ellipsePath.moveTo(0f, c.lensRect.height());
                                                c.ellipsePath.lineTo(c.lensRect.width() / 2, c.lensRect.height());
                                                c.ellipsePath.lineTo(0f, c.lensRect.height() / 2);
                                                c.ellipsePath.lineTo(0f, c.lensRect.height());
                                                c.ellipsePath.close();
                                                // The landmark paths are still in photo coordinates
                                                // and are moved here into lensRect-local coordinates
                                                // to match sourceBitmap.
                                                c.outlinePath.offset(-c.lensRect.left, -c.lensRect.top);
                                                c.eraserPath.offset(-c.lensRect.left, -c.lensRect.top);
                                                c.maskPath.offset(-c.lensRect.left, -c.lensRect.top);
                                                // Set only after every path exists, so the geometry
                                                // is kept for later foundation renders.
                                                c.eraseMode = true;
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        // The foundation render starts whether or not setup completed. Mode 2
                        // checks strokePaint and brushPath first.
                        MakeupRenderTask2 task = new MakeupRenderTask2(act, act.canvasView, 2);
                        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    }
                }
            }
        }
        return;
    }

    private void stepThree() {
    }

    private void stepTwo() {

    }

    private void stepOne() {

    }
}
