/*
 * Drives the eyes screen under Robolectric with native graphics, so renders produce real pixels.
 * setUp builds a beauty screen with `MakeupScreens.toolIntents`, takes the intent the EYES tool
 * starts, opens the eyes screen from it and waits for its face setup. Each test then clicks a tool
 * and waits for the editor's work bitmap to change. It compares that bitmap with the untouched
 * photo using `same`, for exact equality, and `changed`, which counts differing pixels inside and
 * outside a landmark box. Renders finish on other threads, so every pixel check that follows a
 * click first waits for the image it expects.
 */
package com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity;

import static com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.MakeupScreens.changed;
import static com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.MakeupScreens.landmarkBox;
import static com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.MakeupScreens.same;
import static com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.MakeupScreens.touch;
import static com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.MakeupScreens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import app.imaging.PhotoEditView;
import app.makeup.drawing.ControlPoint;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EyesActivityTest {
    /**
     * View ids of the four tool buttons. The loop in the preview test prints them in hex in its
     * failure messages, so a failing tool can be told apart.
     */
    static final int LINER = 0x7f090178, LENS = 0x7f090179, SMOOTH = 0x7f09017a, SHADOW = 0x7f09017b;
    /**
     * Action button ids. CANCEL drops an open tool's preview, and on the menu it closes the
     * screen, as the last test shows.
     */
    static final int CANCEL = 0x7f09017e, APPLY = 0x7f09017f, DONE = 0x7f09013c, BACK = 0x7f090136, COMPARE = 0x7f090140;

    /**
     * Reassigned by every setUp call, including the second call inside the back-and-cancel test.
     */
    private EyesActivity activity;
    private PhotoEditView editor;
    private Bitmap original;

    @Before
    public void setUp() throws Exception {
        // Only the first intent is needed. `toolIntents` writes the photo, waits for at least 68
        // landmarks and clicks the EYES button to capture the intent.
        Intent intent = MakeupScreens.toolIntents(MakeupScreens.EYES)[0];
        activity = MakeupScreens.open(EyesActivity.class, intent);
        editor = activity.editorView;
        // The face setup (MakeupRenderTask mode 4) runs on the serial executor.
        waitFor(() -> editor.modified);
        // The untouched reference for every comparison below. Apply replaces the editor's base,
        // but this bitmap stays the first photo.
        original = activity.originalBitmap;
    }

    // Clicks the tool and waits until its preview is on the editor.
    private Bitmap render(int tool) {
        // A copy, not the live bitmap, so the wait below compares against the pixels as they were
        // even if the editor draws into the same object.
        Bitmap before = editor.workBitmap.copy(Bitmap.Config.ARGB_8888, false);
        activity.findViewById(tool).performClick();
        // Returns at the first differing pixel. A tool whose render matched the current image
        // exactly would fail here with "timed out" after 20 seconds.
        waitFor(() -> !same(before, editor.workBitmap));
        // Copied again so later renders cannot alter the snapshot a test holds on to.
        return editor.workBitmap.copy(Bitmap.Config.ARGB_8888, false);
    }

    private Rect eyes() {
        // Both eye contours, landmarks 36 to 47, grown by 20 pixels on every side. Changes that
        // reach a little past the contours therefore still count as inside.
        return landmarkBox(36, 47, 20);
    }

    @Test
    public void openShowsThePhotoAndSetsUpBothEyesFromTheLandmarks() {
        // The photo is shown unchanged even though setUp waited for `editor.modified`.
        assertTrue(same(original, editor.workBitmap));
        SeekBar seek = activity.findViewById(0x7f0900f9);
        assertEquals(35, seek.getMax());
        assertEquals(23, seek.getProgress());
        assertEquals(View.VISIBLE, activity.findViewById(0x7f090176).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(0x7f090177).getVisibility());
        // The two eye contours are the detected points 36-41 and 42-47.
        for (int i = 0; i < 6; i++) {
            // The left contour sits in undoStack and the right one in redoStack, in landmark
            // order. Comparing the point fields checks positions, not object identity.
            assertEquals(((ControlPoint) BeautyActivity.landmarkPoints.get(36 + i)).point, ((ControlPoint) editor.undoStack.get(i)).point);
            assertEquals(((ControlPoint) BeautyActivity.landmarkPoints.get(42 + i)).point, ((ControlPoint) editor.redoStack.get(i)).point);
        }
        assertTrue(editor.lensSize > 0);
        // Two bitmaps are loaded by the end of setup. The lens test reads index 1 as the current
        // lens texture.
        assertEquals(2, activity.bitmaps.size());
    }

    @Test
    public void eachToolPreviewsInsideTheEyesAndCancelDropsIt() {
        // Each tool is opened from the menu and cancelled again, so every render starts from the
        // original photo.
        for (int tool : new int[]{LINER, LENS, SMOOTH, SHADOW}) {
            Bitmap preview = render(tool);
            assertEquals(View.VISIBLE, activity.findViewById(0x7f090177).getVisibility());
            assertEquals(View.INVISIBLE, activity.findViewById(0x7f090176).getVisibility());
            // counts[0] is the number of changed pixels inside the eye box and counts[1] the
            // number outside it. A preview must change something inside and nothing outside.
            int[] counts = changed(original, preview, eyes());
            assertTrue("tool " + Integer.toHexString(tool), counts[0] > 0);
            assertEquals("tool " + Integer.toHexString(tool), 0, counts[1]);
            activity.findViewById(CANCEL).performClick();
            // Cancel puts back the exact original pixels, not just a similar image.
            assertTrue(same(original, editor.workBitmap));
            assertEquals(View.VISIBLE, activity.findViewById(0x7f090176).getVisibility());
        }
        // Only the lens tool shows the style list.
        activity.findViewById(LENS).performClick();
        // Clicking another tool hides the list as GONE even without a cancel in between.
        assertEquals(View.VISIBLE, activity.findViewById(0x7f090213).getVisibility());
        activity.findViewById(SHADOW).performClick();
        assertEquals(View.GONE, activity.findViewById(0x7f090213).getVisibility());
    }

    @Test
    public void releasingTheSliderRendersTheOpenToolAtTheNewLevel() {
        // A tool must be open before the slider has anything to render.
        Bitmap at15 = render(SHADOW);
        SeekBar seek = activity.findViewById(0x7f0900f9);
        seek.setProgress(35);
        // `setProgress` does not call `onStopTrackingTouch`, so the test takes the listener from
        // Robolectric's shadow and fires the release itself.
        shadowOf(seek).getOnSeekBarChangeListener().onStopTrackingTouch(seek);
        waitFor(() -> !same(at15, editor.workBitmap));
        // The tint lightens the eyes towards white by level / 50.
        Rect eye = landmarkBox(36, 41, 0);
        int x = eye.centerX(), y = eye.centerY();
        assertTrue(Color.red(editor.workBitmap.getPixel(x, y)) > Color.red(at15.getPixel(x, y)));
        assertTrue(Color.red(at15.getPixel(x, y)) > Color.red(original.getPixel(x, y)));
    }

    @Test
    public void eachLensStyleColoursBothEyes() {
        // A one-element array, because the waitFor lambda can only capture effectively final
        // locals but must see each newer snapshot.
        Bitmap[] shown = {render(LENS)};
        RecyclerView list = activity.findViewById(0x7f090213);
        // Only rows that have been laid out are tapped, so styles beyond them go unchecked.
        waitFor(() -> list.getChildCount() > 2);
        for (int i = 0; i < list.getChildCount(); i++) {
            // The texture before the tap. Each style tap must replace `bitmaps[1]` with a
            // different object.
            Bitmap texture = activity.bitmaps.get(1);
            MakeupScreens.tapItem(list, list.getChildAt(i));
            assertNotEquals(texture, activity.bitmaps.get(1));
            waitFor(() -> !same(shown[0], editor.workBitmap));
            shown[0] = editor.workBitmap.copy(Bitmap.Config.ARGB_8888, false);
            // Each eye is checked on its own, so a style that coloured only one eye would fail.
            assertTrue("lens " + i, changed(original, shown[0], landmarkBox(36, 41, 0))[0] > 0);
            assertTrue("lens " + i, changed(original, shown[0], landmarkBox(42, 47, 0))[0] > 0);
            assertEquals(0, changed(original, shown[0], eyes())[1]);
        }
    }

    @Test
    public void compareShowsTheEarlierImageWhileHeld() {
        View compare = activity.findViewById(COMPARE);
        // Compare stays hidden until a tool has produced a preview.
        assertEquals(View.INVISIBLE, compare.getVisibility());
        Bitmap preview = render(LINER);
        assertEquals(View.VISIBLE, compare.getVisibility());
        touch(compare, MotionEvent.ACTION_DOWN, 5, 5);
        // While compare is held the editor shows the original photo. Releasing it brings back the
        // exact preview.
        assertTrue(same(original, editor.workBitmap));
        touch(compare, MotionEvent.ACTION_UP, 5, 5);
        assertTrue(same(preview, editor.workBitmap));
    }

    @Test
    public void applyKeepsThePreviewAsTheNewBase() {
        Bitmap liner = render(LINER);
        activity.findViewById(APPLY).performClick();
        // Apply makes the preview the editor's base, which later renders and cancels start from.
        assertTrue(same(liner, editor.baseBitmap));
        assertEquals(View.VISIBLE, activity.findViewById(0x7f090176).getVisibility());
        // The next tool draws on the applied image, and cancel returns to it.
        Bitmap both = render(SHADOW);
        // Measured against the liner image rather than the photo, so it shows the shadow was drawn
        // on top of the applied liner.
        assertTrue(changed(liner, both, eyes())[0] > 0);
        activity.findViewById(CANCEL).performClick();
        assertTrue(same(liner, editor.workBitmap));
        // With the menu showing, compare shows the untouched photo, then the applied one.
        View compare = activity.findViewById(COMPARE);
        // On the menu, compare shows the first photo, not the applied base.
        touch(compare, MotionEvent.ACTION_DOWN, 5, 5);
        assertTrue(same(original, editor.workBitmap));
        touch(compare, MotionEvent.ACTION_UP, 5, 5);
        assertTrue(same(liner, editor.workBitmap));
    }

    @Test
    public void doneReturns100WithTheSavedPhoto() {
        Bitmap lens = render(LENS);
        activity.findViewById(DONE).performClick();
        assertTrue(activity.isFinishing());
        // DONE finishes with result code 100. The saved file's path comes back as the result
        // intent's data.
        assertEquals(100, shadowOf(activity).getResultCode());
        Bitmap saved = BitmapFactory.decodeFile(shadowOf(activity).getResultIntent().getData().getPath());
        // The decoded copy is converted to ARGB_8888 because `sameAs` compares the config as well
        // as the pixels.
        assertTrue(same(lens, saved.copy(Bitmap.Config.ARGB_8888, false)));
    }

    @Test
    public void backAndCancelOnTheMenuCloseWithoutAResult() throws Exception {
        activity.findViewById(BACK).performClick();
        // Idles the main looper so any work the click posted has run before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
        // Builds a new photo, beauty screen and eyes activity into the fields, so CANCEL is tried
        // on a freshly opened menu.
        setUp();
        activity.findViewById(CANCEL).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }
}
