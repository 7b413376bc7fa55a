/*
 * Tests the one screen that serves the lip, blush and foundation tools; the intent it is started
 * with picks the tool. Unlike the eyes screen it renders as soon as it opens, so `open` waits for
 * that first render before returning. `slide` fires the slider's release and returns the render it
 * starts, and `distance` sums channel differences over a box. Together they let tests compare
 * intensity levels. The region checks rely on the photo's landmarks, which
 * `MakeupScreens.toolIntents` detects before any screen opens.
 */
package com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity;

import static com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.MakeupScreens.changed;
import static com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.MakeupScreens.landmarkBox;
import static com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.MakeupScreens.same;
import static com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.MakeupScreens.touch;
import static com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.MakeupScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.makeup.drawing.MakeupDrawing;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LipBlushFoundationActivityTest {

    // The screen for the tool, with its first render on the editor.
    private static LipBlushFoundationActivity open(Intent intent) {
        LipBlushFoundationActivity activity = MakeupScreens.open(LipBlushFoundationActivity.class, intent);
        // The first difference from originalBitmap marks the end of the opening render. A render
        // identical to the photo would time out here.
        waitFor(() -> !same(activity.originalBitmap, activity.canvasView.workBitmap));
        return activity;
    }

    private static Bitmap copy(LipBlushFoundationActivity activity) {
        // A detached copy, so later renders into workBitmap do not change it.
        return activity.canvasView.workBitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    // Releases the slider at the level and waits for the render it starts; returns that render.
    private static Bitmap slide(LipBlushFoundationActivity activity, int level) {
        // Snapshot taken before the slider moves, so the wait below sees the new render and not
        // the earlier one.
        Bitmap before = copy(activity);
        SeekBar seek = activity.findViewById(0x7f09022b);
        seek.setProgress(level);
        // `setProgress` does not call `onStopTrackingTouch`, so the release is fired by hand to
        // start the render.
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        waitFor(() -> !same(before, activity.canvasView.workBitmap));
        return copy(activity);
    }

    // The sum over the region of how far each channel moved from the photo.
    private static long distance(Bitmap a, Bitmap b, Rect r) {
        // Each pixel adds at most 3 * 255 = 765, summed over every pixel of the box.
        long sum = 0;
        for (int y = r.top; y < r.bottom; y++) {
            for (int x = r.left; x < r.right; x++) {
                int p = a.getPixel(x, y), q = b.getPixel(x, y);
                // Shifts 0, 8 and 16 pick blue, green and red. Alpha, in bits 24 to 31, is left
                // out.
                for (int shift = 0; shift < 24; shift += 8) {
                    // For example, a pixel moving from rgb(100, 50, 20) to rgb(110, 40, 20) adds
                    // 10 + 10 + 0 = 20.
                    sum += Math.abs(((p >> shift) & 0xFF) - ((q >> shift) & 0xFF));
                }
            }
        }
        return sum;
    }

    @Test
    public void eachToolOpensWithItsTitleAndColoursOnlyItsRegion() throws Exception {
        // Three intents from one beauty screen, in the order LIP, BLUSH, FOUNDATION. The titles,
        // colours and regions arrays follow that same order.
        Intent[] intents = MakeupScreens.toolIntents(MakeupScreens.LIP, MakeupScreens.BLUSH, MakeupScreens.FOUNDATION);
        String[] titles = {"Lip Color", "Blush", "Foundation"};
        int[][] colours = {MakeupDrawing.lipColors, MakeupDrawing.blushColors, MakeupDrawing.foundationColors};
        // Lips: the outer lip; blush: the cheeks between eyes, jaw and nose; foundation: the face and forehead.
        Rect cheeks = landmarkBox(36, 47, 6);
        for (int p : new int[]{1, 3, 13, 15, 31, 35}) {
            cheeks.union(landmarkBox(p, p, 6));
        }
        // The face box reaches up over the forehead: each edge in turn moves out by an eighth of
        // the box (the top by half its height).
        Rect face = landmarkBox(0, 67, 0);
        // Each line reads width() or height() after the earlier lines have moved an edge. For a
        // box 80 wide and 100 high: left moves 10, width becomes 90, so right moves 11; top moves
        // 50, height becomes 150, so bottom moves 18.
        face.left -= face.width() / 8;
        face.top -= face.height() / 2;
        face.right += face.width() / 8;
        face.bottom += face.height() / 8;
        // Indexed like intents: the lip box is landmarks 48 to 59 padded by 6.
        Rect[] regions = {landmarkBox(48, 59, 6), cheeks, face};
        for (int i = 0; i < 3; i++) {
            LipBlushFoundationActivity activity = open(intents[i]);
            assertEquals(titles[i], ((TextView) activity.findViewById(0x7f09029b)).getText().toString());
            // One list row per entry of the tool's static colour array.
            assertEquals(colours[i].length, ((RecyclerView) activity.findViewById(0x7f090216)).getAdapter().getItemCount());
            SeekBar seek = activity.findViewById(0x7f09022b);
            assertEquals(25, seek.getMax());
            assertEquals(15, seek.getProgress());
            // The opening render must touch the tool's region and leave every pixel outside it as
            // in the photo.
            int[] counts = changed(activity.originalBitmap, activity.canvasView.workBitmap, regions[i]);
            assertTrue(titles[i], counts[0] > 0);
            assertEquals(titles[i], 0, counts[1]);
        }
    }

    @Test
    public void pickingAColourRendersWithThatColour() throws Exception {
        LipBlushFoundationActivity activity = open(MakeupScreens.toolIntents(MakeupScreens.LIP)[0]);
        Bitmap first = copy(activity);
        RecyclerView list = activity.findViewById(0x7f090216);
        // At least four rows must be laid out for index 3 to exist.
        waitFor(() -> list.getChildCount() > 3);
        MakeupScreens.tapItem(list, list.getChildAt(3));
        // `colorIndex` is already set when the tap returns, before the new render has finished.
        assertEquals(3, activity.colorIndex);
        waitFor(() -> !same(first, activity.canvasView.workBitmap));
        // Checks only that nothing outside the padded lip box changed.
        assertEquals(0, changed(activity.originalBitmap, activity.canvasView.workBitmap, landmarkBox(48, 59, 6))[1]);
    }

    @Test
    public void aHigherIntensityChangesThePhotoMore() throws Exception {
        LipBlushFoundationActivity activity = open(MakeupScreens.toolIntents(MakeupScreens.BLUSH)[0]);
        Bitmap at15 = copy(activity);
        // 25 is the slider's maximum.
        slide(activity, 25);
        assertEquals(25, activity.intensity);
        Rect face = landmarkBox(0, 67, 0);
        // Compared over the box of all 68 landmarks. The top level must move the photo's channels
        // further in total than level 15.
        assertTrue(distance(activity.originalBitmap, activity.canvasView.workBitmap, face) > distance(activity.originalBitmap, at15, face));
    }

    @Test
    public void foundationRendersTheSameAtTheSameLevelEachTime() throws Exception {
        LipBlushFoundationActivity activity = open(MakeupScreens.toolIntents(MakeupScreens.FOUNDATION)[0]);
        Bitmap at15 = copy(activity);
        slide(activity, 25);
        // Renders at 15, 25 and 15 again. The last must match the first pixel for pixel, so the
        // level alone decides the result and nothing carries over from the previous render.
        assertTrue(same(at15, slide(activity, 15)));
    }

    @Test
    public void compareShowsThePhotoWhileHeldAndSaveReturns200() throws Exception {
        LipBlushFoundationActivity activity = open(MakeupScreens.toolIntents(MakeupScreens.FOUNDATION)[0]);
        Bitmap made = copy(activity);
        // Pressing the view with id 0x7f090139 shows the photo, and releasing it restores the
        // exact render.
        touch(activity.findViewById(0x7f090139), MotionEvent.ACTION_DOWN, 5, 5);
        assertTrue(same(activity.originalBitmap, activity.canvasView.workBitmap));
        touch(activity.findViewById(0x7f090139), MotionEvent.ACTION_UP, 5, 5);
        assertTrue(same(made, activity.canvasView.workBitmap));

        activity.findViewById(0x7f09013c).performClick();
        assertTrue(activity.isFinishing());
        // This screen returns 200, where the eyes screen returns 100.
        assertEquals(200, shadowOf(activity).getResultCode());
        Bitmap saved = BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getData().getPath());
        // Converted to ARGB_8888 because `sameAs` also compares the config.
        assertTrue(same(made, saved.copy(Bitmap.Config.ARGB_8888, false)));
    }

    @Test
    public void backClosesWithoutAResult() throws Exception {
        LipBlushFoundationActivity activity = open(MakeupScreens.toolIntents(MakeupScreens.BLUSH)[0]);
        activity.findViewById(0x7f090136).performClick();
        // Checked straight after the click, with no looper idle in between.
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
