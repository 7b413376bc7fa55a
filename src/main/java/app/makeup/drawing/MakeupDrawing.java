/*
 * Static helpers shared by the makeup render tasks: colour tables indexed by the picked swatch
 * position, path builders that turn ControlPoint lists into polygons or smooth curves, bounds
 * helpers that clamp a path's box to a bitmap, and pixel passes that composite a region's photo
 * pixels onto a target canvas. The usual flow builds a path from landmarks, takes its clamped
 * bounds as a box, renders a box-sized layer, then draws that layer at the box's top-left. Helpers
 * that take a temporary canvas rebind it with setBitmap, so it no longer points at its previous
 * bitmap after the call.
 */
package app.makeup.drawing;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;

import com.garreza.makup.eyecolor.eyelashes.changer.R;

import java.util.List;

/**
 * The makeup tools' colour tables and the drawing steps the render tasks share. Paths are built in
 * bitmap coordinates; every rect returned lies inside the bitmap.
 */
public final class MakeupDrawing {

    // The lens textures of the eye tool's list.
    public static final int[] drawableIds = {R.drawable.lens_blue, R.drawable.lens_green, R.drawable.lens_brown, R.drawable.lens_grey};

    // The swatch lists show these colours and the render tasks index them with the picked position.
    public static final int[] lipColors = {0xFFC2185B, 0xFFD32F2F, 0xFFE91E63, 0xFFAD1457, 0xFFFF5252, 0xFFB71C1C, 0xFFF06292, 0xFF880E4F};
    /**
     * Eight entries, like the lip and foundation tables, so a swatch position valid for one tool
     * indexes every table.
     */
    public static final int[] blushColors = {0xFFF48FB1, 0xFFFF8A80, 0xFFF8BBD0, 0xFFFFAB91, 0xFFEC407A, 0xFFFF7043, 0xFFE57373, 0xFFCE93D8};
    // Entry 0 is brightened twice over by the foundation render.
    public static final int[] foundationColors = {0xFF9C8A80, 0xFFF5D5C0, 0xFFEBC3A5, 0xFFE0AC8A, 0xFFD29B74, 0xFFC08660, 0xFFA86F4C, 0xFF8D5A3B};

    /**
     * Multiplies each painted pixel of layer (alpha not 0) with the photo pixel at the same index,
     * keeping the layer's alpha; the result is written into layer.
     */
    public static void blend(int[] photo, int[] layer) {
        // Each channel becomes layer*photo/255: a layer red of 200 over a photo red of 128 gives
        // 200*128/255 = 100. White leaves the photo value and black gives black. The photo array
        // must be at least as long as layer.
        for (int n = 0; n < layer.length; n++) {
            int color = layer[n];
            // The test is on the whole int, so only pixels equal to 0 (transparent black) are
            // skipped.
            if (color != 0) {
                layer[n] = Color.argb(Color.alpha(color),
                        Color.red(color) * Color.red(photo[n]) / 255,
                        Color.green(color) * Color.green(photo[n]) / 255,
                        Color.blue(color) * Color.blue(photo[n]) / 255);
            }
        }
    }

    /** A closed polygon through the points in their order. */
    public static Path buildPath(List points) {
        Path path = new Path();
        for (int i = 0; i < points.size(); i++) {
            PointF p = ((ControlPoint) points.get(i)).point;
            if (i == 0) {
                path.moveTo(p.x, p.y);
            } else {
                path.lineTo(p.x, p.y);
            }
        }
        // An empty list gives an empty path; with one point, close adds no visible segment.
        path.close();
        return path;
    }

    /** A smooth closed curve through the midpoints of the points, bending at each point. */
    public static Path buildClosedPath(List points) {
        Path path = new Path();
        int n = points.size();
        for (int i = 0; i < n; i++) {
            PointF p = ((ControlPoint) points.get(i)).point;
            PointF q = ((ControlPoint) points.get((i + 1) % n)).point;
            if (i == 0) {
                PointF last = ((ControlPoint) points.get(n - 1)).point;
                // The curve starts at the midpoint between the last and first points, so the final
                // quadTo ends exactly where it began. For the square (0,0),(10,0),(10,10),(0,10)
                // it starts at (0,5).
                path.moveTo((last.x + p.x) / 2f, (last.y + p.y) / 2f);
            }
            // Each point serves as a control point rather than a point on the curve, so corners
            // are rounded off; the segment ends at the midpoint to the next point.
            path.quadTo(p.x, p.y, (p.x + q.x) / 2f, (p.y + q.y) / 2f);
        }
        path.close();
        return path;
    }

