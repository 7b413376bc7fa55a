/*
 * Drives SpotsProgressDialog with the Choreographer paused, so its spot animation moves only when
 * idle advances the main looper's clock. The test follows the first and the last of the spots
 * through one full round, into the next round, and past dismiss, reading each spot's x and
 * visibility against the row width.
 */
package app.progress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.BeautyActivity;

import dmax.dialog.ProgressLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SpotsProgressDialogTest {

    // The dialog as FaceDetectTask builds, shows and dismisses it.
    @Test
    public void showsTheTitleAndRunningSpotsUntilDismissed() {
        // The spots loop for as long as the dialog shows: frames run only as the test moves the clock.
        ShadowChoreographer.setPaused(true);
        // get() without setup: the activity serves only as a Context for the dialog and is never
        // created or shown.
        BeautyActivity activity = Robolectric.buildActivity(BeautyActivity.class).get();
        SpotsProgressDialog dialog = new SpotsProgressDialog(activity, "Detecting Face...");
        dialog.show();
        // idle(0) makes one zero-length step, so work posted by show has run before the checks.
        idle(0);
        assertTrue(dialog.isShowing());
        assertEquals("Detecting Face...", ((TextView) dialog.findViewById(0x7f0900dc)).getText().toString());
        ProgressLayout row = (ProgressLayout) dialog.findViewById(0x7f0900db);
        // Five spots, the count of the dialog's style.
        assertEquals(5, row.getChildCount());
        // The row width in pixels; a spot inside the row has an x strictly between 0 and this
        // value.
        int width = activity.getResources().getDimensionPixelSize(0x7f0604d8);
        SpotView first = (SpotView) row.getChildAt(0);
        SpotView last = (SpotView) row.getChildAt(4);

        // The first spot crosses the row while the last waits left of it (it sets off at 600 ms).
        idle(300);
        assertTrue(first.getX() > 0 && first.getX() < width);
        // -width is where a spot rests before its run begins.
        assertEquals(-width, last.getX(), 0f);
        // At 1650 ms the first has left the row and the last crosses it.
        idle(1350);
        assertEquals(View.INVISIBLE, first.getVisibility());
        assertEquals(View.VISIBLE, last.getVisibility());
        assertTrue(last.getX() > 0 && last.getX() < width);
        // A round lasts 2.1 s; then the spots run again.
        idle(1200);
        assertEquals(View.VISIBLE, first.getVisibility());
        assertTrue(first.getX() > 0 && first.getX() < width);

        // Dismissed, the running round ends and no other starts.
        dialog.dismiss();
        // 3000 ms is longer than a round, so any round running at dismiss has ended.
        idle(3000);
        assertFalse(dialog.isShowing());
        // Taking x after the round ended and finding it unchanged 1.5 s later shows that no new
        // round started.
        float x = last.getX();
        idle(1500);
        assertEquals(x, last.getX(), 0f);
        assertEquals(View.INVISIBLE, first.getVisibility());
        assertEquals(View.INVISIBLE, last.getVisibility());
    }

    // Moves the clock frame by frame: each step delivers one frame.
    private static void idle(long millis) {
        // Steps of 16 ms, one frame each; the last step is shorter, or zero, so the steps add up
        // to exactly millis. For 300 that is eighteen steps of 16 and one of 12.
        for (long t = 0; t <= millis; t += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, millis - t)));
        }
    }
}
