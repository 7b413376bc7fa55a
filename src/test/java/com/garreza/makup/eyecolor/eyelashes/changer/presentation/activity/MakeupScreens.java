/*
 * Shared harness for the makeup screen tests. `toolIntents` writes a textured photo, runs the
 * beauty screen until its face landmarks are in and captures the intent each tool starts; `open`
 * starts a screen from one of those intents. `landmarkBox` turns the static
 * `BeautyActivity.landmarkPoints` into pixel boxes, `changed` and `same` compare bitmaps, and
 * `touch` and `tapItem` send raw touch events. `waitFor` polls while idling the main looper.
 * Because `landmarkBox` reads points the detection fills, `toolIntents` must run before it in
 * every test.
 */
package com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import app.makeup.drawing.ControlPoint;
import common.AppConstants;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.util.function.BooleanSupplier;

/**
 * Opens the eyes, lip/blush/foundation and whiten screens the way the app does: the beauty screen
 * loads a test photo, detects the face, and a tap on the tool starts the screen's intent.
 */
final class MakeupScreens {
    /**
     * Button ids on the beauty screen, passed to `toolIntents` to capture each tool's intent.
     */
    static final int EYES = 0x7f090184, LIP = 0x7f090183, BLUSH = 0x7f090182, FOUNDATION = 0x7f090185, WHITEN = 0x7f090186;

    private MakeupScreens() {
    }

    // A textured photo (no two neighbours alike), so averaging, multiplying and tinting all show.
    static int texture(int x, int y) {
        // Example: texture(10, 20) gives red 150 + 70 % 60 = 160, green 110 + 100 % 60 = 150 and
        // blue 90 + 90 % 40 = 100. The channels stay within 150 to 209, 110 to 169 and 90 to 129,
        // so a change in either direction can show.
        return Color.rgb(150 + (x * 7) % 60, 110 + (y * 5) % 60, 90 + ((x + y) * 3) % 40);
    }

    // The photo on disk, the beauty screen on it with the face detected, and the intents its tools start.
    static Intent[] toolIntents(int... toolIds) throws Exception {
        // Kept under the app's cache directory. `mkdirs` does nothing when the folder already
        // exists.
        File dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "makeup");
        dir.mkdirs();
        Bitmap bitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 200; x++) {
                bitmap.setPixel(x, y, texture(x, y));
            }
        }
        File photo = new File(dir, "face.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // PNG at quality 100 is lossless, so the decoded photo has exactly the pixels written
            // above.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Set before the beauty screen is built. Both are static, so they carry over to the
        // screens opened afterwards.
        AppConstants.selectedImagePath = photo.getPath();
        AppConstants.outputDir = new File(dir, "out").getPath() + "/";
        BeautyActivity beauty = Robolectric.buildActivity(BeautyActivity.class).setup().get();
        // 68 points cover every index `landmarkBox` is asked for, up to 67.
        waitFor(() -> BeautyActivity.landmarkPoints.size() >= 68);
        Intent[] intents = new Intent[toolIds.length];
        for (int i = 0; i < toolIds.length; i++) {
            beauty.findViewById(toolIds[i]).performClick();
            // `getNextStartedActivity` takes the intent the click just started, so each click is
            // paired with one read.
            intents[i] = shadowOf(beauty).getNextStartedActivity();
        }
        return intents;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        // `visible()` attaches the window so views are laid out, which `getChildAt` and `tapItem`
        // depend on.
        T activity = Robolectric.buildActivity(type, intent).setup().visible().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    // The box of the detected landmarks first..last (dlib order), grown by pad on every side.
    static Rect landmarkBox(int first, int last, int pad) {
        Rect box = null;
        // first must not exceed last. Otherwise box stays null and the inset call below throws.
        for (int i = first; i <= last; i++) {
            ControlPoint c = (ControlPoint) BeautyActivity.landmarkPoints.get(i);
            // Landmark coordinates are floats, rounded to the nearest pixel.
            int x = Math.round(c.point.x), y = Math.round(c.point.y);
            if (box == null) {
                box = new Rect(x, y, x, y);
            } else {
                // `Rect` treats right and bottom as exclusive. With pad 0, points at x 10 and 20
                // give left 10 and right 20, and `contains(20, y)` is false.
                box.union(x, y);
            }
        }
        // A negative inset grows the box by pad on every side.
        box.inset(-pad, -pad);
        return box;
    }

    // Pixels where the two bitmaps differ, inside and outside the box: {inside, outside}.
    static int[] changed(Bitmap before, Bitmap after, Rect box) {
        int w = before.getWidth(), h = before.getHeight();
        // Both arrays use before's size, so after must have the same width and height.
        int[] a = new int[w * h], b = new int[w * h], counts = new int[2];
        before.getPixels(a, 0, w, 0, 0, w, h);
        after.getPixels(b, 0, w, 0, 0, w, h);
        for (int i = 0; i < a.length; i++) {
            if (a[i] != b[i]) {
                // Index back to coordinates: with w = 200, i = 405 is x = 5, y = 2.
                counts[box.contains(i % w, i / w) ? 0 : 1]++;
            }
        }
        return counts;
    }

    static boolean same(Bitmap a, Bitmap b) {
        // Equal only when width, height, config and every pixel match.
        return a.sameAs(b);
    }

    static void touch(View view, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        // A single event whose down time equals its event time, with meta state 0.
        MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
        view.dispatchTouchEvent(event);
        // Returns the event to the pool once the view has handled it.
        event.recycle();
    }

    // A tap on the list item at this position (the list must be laid out).
    static void tapItem(View list, View item) {
        // Left and top are relative to the parent, so item must be a direct child of list for this
        // centre to land on it.
        float x = item.getLeft() + item.getWidth() / 2f, y = item.getTop() + item.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        MotionEvent down = MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0);
        // The up event comes 50 ms after the down, at the same point, which makes a tap.
        MotionEvent up = MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0);
        list.dispatchTouchEvent(down);
        list.dispatchTouchEvent(up);
    }

    // Background work (AsyncTask) runs on real threads: idle the main looper until the condition holds.
    static void waitFor(BooleanSupplier condition) {
        // 20 second deadline, after which the assert fails with "timed out".
        long end = System.currentTimeMillis() + 20000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            // Runs main-thread callbacks posted by background work, such as a render's result, so
            // the condition can become true.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                // Wrapped so callers need not declare `InterruptedException`.
                throw new RuntimeException(e);
            }
        }
        // One more idle, so callbacks posted as the condition became true have also run before the
        // caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