    /** The path's bounds, rounded out and clamped to the bitmap. */
    public static Rect getPathBounds(Path path, Bitmap bitmap) {
        return getPaddedPathBounds(path, bitmap, 0);
    }

    /** The path's bounds grown by pad on every side, rounded out and clamped to the bitmap. */
    public static Rect getPaddedPathBounds(Path path, Bitmap bitmap, int pad) {
        RectF bounds = new RectF();
        path.computeBounds(bounds, true);
        Rect rect = new Rect();
        bounds.roundOut(rect);
        // roundOut floors left and top and ceils right and bottom, so the integer rect covers
        // every fractional point. Bounds 10.2..20.7 become 10..21, and a pad of 5 gives 5..26
        // before clamping.
        return clamp(rect.left - pad, rect.top - pad, rect.right + pad, rect.bottom + pad, bitmap);
    }

    /**
     * The box of the region's points, clamped to the bitmap when one is given; empty when there
     * are no points. The face's landmark list is not needed for it.
     */
    public static Rect getRegionBounds(List points, List landmarks, Bitmap bitmap) {
        if (points == null || points.isEmpty()) {
            return new Rect();
        }
        // Bounds are taken unclamped first (null bitmap), then clamped only when a bitmap was
        // given, so callers without one get the raw landmark box.
        Rect rect = getPaddedPathBounds(buildPath(points), null, 0);
        return bitmap == null ? rect : clamp(rect.left, rect.top, rect.right, rect.bottom, bitmap);
    }

    private static Rect clamp(int left, int top, int right, int bottom, Bitmap bitmap) {
        if (bitmap == null) {
            return new Rect(left, top, right, bottom);
        }
        // Each edge is clamped on its own. With a 100 px wide bitmap, a rect from 120 to 130
        // becomes left 120, right 100, which Rect reports as empty.
        return new Rect(Math.max(0, left), Math.max(0, top), Math.min(bitmap.getWidth(), right), Math.min(bitmap.getHeight(), bottom));
    }

    /**
     * Darkens the photo inside the (box-local) path: on a box-sized layer the path is filled, the
     * base photo is kept inside it and multiplied with itself, and the layer is drawn onto target at
     * the box with an opacity of 6 per strength step.
     */
    public static void drawBlendedPath(Canvas target, Canvas tmpCanvas, Bitmap base, Path path, Rect box, Paint fill, Paint srcIn, Paint filter, int strength) {
        int w = box.width(), h = box.height();
        // The box must be non-empty, because Bitmap.createBitmap throws for a zero or negative
        // width or height.
        Bitmap layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        tmpCanvas.setBitmap(layer);
        // The path must already be in box-local coordinates; fill lays down the shape whose alpha
        // the next draw keeps.
        tmpCanvas.drawPath(path, fill);
        tmpCanvas.drawBitmap(base, box, new Rect(0, 0, w, h), srcIn);
        int[] photo = new int[w * h];
        layer.getPixels(photo, 0, w, 0, 0, w, h);
        int[] shade = photo.clone();
        // Blending the layer with a copy of itself squares each channel over 255. For example, 200
        // becomes 200*200/255 = 156, which darkens midtones while black and white stay fixed.
        blend(photo, shade);
        layer.setPixels(shade, 0, w, 0, 0, w, h);
        Paint paint = new Paint(filter);
        // Strength 10 gives alpha 60; from 43 on, 43*6 = 258 is capped at 255.
        paint.setAlpha(Math.min(255, strength * 6));
        target.drawBitmap(layer, box.left, box.top, paint);
        // tmpCanvas still targets the recycled layer, so it must be rebound with setBitmap before
        // its next use.
        layer.recycle();
    }

