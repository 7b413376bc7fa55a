/*
 * Builds EditActivity from shared statics. start() puts the photo in AppConstants.currentBitmap,
 * clears resultBitmap and the pending text values, then runs the lifecycle and drains the main
 * looper. The static helpers photo, start, waitFor and samePixels are reused by the other editor
 * tests. The tests find views by raw resource id and check the preview image, the preset strip
 * together with PresetStore.readyPreviews, view rotations for flips, and the saved file, broadcast
 * and next activity after saving.
 */
package com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import common.AppConstants;
import presets.FilterPreview;
import presets.PresetStore;
import ui.palette.OptionAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The editor's photo jobs: open with the made-up photo and its preset strip, presets, flips, save
 * and back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditActivityTest {
    private Bitmap photo;
    private EditActivity activity;

    // Left half red, right half blue, with a vertical grey ramp, so every preset changes something.
    static Bitmap photo() {
        Bitmap bitmap = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 40; y++) {
            for (int x = 0; x < 60; x++) {
                // v runs from 40 to 196 in steps of 4 over the 40 rows, so green never clips; at y
                // = 10, v = 80.
                int v = 40 + y * 4;
                bitmap.setPixel(x, y, x < 30 ? Color.rgb(220, v, 60) : Color.rgb(60, v, 220));
            }
        }
        return bitmap;
    }

    static EditActivity start(Bitmap photo) {
        // Statics outlive a test, so every one the editor reads is reset here to the values the
        // editor itself returns to after adding a text sticker.
        AppConstants.currentBitmap = photo;
        AppConstants.resultBitmap = null;
        EditActivity.pendingTextColor = -1;
        EditActivity.pendingText = "";
        EditActivity.pendingTypeface = null;
        EditActivity activity = Robolectric.buildActivity(EditActivity.class).setup().get();
        // Drains posted work so the strip and previews are built before any test looks at them.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    static void waitFor(BooleanSupplier condition) {
        // Up to 200 passes of idle plus a 20 ms sleep, about 4 s, to cover work done off the main
        // thread such as Glide loads; the final assert fails the test if the condition never
        // becomes true.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new RuntimeException(e);
            }
        }
        assertTrue(condition.getAsBoolean());
    }

    static boolean samePixels(Bitmap a, Bitmap b) {
        // Sizes are compared before sameAs checks the pixels.
        return a.getWidth() == b.getWidth() && a.getHeight() == b.getHeight() && a.sameAs(b);
    }

    Bitmap preview() {
        // The preview is read as the ImageView's BitmapDrawable; the cast fails if the editor
        // shows any other drawable.
        return ((BitmapDrawable) ((ImageView) activity.findViewById(0x7f0900da)).getDrawable()).getBitmap();
    }

    @Before
    public void setUp() {
        photo = photo();
        activity = start(photo);
    }

    @Test
    public void openShowsThePhotoAndTwelveFilteredThumbnails() {
        // assertSame: at opening, the editor shows the very bitmap that was passed in, not a copy.
        assertSame(photo, preview());
        RecyclerView strip = activity.findViewById(0x7f090215);
        assertEquals(12, strip.getAdapter().getItemCount());
        // The thumbnail size comes from a dimension resource; the photo scaled to size x size
        // without a filter is the unfiltered image that every preset preview must differ from.
        int size = (int) activity.getResources().getDimension(0x7f0604e7);
        Bitmap plain = Bitmap.createScaledBitmap(photo, size, size, false);
        List previews = PresetStore.readyPreviews;
        assertEquals(12, previews.size());
        for (Object o : previews) {
            Bitmap thumbnail = ((FilterPreview) o).image;
            assertEquals(size, thumbnail.getWidth());
            assertFalse(samePixels(plain, thumbnail));
        }
        // The rows show those thumbnails once Glide has loaded them.
        ImageView firstRow = strip.findViewHolderForAdapterPosition(0).itemView.findViewById(0x7f090150);
        // The row's image is filled by Glide asynchronously, so the test polls instead of reading
        // it at once.
        waitFor(() -> firstRow.getDrawable() != null);
        // Glide fits the thumbnail to the row: compare a point in the red half.
        Bitmap shown = ((BitmapDrawable) firstRow.getDrawable()).getBitmap();
        int expected = ((FilterPreview) previews.get(0)).image.getPixel(size / 4, size / 2);
        int actual = shown.getPixel(shown.getWidth() / 4, shown.getHeight() / 2);
        // 8 per channel allows for Glide's resampling; the point at a quarter width and half
        // height lies in the red half of both images.
        assertEquals(Color.red(expected), Color.red(actual), 8);
        assertEquals(Color.green(expected), Color.green(actual), 8);
        assertEquals(Color.blue(expected), Color.blue(actual), 8);
        // Row 0 starts out selected.
        assertTrue(firstRow.isSelected());
    }

    @Test
    public void tappingAPresetFiltersThePreviewAndRowZeroRestoresIt() {
        RecyclerView strip = activity.findViewById(0x7f090215);
        OptionAdapter adapter = (OptionAdapter) strip.getAdapter();
        // The click filters synchronously, so the preview is read with no looper idle.
        strip.findViewHolderForAdapterPosition(2).itemView.performClick();
        Bitmap filtered = preview();
        assertNotEquals(photo, filtered);
        // Preset 2 raises contrast and brightness: the red half gets redder, the same pixels as
        // its filter gives.
        Bitmap expected = ((FilterPreview) PresetStore.readyPreviews.get(2)).filter.apply(photo.copy(Bitmap.Config.ARGB_8888, true));
        // The filter is applied to a fresh mutable copy, so the original photo stays unchanged for
        // the later assertSame; the shown bitmap must equal this result pixel for pixel.
        assertTrue(samePixels(expected, filtered));
        assertFalse(samePixels(photo, filtered));
        assertEquals(2, adapter.selectedIndex);
        // The rows' selected state is read only after the looper is drained.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(strip.findViewHolderForAdapterPosition(0).itemView.findViewById(0x7f090150).isSelected());
        assertTrue(strip.findViewHolderForAdapterPosition(2).itemView.findViewById(0x7f090150).isSelected());

        // Row 0 applies no filter: the preview goes back to the exact original bitmap.
        strip.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertSame(photo, preview());
        assertEquals(0, adapter.selectedIndex);
    }

    @Test
    public void flipsToggleAndTheOptionsPanelToggles() {
        View panel = activity.findViewById(0x7f09016d);
        View image = activity.findViewById(0x7f0900da);
        // The same id opens and closes the panel.
        activity.findViewById(0x7f0900ef).performClick();
        assertEquals(View.VISIBLE, panel.getVisibility());
        activity.findViewById(0x7f0900ef).performClick();
        assertEquals(View.GONE, panel.getVisibility());

        activity.findViewById(0x7f0900ef).performClick();
        // A flip also closes the open panel.
        activity.findViewById(0x7f090133).performClick();
        assertEquals(View.GONE, panel.getVisibility());
        // Each flip adds 180 degrees instead of switching between 0 and 180, so a second flip
        // reads 360.
        assertEquals(180f, image.getRotationY(), 0f);
        activity.findViewById(0x7f090133).performClick();
        assertEquals(360f, image.getRotationY(), 0f);

        activity.findViewById(0x7f090134).performClick();
        // The other flip works the same way on rotationX.
        assertEquals(180f, image.getRotationX(), 0f);
        activity.findViewById(0x7f090134).performClick();
        assertEquals(360f, image.getRotationX(), 0f);
    }

    @Test
    public void saveKeepsTheCanvasWritesTheJpegAndOpensTheShareScreen() {
        // Flipped first, so the saved result shows the flip drawn into it.
        activity.findViewById(0x7f090133).performClick();
        activity.findViewById(0x7f09013c).performClick();

        Bitmap result = AppConstants.resultBitmap;
        View canvas = activity.findViewById(0x7f090198);
        // The result has the size of the canvas view, not of the 60x40 photo.
        assertEquals(canvas.getWidth(), result.getWidth());
        assertEquals(canvas.getHeight(), result.getHeight());
        // The photo fills the width; flipped, its blue half is on the left.
        int y = result.getHeight() / 2;
        assertTrue(Color.blue(result.getPixel(result.getWidth() / 4, y)) > 180);
        assertTrue(Color.red(result.getPixel(result.getWidth() * 3 / 4, y)) > 180);

        // Saved straight into the app's Pictures folder: exactly one file, ending in .jpeg.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Beauty Camera Plus").listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpeg"));
        Bitmap decoded = BitmapFactory.decodeFile(saved[0].getPath());
        assertEquals(result.getWidth(), decoded.getWidth());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        // The last broadcast asks the media scanner to take in the file, with the saved path as
        // its data.
        assertEquals("android.intent.action.MEDIA_SCANNER_SCAN_FILE", scan.getAction());
        assertEquals(saved[0].getPath(), scan.getData().getPath());

        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aFailedSaveStaysInTheEditorAndSaysSo() throws Exception {
        // A file where the app's folder belongs: the folder cannot be made, so nothing is written.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        pictures.mkdirs();
        new File(pictures, "Beauty Camera Plus").createNewFile();
        activity.findViewById(0x7f09013c).performClick();
        // No share screen starts, and the toast text must match exactly.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("Could not save the photo", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backClosesTheEditor() {
        activity.findViewById(0x7f090136).performClick();
        assertTrue(activity.isFinishing());
    }
}
