/*
 * Robolectric tests for the result screen and the thank-you screen. setUp puts a 40×30 bitmap into
 * the shared static AppConstants.resultBitmap and then builds ShareActivity, so the screen finds
 * that bitmap when it is created. The tests click views by id and check four things: the picture
 * shown and its zoom dialog, the intent back to StartActivity, the toasts, and that
 * ThankYouActivity ignores back.
 */
package com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.garreza.makup.eyecolor.eyelashes.changer.R;
import com.garreza.makup.eyecolor.eyelashes.changer.core.utils.TouchImageView;

import common.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ShareActivityTest {
    private Bitmap picture;
    private ShareActivity activity;

    @Before
    public void setUp() {
        // Width and height differ, so the zoom assertions can tell a swapped size from the right
        // one.
        picture = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        // This must come before buildActivity, because setup() runs onCreate, and the preview
        // shows this very bitmap by then.
        AppConstants.resultBitmap = picture;
        activity = Robolectric.buildActivity(ShareActivity.class).setup().get();
    }

    @Test
    public void showsResultAndOpensItInZoomDialog() {
        ImageView preview = activity.findViewById(2131296665);
        // assertSame proves the preview holds the same Bitmap instance, not a decoded or scaled
        // copy.
        assertSame(picture, ((BitmapDrawable) preview.getDrawable()).getBitmap());

        preview.performClick();
        // The click may post the dialog to the main looper, so queued tasks run before the latest
        // dialog is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        TouchImageView zoom = dialog.findViewById(2131296611);
        // The dialog's image has the result's 40×30 size.
        assertEquals(40, zoom.getDrawable().getIntrinsicWidth());
        assertEquals(30, zoom.getDrawable().getIntrinsicHeight());
    }

    @Test
    public void homeReturnsToStartScreen() {
        activity.findViewById(2131296579).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(StartActivity.class.getName(), next.getComponent().getClassName());
        // Other flags may be set as well, so only the CLEAR_TOP bit is tested.
        assertTrue((next.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareAndPhotosButtonsSayComingSoon() {
        // Five views are clicked in turn. The toast record is reset on each pass, so a toast left
        // by the previous button cannot satisfy the check.
        for (int id : new int[] {2131296607, 2131296608, 2131296609, 2131296610, 2131296572}) {
            ShadowToast.reset();
            activity.findViewById(id).performClick();
            assertEquals("Coming soon...", ShadowToast.getTextOfLatestToast());
        }
        // None of these buttons closes the screen.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void thankYouIgnoresBackAndCloses() {
        ThankYouActivity thanks = Robolectric.buildActivity(ThankYouActivity.class).setup().get();
        // A back press alone must leave the screen open; only tyclose finishes it.
        thanks.onBackPressed();
        assertFalse(thanks.isFinishing());
        thanks.findViewById(R.id.tyclose).performClick();
        assertTrue(thanks.isFinishing());
    }
}