    /**
     * The part of src inside the (src-local) path, with an opacity of 7 per level; null when src is
     * gone.
     */
    public static Bitmap createMaskedBitmap(Canvas tmpCanvas, Bitmap src, Path path, Paint fill, Paint srcIn, int level) {
        if (src == null || src.isRecycled()) {
            return null;
        }
        Bitmap result = Bitmap.createBitmap(src.getWidth(), src.getHeight(), Bitmap.Config.ARGB_8888);
        tmpCanvas.setBitmap(result);
        int alpha = fill.getAlpha();
        // The fill's alpha is swapped for the level's and restored afterwards, so the caller's
        // paint is unchanged on return. Level 20 gives 140, and 37 or more saturates at 255.
        fill.setAlpha(Math.min(255, level * 7));
        tmpCanvas.drawPath(path, fill);
        fill.setAlpha(alpha);
        tmpCanvas.drawBitmap(src, 0, 0, srcIn);
        // tmpCanvas is left bound to result, which the caller now owns.
        return result;
    }

    /**
     * Lightens the photo inside the region's contour towards white, by level/50 (level 25 goes half
     * way), and draws it onto target at the region.
     */
    public static void drawTintedRegion(Canvas target, Bitmap src, List points, Rect region, int level, Paint paint) {
        int w = region.width(), h = region.height();
        Bitmap layer = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(layer);
        Path path = buildPath(points);
        // Offsetting by the region's top-left moves the bitmap-coordinate contour into the layer's
        // own coordinates.
        path.offset(-region.left, -region.top);
        // Only the default paint's coverage matters here, since the next draw keeps the photo
        // where this shape left alpha.
        canvas.drawPath(path, new Paint(Paint.ANTI_ALIAS_FLAG));
        Paint srcIn = new Paint();
        srcIn.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(src, region, new Rect(0, 0, w, h), srcIn);
        int[] pixels = new int[w * h];
        layer.getPixels(pixels, 0, w, 0, 0, w, h);
        for (int n = 0; n < pixels.length; n++) {
            int c = pixels[n];
            if (c != 0) {
                // Each channel moves towards 255 by level/50 of the gap. At level 10, red 100
                // becomes 100 + 155*10/50 = 131, and level 50 reaches white.
                pixels[n] = Color.argb(Color.alpha(c),
                        Color.red(c) + (255 - Color.red(c)) * level / 50,
                        Color.green(c) + (255 - Color.green(c)) * level / 50,
                        Color.blue(c) + (255 - Color.blue(c)) * level / 50);
            }
        }
        layer.setPixels(pixels, 0, w, 0, 0, w, h);
        target.drawBitmap(layer, region.left, region.top, paint);
        layer.recycle();
    }

    /** The mean colour (each channel, alpha too) of the bitmap's pixels inside rect. */
    public static int getAverageColor(Bitmap bitmap, Rect rect) {
        int w = rect.width(), h = rect.height();
        int[] pixels = new int[w * h];
        // rect must lie inside the bitmap; rects from getPathBounds are clamped to it.
        bitmap.getPixels(pixels, 0, w, rect.left, rect.top, w, h);
        // Sums are long because an 8-megapixel rect at 255 per channel already exceeds the int
        // range.
        long a = 0, r = 0, g = 0, b = 0;
        for (int c : pixels) {
            a += Color.alpha(c);
            r += Color.red(c);
            g += Color.green(c);
            b += Color.blue(c);
        }
        // The max avoids division by zero; an empty rect returns 0.
        int n = Math.max(1, pixels.length);
        return Color.argb((int) (a / n), (int) (r / n), (int) (g / n), (int) (b / n));
    }

    /**
     * Draws the base photo's box into the box-sized dst and fills the (bitmap-coordinate) path on
     * it with paint.
     */
    public static void fillPathRegion(Canvas tmpCanvas, Path path, Rect box, Bitmap base, Bitmap dst, Paint paint) {
        tmpCanvas.setBitmap(dst);
        // A null paint copies the box unscaled, so dst must be exactly box-sized.
        tmpCanvas.drawBitmap(base, box, new Rect(0, 0, box.width(), box.height()), null);
        tmpCanvas.save();
        // The shift lets the bitmap-coordinate path land at box-local positions, and save/restore
        // keeps it from carrying over into later draws on tmpCanvas.
        tmpCanvas.translate(-box.left, -box.top);
        tmpCanvas.drawPath(path, paint);
        tmpCanvas.restore();
    }
}
