/*
 * Robolectric tests, using real native drawing, for WhitenActivity. The screen stacks two
 * ImageViewTouchAndDraw layers: baseView shows the whitened processedBitmap, and drawView shows a
 * mask that starts as the original photo. Brushing in the first mode uncovers the whitening, and
 * the restore mode brushes the original back. stroke() maps photo points through drawView's image
 * matrix into view coordinates and sends a touch stroke; done() clicks DONE and decodes the file
 * named by the result. Zoom mode must scale both layers alike and paint nothing.
 */
package com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity;

import static com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.MakeupScreens.same;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import common.AppConstants;
import it.sephiroth.android.library.imagezoom.ImageViewTouchAndDraw;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WhitenActivityTest {
    static final int WHITEN = 0x7f09018a, RESTORE = 0x7f090188, ZOOM = 0x7f090189, DONE = 0x7f09013c, BACK = 0x7f090136;

    private WhitenActivity activity;
    private Bitmap source;

    @Before
    public void setUp() throws Exception {
        activity = MakeupScreens.open(WhitenActivity.class, MakeupScreens.toolIntents(MakeupScreens.WHITEN)[0]);
        // A copy is taken before any brushing, so later changes to sourceBitmap cannot move the
        // reference.
        source = activity.sourceBitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    private static Bitmap shown(ImageViewTouchAndDraw view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static int brightness(int c) {
        // This is the sum of R, G and B, from 0 to 765. A larger sum means a lighter pixel.
        return Color.red(c) + Color.green(c) + Color.blue(c);
    }

    // A horizontal stroke across the middle of the photo, from a quarter to three quarters of its width.
    private void stroke() {
        // For a 400×300 photo the stroke runs from (100,150) to (300,150) in photo pixels.
        // mapPoints then overwrites these values with screen coordinates.
        float[] from = {source.getWidth() / 4f, source.getHeight() / 2f, source.getWidth() * 3 / 4f, source.getHeight() / 2f};
        activity.drawView.getImageMatrix().mapPoints(from);
        long t = SystemClock.uptimeMillis();
        for (int i = 0; i <= 10; i++) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 10 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            // Events 0 to 9 are spaced evenly along the line. The UP event at i=10 uses
            // min(i,9)=9, so it lands on the end point rather than past it.
            float x = from[0] + (from[2] - from[0]) * Math.min(i, 9) / 9;
            // The event times are 20 ms apart, with no meta state.
            MotionEvent e = MotionEvent.obtain(t, t + i * 20, action, x, from[1], 0);
            activity.drawView.dispatchTouchEvent(e);
        }
        // Any redraw the touches posted is run before the test reads pixels.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Bitmap done(int code) {
        activity.findViewById(DONE).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(code, shadowOf(activity).getResultCode());
        // The result's data URI is a file path, which decodeFile reads back.
        Uri uri = shadowOf(activity).getResultIntent().getData();
        return BitmapFactory.decodeFile(uri.getPath());
    }

    @Test
    public void openShowsThePhotoUnchangedOverTheWhitenedOne() {
        assertTrue(same(activity.processedBitmap, shown(activity.baseView)));
        assertTrue(same(source, shown(activity.drawView)));
        int cx = source.getWidth() / 2, cy = source.getHeight() / 2;
        // At the centre the whitened bitmap must be lighter than the original.
        assertTrue(brightness(activity.processedBitmap.getPixel(cx, cy)) > brightness(source.getPixel(cx, cy)));
        // On screen the mask covers the whitened photo completely.
        View area = activity.findViewById(0x7f090208);
        Bitmap screen = Bitmap.createBitmap(area.getWidth(), area.getHeight(), Bitmap.Config.ARGB_8888);
        area.draw(new Canvas(screen));
        float[] p = {cx, cy};
        activity.drawView.getImageMatrix().mapPoints(p);
        // The photo centre is mapped to screen coordinates first, because the layers are scaled to
        // fit the view.
        int shownPixel = screen.getPixel((int) p[0], (int) p[1]), photo = source.getPixel(cx, cy);
        // Red and blue within 10 of the original show that the unchanged mask hides the whitened
        // layer beneath.
        assertTrue(Math.abs(Color.red(shownPixel) - Color.red(photo)) < 10 && Math.abs(Color.blue(shownPixel) - Color.blue(photo)) < 10);
    }

    @Test
    public void brushingInModeOneSavesThePhotoWhitenedWherePainted() {
        activity.findViewById(WHITEN).performClick();
        stroke();
        // A painted photo is returned with result code 500. An unpainted one comes back with 0, as
        // doneUnpaintedReturnsTheInputAndBackReturnsNothing shows.
        Bitmap saved = done(500);
        // The edited photo is written as temp.png in AppConstants.outputDir.
        assertEquals(new File(AppConstants.outputDir, "temp.png").getPath(), new File(shadowOf(activity).getResultIntent().getData().getPath()).getPath());
        int cx = source.getWidth() / 2, cy = source.getHeight() / 2;
        // The painted centre must beat the original's RGB sum by more than 30.
        assertTrue(brightness(saved.getPixel(cx, cy)) > brightness(source.getPixel(cx, cy)) + 30);
        // Pixels 10 rows from the top and from the bottom lie outside the mid-height stroke and
        // must be unchanged exactly.
        assertEquals(source.getPixel(cx, 10), saved.getPixel(cx, 10));
        assertEquals(source.getPixel(cx, source.getHeight() - 10), saved.getPixel(cx, source.getHeight() - 10));
    }

    @Test
    public void modeTwoBrushesTheOriginalBack() {
        // This stroke is made in the default mode, before any mode button is clicked. The mask
        // check below shows that this mode whitens.
        stroke();
        activity.findViewById(RESTORE).performClick();
        // Restore mode puts the original photo into the base layer.
        assertTrue(same(source, shown(activity.baseView)));
        int cx = source.getWidth() / 2, cy = source.getHeight() / 2;
        // The whitened stroke is now part of the mask; painting it again shows the original.
        assertTrue(brightness(shown(activity.drawView).getPixel(cx, cy)) > brightness(source.getPixel(cx, cy)));
        stroke();
        Bitmap saved = done(500);
        // The centre is brushed twice, first whitened and then restored, and comes out as the
        // original pixel.
        assertEquals(source.getPixel(cx, cy), saved.getPixel(cx, cy));
        activity.findViewById(WHITEN).performClick();
        // Switching back to whitening returns the processed bitmap to the base layer.
        assertTrue(same(activity.processedBitmap, shown(activity.baseView)));
    }

    @Test
    public void zoomModeZoomsBothLayersAndPaintsNothing() {
        activity.findViewById(ZOOM).performClick();
        float[] c = {source.getWidth() / 2f, source.getHeight() / 2f};
        activity.drawView.getImageMatrix().mapPoints(c);
        long t = SystemClock.uptimeMillis();
        // Two taps 60 ms apart at the centre make a double tap, which zooms the image view.
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) {
            activity.drawView.dispatchTouchEvent(MotionEvent.obtain(t + i * 60, t + i * 60, actions[i], c[0], c[1], 0));
        }
        // One second lets the zoom animation finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(activity.drawView.getScale() > 1f);
        // Both layers must share the same scale, within 0.001, or the mask would drift off the
        // photo.
        assertEquals(activity.drawView.getScale(), activity.baseView.getScale(), 0.001f);
        // An unchanged mask shows the taps painted nothing.
        assertTrue(same(source, activity.maskBitmap));
    }

    @Test
    public void doneUnpaintedReturnsTheInputAndBackReturnsNothing() throws Exception {
        // The input path comes from the "imagePath" extra. With no painting, done hands that same
        // path back with code 0.
        String input = activity.getIntent().getStringExtra("imagePath");
        done(0);
        assertEquals(input, shadowOf(activity).getResultIntent().getData().getPath());
        // setUp runs again to get a fresh screen for the back test.
        setUp();
        activity.findViewById(BACK).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(0, shadowOf(activity).getResultCode());
    }
}
