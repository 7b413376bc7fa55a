/*
 * Drives sticker work in an editor started by EditActivityTest.start. Helpers send single-pointer
 * touch events, drag in two move steps, drain the main looper, pick the first grid sticker and
 * open the text dialog. Tests check the sticker and text dialogs, the colour wheel that feeds
 * EditActivity.pendingTextColor, and the sticker view's list, current sticker and border and icon
 * flags. Handle gestures are aimed at corners read from mappedCorners, so they follow the sticker
 * wherever it is drawn.
 */
package com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.garreza.makup.eyecolor.eyelashes.changer.textsticker.TextStickerView;

import colorwheel.ColorWheelView;
import common.AppConstants;
import sticker.DrawableSticker;
import sticker.Sticker;
import sticker.TextSticker;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The editor's sticker jobs: image stickers from the grid, text stickers with font and colour,
 * the handles of the selected sticker, and touching the canvas to clear the selection.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditStickerTest {
    private EditActivity activity;
    private TextStickerView stickers;

    @Before
    public void setUp() {
        activity = EditActivityTest.start(EditActivityTest.photo());
        stickers = activity.findViewById(0x7f09027b);
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // Down time and event time are the same, with one pointer at (x, y) and no meta state;
        // recycle returns the event to the pool after dispatch.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    static void drag(View view, float x1, float y1, float x2, float y2) {
        touch(view, MotionEvent.ACTION_DOWN, x1, y1);
        // One move halfway, so the view sees the drag in two steps instead of one jump.
        touch(view, MotionEvent.ACTION_MOVE, (x1 + x2) / 2, (y1 + y2) / 2);
        touch(view, MotionEvent.ACTION_MOVE, x2, y2);
        touch(view, MotionEvent.ACTION_UP, x2, y2);
    }

    void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    // Picks the sticker at grid position 0 (a round one) and returns it.
    DrawableSticker pickSticker() {
        activity.findViewById(0x7f090254).performClick();
        idle();
        GridView grid = activity.stickerDialog.findViewById(0x7f09011d);
        // performItemClick on the first child fires the grid's item listener as a tap would; the
        // new sticker becomes the view's current one.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        idle();
        return (DrawableSticker) stickers.currentSticker;
    }

    Dialog openTextDialog() {
        activity.findViewById(0x7f090277).performClick();
        idle();
        return activity.textDialog;
    }

    @Test
    public void pickingAStickerAddsItAndItShowsInTheSavedPicture() {
        activity.findViewById(0x7f090254).performClick();
        idle();
        assertTrue(activity.stickerDialog.isShowing());
        GridView grid = activity.stickerDialog.findViewById(0x7f09011d);
        // The grid holds 110 stickers, and the dialog's close view hides it without adding any.
        assertEquals(110, grid.getAdapter().getCount());
        activity.stickerDialog.findViewById(0x7f090138).performClick();
        assertFalse(activity.stickerDialog.isShowing());

        DrawableSticker sticker = pickSticker();
        assertFalse(activity.stickerDialog.isShowing());
        assertEquals(1, stickers.stickers.size());
        // A picked sticker is 64 px wide, the size at which its art is drawn below for comparison.
        assertEquals(64, sticker.getWidth());

        activity.findViewById(0x7f09013c).performClick();
        Bitmap result = AppConstants.resultBitmap;
        Bitmap art = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        // The sticker's own drawable drawn at 64x64 gives the colour at its centre, which must
        // show at the canvas centre where the sticker is placed, within 3 per channel.
        sticker.getDrawable().draw(new android.graphics.Canvas(art));
        int expected = art.getPixel(32, 32);
        View canvas = activity.findViewById(0x7f090198);
        int shown = result.getPixel(canvas.getWidth() / 2, canvas.getHeight() / 2);
        assertEquals(Color.red(expected), Color.red(shown), 3);
        assertEquals(Color.green(expected), Color.green(shown), 3);
        assertEquals(Color.blue(expected), Color.blue(shown), 3);
    }

    @Test
    public void textStickerCarriesTheTextTheChosenColourAndFont() {
        Dialog dialog = openTextDialog();
        assertTrue(dialog.isShowing());
        RecyclerView fonts = dialog.findViewById(0x7f090214);
        assertEquals(25, fonts.getAdapter().getItemCount());
        // Picking the fourth font sets pendingTypeface, and the input shows that same Typeface.
        fonts.findViewHolderForAdapterPosition(3).itemView.performClick();
        Typeface font = EditActivity.pendingTypeface;
        assertNotNull(font);
        EditText input = dialog.findViewById(0x7f0900f5);
        assertSame(font, input.getTypeface());

        // The colour picker: a touch on the wheel's right edge is pure red, Select hands it on.
        dialog.findViewById(0x7f09029d).performClick();
        idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ColorWheelView wheel = findWheel(picker.getWindow().getDecorView());
        float cx = wheel.getWidth() / 2f;
        float cy = wheel.getHeight() / 2f;
        // wheelRadius is the distance from the wheel's centre to the edge being touched.
        touch(wheel, MotionEvent.ACTION_DOWN, cx + wheel.wheelRadius(), cy);
        touch(wheel, MotionEvent.ACTION_UP, cx + wheel.wheelRadius(), cy);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button hands the colour on, and it is read only after the looper runs.
        assertEquals(0xFFFF0000, EditActivity.pendingTextColor);

        input.setText("Hello");
        // Adding the sticker closes the dialog, copies the text, colour and font into it, selects
        // it and resets the pending values.
        dialog.findViewById(0x7f090087).performClick();
        idle();
        assertFalse(dialog.isShowing());
        TextSticker sticker = (TextSticker) stickers.stickers.get(0);
        assertEquals("Hello", sticker.text);
        assertEquals(0xFFFF0000, sticker.textPaint.getColor());
        assertSame(font, sticker.textPaint.getTypeface());
        assertTrue(stickers.showBorder && stickers.showIcons);
        // The pending values start over for the next sticker.
        assertEquals(-1, EditActivity.pendingTextColor);
        // The same reset values that start() in EditActivityTest sets.
        assertEquals("", EditActivity.pendingText);
        assertNull(EditActivity.pendingTypeface);
    }

    static ColorWheelView findWheel(View view) {
        // Searches the view tree depth first; returns null if there is no wheel, and the first use
        // of the result then fails.
        if (view instanceof ColorWheelView) {
            return (ColorWheelView) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                ColorWheelView found = findWheel(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void blankTextShowsTheNoticeAndKeepsTheDialog() {
        Dialog dialog = openTextDialog();
        ((EditText) dialog.findViewById(0x7f0900f5)).setText("   ");
        // Text of only spaces counts as blank: the notice shows, nothing is added and the dialog
        // stays open until its close view is clicked.
        dialog.findViewById(0x7f090087).performClick();
        idle();
        assertEquals("Please Insert Text First.", ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());
        assertTrue(stickers.stickers.isEmpty());

        dialog.findViewById(0x7f090138).performClick();
        assertFalse(dialog.isShowing());
    }

    float[] corners(Sticker sticker) {
        // Cloned so the array a test holds is its own copy and later gestures do not change it.
        return stickers.mappedCorners(sticker).clone();
    }

    static void tap(View view, float x, float y) {
        touch(view, MotionEvent.ACTION_DOWN, x, y);
        touch(view, MotionEvent.ACTION_UP, x, y);
    }

    // The handles sit on the selected sticker's corners: delete top left, flip top right,
    // zoom-and-rotate bottom right.
    @Test
    public void handlesZoomFlipAndDeleteTheSelectedSticker() {
        DrawableSticker sticker = pickSticker();
        // The corners are x, y pairs: 0 and 1 top left, 2 and 3 top right, 6 and 7 bottom right,
        // so the centre is the middle of the diagonal from top left to bottom right.
        float[] c = corners(sticker);
        float width = c[2] - c[0];
        float cx = (c[0] + c[6]) / 2;
        // The zoom drag ends at the centre plus twice the corner's offset: a corner 30 px right of
        // and 30 px below the centre is dragged to 60 and 60 away.
        float cy = (c[1] + c[7]) / 2;

        // Zoom: the bottom right corner dragged twice as far from the centre doubles the size.
        drag(stickers, c[6], c[7], cx + 2 * (c[6] - cx), cy + 2 * (c[7] - cy));
        c = corners(sticker);
        assertEquals(2 * width, c[2] - c[0], 1f);
        assertEquals(cx, (c[0] + c[6]) / 2, 1f);
        // Dragged a quarter turn round the centre, it turns with it.
        drag(stickers, c[6], c[7], cx - (c[7] - cy), cy + (c[6] - cx));
        // The rotation drag took the corner offset (dx, dy) to (-dy, dx), a quarter turn; the top
        // edge now runs vertically, so its height is the doubled width and its horizontal span is
        // 0.
        c = corners(sticker);
        assertEquals(cx, (c[0] + c[6]) / 2, 1f);
        assertEquals(2 * width, c[3] - c[1], 1f);
        assertEquals(0f, c[2] - c[0], 1f);

        // Flip: mirrored in place.
        tap(stickers, c[2], c[3]);
        // The flip handle sits at the turned sticker's top right corner; after the flip, the
        // matrix maps the sticker's origin onto that corner, so it is mirrored in place.
        assertTrue(sticker.flippedHorizontally);
        float[] origin = {0, 0};
        sticker.matrix.mapPoints(origin);
        assertEquals(c[2], origin[0], 1f);
        assertEquals(c[3], origin[1], 1f);

        // Dragging the sticker moves it.
        drag(stickers, cx, cy, cx - 20, cy + 10);
        // A drag from the centre, away from the handles, moves the sticker by the same offset.
        c = corners(sticker);
        assertEquals(cx - 20, (c[0] + c[6]) / 2, 1f);
        assertEquals(cy + 10, (c[1] + c[7]) / 2, 1f);

        // Delete.
        tap(stickers, c[0], c[1]);
        // A tap on the delete handle removes the sticker and clears the current selection.
        assertTrue(stickers.stickers.isEmpty());
        assertNull(stickers.currentSticker);
    }

    @Test
    public void touchingTheCanvasAwayFromStickersClearsTheSelection() {
        pickSticker();
        assertTrue(stickers.showBorder);
        View canvas = activity.findViewById(0x7f090198);
        // A touch down at (5, 5), away from the centred sticker, hides both the border and the
        // icons.
        touch(canvas, MotionEvent.ACTION_DOWN, 5, 5);
        assertFalse(stickers.showBorder);
        assertFalse(stickers.showIcons);

        // Touching the sticker selects it again.
        touch(canvas, MotionEvent.ACTION_DOWN, canvas.getWidth() / 2f, canvas.getHeight() / 2f);
        // The picked sticker sits at the canvas centre, so a tap there selects it again.
        touch(canvas, MotionEvent.ACTION_UP, canvas.getWidth() / 2f, canvas.getHeight() / 2f);
        assertTrue(stickers.showBorder && stickers.showIcons);
    }
}
