/*
 * Drives the blur screen under Robolectric with native graphics. setUp draws a 200x300 black and
 * white checkerboard, saves it as a JPEG in the cache, passes that path in the imagePath extra and
 * builds the activity through its whole lifecycle. One test paints a stroke through the photo's
 * centre with touch events in view coordinates and presses done. It then checks that the returned
 * file sits in AppConstants.outputDir, is blurred under the stroke, is fully opaque, and is
 * unchanged away from the stroke. The other test checks that back cancels.
 */
package com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;

import com.garreza.makup.eyecolor.eyelashes.changer.R;

import common.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BlurActivityTest {
    private File dir;
    private BlurActivity activity;

    @Before
    public void setUp() throws Exception {
        dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blur");
        dir.mkdirs();
        // The activity reads this shared static when it saves, so it must be set before the
        // activity is built; the test later compares the saved file's parent with it.
        AppConstants.outputDir = new File(dir, "out").getPath() + "/";
        // A black and white checkerboard of 4 px squares.
        Bitmap bitmap = Bitmap.createBitmap(200, 300, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        Paint black = new Paint();
        for (int y = 0; y < 300; y += 4) {
            // Each 4 px row band starts 4 px later than the one before, so squares alternate by
            // row: for y = 4, y / 4 % 2 = 1 and x runs 4, 12, 20, and so on, with a white square
            // left between each black one by the step of 8.
            for (int x = (y / 4 % 2) * 4; x < 200; x += 8) {
                canvas.drawRect(x, y, x + 4, y + 4, black);
            }
        }
        // A JPEG, as the crop screen leaves it.
        File file = new File(dir, "photo.jpg");
        FileOutputStream out = new FileOutputStream(file);
        // Top quality keeps the squares' edges sharp, and the contrast check on the source relies
        // on that.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        out.close();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BlurActivity.class).putExtra("imagePath", file.getPath());
        activity = Robolectric.buildActivity(BlurActivity.class, intent).setup().get();
        // Runs whatever the activity posted to the main looper during setup, so the tests see its
        // finished state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aStrokeBlursWhereItIsPaintedAndDoneReturnsTheFile() {
        Bitmap source = activity.sourceBitmap;
        // Centre in bitmap pixels; the stroke and both contrast checks use it.
        int cx = source.getWidth() / 2, cy = source.getHeight() / 2;
        // The stroke runs through the photo's centre, given in the view's coordinates.
        float[] from = {cx - 20, cy}, to = {cx + 20, cy};
        // mapPoints works in place, turning bitmap pixels into the view's touch coordinates
        // through its image matrix, so the stroke lands on the same pixels at whatever scale the
        // view shows the photo.
        activity.drawView.getImageMatrix().mapPoints(from);
        activity.drawView.getImageMatrix().mapPoints(to);
        long t = SystemClock.uptimeMillis();
        activity.drawView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, from[0], from[1], 0));
        for (int i = 1; i <= 10; i++) {
            // Ten equal steps along the line; for i = 5 the point is halfway, and each event's
            // time t + i keeps the moves in order.
            float x = from[0] + (to[0] - from[0]) * i / 10, y = from[1] + (to[1] - from[1]) * i / 10;
            activity.drawView.dispatchTouchEvent(MotionEvent.obtain(t, t + i, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        activity.drawView.dispatchTouchEvent(MotionEvent.obtain(t, t + 11, MotionEvent.ACTION_UP, to[0], to[1], 0));

        activity.findViewById(R.id.done).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(400, shadowOf(activity).getResultCode());
        // The result intent's data holds a file path, and that file's folder must be the output
        // folder set in setUp.
        File saved = new File(shadowOf(activity).getResultIntent().getData().getPath());
        assertEquals(new File(AppConstants.outputDir), saved.getParentFile());
        Bitmap result = BitmapFactory.decodeFile(saved.getPath());
        // The source must show sharp contrast at the centre first, so a low spread afterwards
        // shows blur and not a plain area; a 9x9 window over 4 px squares always holds both black
        // and white.
        assertTrue(contrast(source, cx, cy) > 200);
        assertTrue(contrast(result, cx, cy) < 60);
        // The stroke blurs: it cuts no see-through hole.
        int[] pixels = new int[result.getWidth() * result.getHeight()];
        result.getPixels(pixels, 0, result.getWidth(), 0, 0, result.getWidth(), result.getHeight());
        for (int pixel : pixels) {
            assertEquals(255, Color.alpha(pixel));
        }
        // Away from the stroke the photo is as it was.
        for (int[] p : new int[][]{{5, 5}, {source.getWidth() - 6, source.getHeight() - 6}}) {
            // Points 5 px in from two opposite corners, far from the 40 px stroke through the
            // centre, must match exactly.
            assertEquals(source.getPixel(p[0], p[1]), result.getPixel(p[0], p[1]));
        }
    }

    @Test
    public void backReturnsNothing() {
        // Back must finish the screen with RESULT_CANCELED.
        activity.findViewById(R.id.back).performClick();
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).getResultCode());
    }

    // The spread of the red channel over the 9x9 pixels around (x, y).
    private static int contrast(Bitmap bitmap, int x, int y) {
        // min starts high and max low so the first pixel sets both; the window runs from 4 before
        // to 4 after each way, and the caller must keep it inside the bitmap.
        int min = 255, max = 0;
        for (int j = y - 4; j <= y + 4; j++) {
            for (int i = x - 4; i <= x + 4; i++) {
                int red = Color.red(bitmap.getPixel(i, j));
                min = Math.min(min, red);
                max = Math.max(max, red);
            }
        }
        return max - min;
    }
}
