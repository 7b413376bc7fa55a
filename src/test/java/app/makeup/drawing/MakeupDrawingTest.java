/*
 * Robolectric tests, with real native drawing, for the MakeupDrawing path and pixel helpers and
 * for FaceLandmarks. Contours are built from ControlPoint lists through points. The tests check
 * that paths close, the bounds arithmetic and clamping, the average-colour and blend maths on tiny
 * bitmaps, and that eye effects change only the inside of a contour. A last test covers how 68 raw
 * landmarks become the rendered points, the cheek lists and the face box.
 */
package app.makeup.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.PointF;
import android.graphics.Rect;

import app.makeup.face.FaceLandmarks;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MakeupDrawingTest {

    @Test
    public void contoursAreClosedAndTheirBoundsStayInsideTheBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(60, 50, Bitmap.Config.ARGB_8888);
        ArrayList<ControlPoint> triangle = points(10, 10, 50, 10, 30, 40);
        Path path = MakeupDrawing.buildPath(triangle);
        // Both the straight path and the path through interpolated points must end closed.
        assertTrue(new PathMeasure(path, false).isClosed());
        assertTrue(new PathMeasure(MakeupDrawing.buildClosedPath(ControlPoint.interpolatePoints(triangle)), false).isClosed());
        // The bounds of the triangle (10,10), (50,10), (30,40) are its extreme coordinates: x 10
        // to 50, y 10 to 40.
        assertEquals(new Rect(10, 10, 50, 40), MakeupDrawing.getPathBounds(path, bitmap));
        // Padding 5 widens each side by 5, giving 5,5,55,45, which is still inside the 60x50
        // bitmap.
        assertEquals(new Rect(5, 5, 55, 45), MakeupDrawing.getPaddedPathBounds(path, bitmap, 5));
        // Padding 15 would give -5,-5,65,55; the result is clamped to the bitmap's 0,0,60,50.
        assertEquals(new Rect(0, 0, 60, 50), MakeupDrawing.getPaddedPathBounds(path, bitmap, 15));
        // With an empty second list and a null third argument, the region bounds equal the first
        // list's box.
        assertEquals(new Rect(10, 10, 50, 40), MakeupDrawing.getRegionBounds(triangle, new ArrayList(), null));
        // No points at all give an empty Rect rather than an exception.
        assertTrue(MakeupDrawing.getRegionBounds(new ArrayList(), new ArrayList(), null).isEmpty());
    }

    @Test
    public void averageColourAndBlend() {
        Bitmap bitmap = Bitmap.createBitmap(40, 10, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.BLUE);
        Paint red = new Paint();
        red.setColor(Color.RED);
        canvas.drawRect(0, 0, 20, 10, red);
        // Columns 10 to 30 are half red and half blue, so red and blue each average 255/2; 127
        // shows the mean is rounded down.
        assertEquals(Color.rgb(127, 0, 127), MakeupDrawing.getAverageColor(bitmap, new Rect(10, 0, 30, 10)));
        // A box lying wholly in the red half averages to pure red.
        assertEquals(Color.RED, MakeupDrawing.getAverageColor(bitmap, new Rect(0, 0, 10, 10)));

        // The layer keeps its alpha and is multiplied with the photo; unpainted pixels stay empty.
        int[] photo = {Color.rgb(128, 200, 50), Color.WHITE};
        int[] layer = {Color.argb(100, 255, 100, 0), 0};
        MakeupDrawing.blend(photo, layer);
        // Per channel, layer times photo over 255: 255*128/255 = 128, 100*200/255 = 78 rounded
        // down, 0*50/255 = 0, and alpha 100 is kept.
        assertEquals(Color.argb(100, 128, 78, 0), layer[0]);
        // A layer pixel of 0 stays 0 even over white, so untouched areas remain transparent.
        assertEquals(0, layer[1]);
    }

    @Test
    public void eyeEffectsChangeOnlyTheInsideOfTheContour() {
        Bitmap photo = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(100, 100, 100));
        // A square from 20 to 40 on both axes serves as the eye contour.
        ArrayList<ControlPoint> eye = points(20, 20, 40, 20, 40, 40, 20, 40);
        Bitmap target = photo.copy(Bitmap.Config.ARGB_8888, true);
        MakeupDrawing.drawTintedRegion(new Canvas(target), photo, eye, new Rect(20, 20, 40, 40), 25, new Paint());
        // With strength 25, the inside grey 100 becomes 177, while a pixel far outside, at (5,5),
        // keeps the photo's value.
        assertEquals(Color.rgb(177, 177, 177), target.getPixel(30, 30));
        assertEquals(photo.getPixel(5, 5), target.getPixel(5, 5));

        // The contour's inside is multiplied with itself, drawn at the box at full strength.
        target = photo.copy(Bitmap.Config.ARGB_8888, true);
        // The box reaches 5 pixels past the contour on each side, so the path is shifted by -15
        // into box-local coordinates before drawing.
        Rect box = new Rect(15, 15, 45, 45);
        Path path = MakeupDrawing.buildPath(eye);
        path.offset(-box.left, -box.top);
        Paint fill = new Paint();
        fill.setStyle(Paint.Style.FILL_AND_STROKE);
        Paint srcIn = new Paint();
        srcIn.setXfermode(new android.graphics.PorterDuffXfermode(android.graphics.PorterDuff.Mode.SRC_IN));
        MakeupDrawing.drawBlendedPath(new Canvas(target), new Canvas(), photo, path, box, fill, srcIn, new Paint(), 50);
        // Grey 100 multiplied with itself gives 100*100/255 = 39.
        assertEquals(Color.rgb(39, 39, 39), target.getPixel(30, 30));
        // (18,30) is inside the box but left of the contour, so the fill mask leaves it as it was.
        assertEquals(photo.getPixel(18, 30), target.getPixel(18, 30));
        assertEquals(photo.getPixel(5, 5), target.getPixel(5, 5));
    }

    @Test
    public void faceLandmarksTakeTheRenderedPointsCheeksAndTheFaceBox() {
        // 68 points, with point i at (100+i, 50+2i), so each is distinct and the expected bounds
        // are easy to compute.
        ArrayList<ControlPoint> raw = new ArrayList<>();
        for (int i = 0; i < 68; i++) {
            raw.add(new ControlPoint(new PointF(100 + i, 50 + 2 * i)));
        }
        FaceLandmarks face = new FaceLandmarks(raw, new int[4]);
        // dlib's eyes (36-47) and lips (48-67) are at 11-22 and 23-42.
        assertEquals(43, face.points.size());
        assertSame(raw.get(36), face.points.get(11));
        assertSame(raw.get(48), face.points.get(23));
        assertSame(raw.get(67), face.points.get(42));
        assertEquals(indices(raw, 36, 1, 3, 31, 40, 41), face.leftCheekPoints());
        assertEquals(indices(raw, 45, 15, 13, 35, 47, 46), face.rightCheekPoints());
        // With a zero face box the result is the landmarks' own bounds: x 100 to 167, y 50 to
        // 50+2*67 = 184.
        assertEquals(new Rect(100, 50, 167, 184), face.faceRect);
        // The given box 20,60,120,300 combined with the landmark bounds gives 20,50,167,300, which
        // is their union.
        assertEquals(new Rect(20, 50, 167, 300), new FaceLandmarks(raw, new int[]{20, 60, 120, 300}).faceRect);
        try {
            // With one landmark short, the constructor indexes past the list's end.
            new FaceLandmarks(new ArrayList<>(raw.subList(0, 67)), new int[4]);
            throw new AssertionError("67 landmarks are not a face");
        } catch (IndexOutOfBoundsException expected) {
        }
    }

    /**
     * Picks raw points in the given order, so the list equality also checks the order of the cheek
     * points.
     */
    private static List<ControlPoint> indices(List<ControlPoint> raw, int... at) {
        List<ControlPoint> result = new ArrayList<>();
        for (int i : at) {
            result.add(raw.get(i));
        }
        return result;
    }

    /**
     * Pairs consecutive floats into ControlPoints; an odd count throws on the missing y.
     */
    private static ArrayList<ControlPoint> points(float... xy) {
        ArrayList<ControlPoint> result = new ArrayList<>();
        for (int i = 0; i < xy.length; i += 2) {
            result.add(new ControlPoint(new PointF(xy[i], xy[i + 1])));
        }
        return result;
    }
}
