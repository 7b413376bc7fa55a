/*
 * Drives the crop screen under Robolectric. setUp writes a 400x200 photo, red on the left half and
 * blue on the right, stores its path in AppConstants.selectedImagePath and clears currentBitmap;
 * open() builds the activity and waits until Glide has put the photo into the crop view. Tests
 * click views by id, let animations settle, and read the crop view's cropped bitmap to check frame
 * ratios and rotation from where red and blue land. Done is checked for a saved JPEG, updated
 * shared statics, a broadcast of the file and a start of BeautyActivity, or for a toast when
 * saving fails. Glide is torn down after each test so no state carries over.
 */
package com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.Display;
import android.view.View;

import com.bumptech.glide.Glide;
import com.isseiaoki.simplecropview.CropImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;

import common.AppConstants;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropActivityTest {
    /**
     * Resource ids written as plain numbers must match the app's generated ids; if those ids
     * change, every lookup here finds the wrong view or none.
     */
    private static final int CROP_VIEW = 0x7f0900bf;
    private static final int DONE = 0x7f09013c;
    private static final int FREE = 0x7f090091;

    @Before
    public void setUp() throws Exception {
        // A 400x200 photo: left half red, right half blue.
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            twoColour(400, 200).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // The activity reads the photo from this shared static; currentBitmap is cleared so the
        // checks on it only ever see what done sets.
        AppConstants.selectedImagePath = photo.getPath();
        AppConstants.currentBitmap = null;
    }

    @After
    public void tearDown() {
        // Glide keeps one instance for the whole process; tearing it down lets the next test's
        // open() start a fresh loader.
        Glide.tearDown();
    }

    @Test
    public void opensWithThePhotoInASquareFrame() throws Exception {
        CropActivity activity = open();
        Bitmap crop = cropView(activity).getCroppedBitmap();
        // The ratio is width over height, with 0.03 of room for the frame's pixel rounding.
        assertEquals(1.0f, crop.getWidth() / (float) crop.getHeight(), 0.03f);
        // The square sits in the middle of the 2:1 photo: red on its left, blue on its right.
        assertRed(crop.getPixel(crop.getWidth() / 4, crop.getHeight() / 2));
        assertBlue(crop.getPixel(crop.getWidth() * 3 / 4, crop.getHeight() / 2));
    }

    @Test
    public void eachRatioButtonSetsTheFrameAndTheToggleHidesTheStrip() throws Exception {
        CropActivity activity = open();
        // ids and ratios are paired by index; 3 / 4f is width over height, so a 300x400 frame
        // gives 0.75. FREE comes last and expects 2, the photo's own 400x200 ratio.
        int[] ids = {0x7f09008a, 0x7f09008b, 0x7f09008c, 0x7f09008d, 0x7f09008e, 0x7f09008f, 0x7f090090, FREE};
        // Index 5 also expects 1, and it is the only one expected to leave alpha 0 at pixel (0,
        // 0); every other frame must be opaque there.
        float[] ratios = {16 / 9f, 1f, 3 / 4f, 4 / 3f, 9 / 16f, 1f, 7 / 5f, 2f};
        for (int i = 0; i < ids.length; i++) {
            click(activity, ids[i]);
            Bitmap crop = cropView(activity).getCroppedBitmap();
            assertEquals("button " + i, ratios[i], crop.getWidth() / (float) crop.getHeight(), 0.03f);
            // The circle leaves the corners transparent.
            assertEquals("button " + i, ids[i] == 0x7f09008f ? 0 : 255, Color.alpha(crop.getPixel(0, 0)));
        }
        View strip = activity.findViewById(0x7f090129);
        // The same id clicked twice hides the strip and then shows it again, so it toggles rather
        // than only hiding.
        click(activity, 0x7f090169);
        assertEquals(View.GONE, strip.getVisibility());
        click(activity, 0x7f090169);
        assertEquals(View.VISIBLE, strip.getVisibility());
    }

    @Test
    public void rotateButtonsTurnThePhoto() throws Exception {
        CropActivity activity = open();
        // FREE first, so the frame follows the turned photo's 1:2 shape instead of a fixed ratio.
        click(activity, FREE);
        click(activity, 0x7f09016b);
        Bitmap crop = cropView(activity).getCroppedBitmap();
        // A quarter turn clockwise: 200x400, the red left half on top.
        assertEquals(0.5f, crop.getWidth() / (float) crop.getHeight(), 0.03f);
        assertRed(crop.getPixel(crop.getWidth() / 2, crop.getHeight() / 4));
        // The net result is one quarter turn the other way from the start, so the shape stays 1:2
        // and the red half, which began on the left, ends at the bottom.
        click(activity, 0x7f09016a);
        click(activity, 0x7f09016a);
        crop = cropView(activity).getCroppedBitmap();
        // Then two quarter turns back: the red half at the bottom.
        assertEquals(0.5f, crop.getWidth() / (float) crop.getHeight(), 0.03f);
        assertRed(crop.getPixel(crop.getWidth() / 2, crop.getHeight() * 3 / 4));
    }

    @Test
    public void doneSavesTheCropAndOpensBeauty() throws Exception {
        CropActivity activity = open();
        // This id is index 3 in the ratio list above, the 4:3 frame, which the saved file's shape
        // is checked against.
        click(activity, 0x7f09008d);
        click(activity, DONE);

        // The saved photo goes in a subfolder named by AppConstants.folderName inside the app's
        // Pictures folder, and exactly one file must be there.
        File folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES),
                "Beauty Camera Plus/" + AppConstants.folderName);
        File[] saved = folder.listFiles();
        assertEquals(1, saved.length);
        // The name must match this whole pattern, so a .jpg ending or any extra character fails.
        assertTrue(saved[0].getName().matches("\\d{8}_\\d{6}\\.jpeg"));
        // Done points the shared selectedImagePath at the new file.
        assertEquals(saved[0].getPath(), AppConstants.selectedImagePath);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Reads only the header: outMimeType and the size are filled in and no pixels are decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(saved[0].getPath(), options);
        assertEquals("image/jpeg", options.outMimeType);
        // The file's width equals the bitmap done stored in currentBitmap, so the saved picture
        // and the one passed on have the same size.
        assertEquals(AppConstants.currentBitmap.getWidth(), options.outWidth);
        assertEquals(4 / 3f, options.outWidth / (float) options.outHeight, 0.03f);

        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // Only the last broadcast is checked, so earlier broadcasts do not matter; it must carry
        // the saved file's Uri.
        assertEquals(Uri.fromFile(saved[0]), broadcasts.get(broadcasts.size() - 1).getData());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(BeautyActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aFailedSaveStaysOnTheCropAndSaysSo() throws Exception {
        CropActivity activity = open();
        String picked = AppConstants.selectedImagePath;
        // A file where the app's folder belongs: the folder cannot be made, so nothing is written.
        File pictures = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // mkdirs first, so createNewFile has a parent folder to put the blocking file in.
        pictures.mkdirs();
        new File(pictures, "Beauty Camera Plus").createNewFile();
        click(activity, DONE);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(picked, AppConstants.selectedImagePath);
        assertEquals("Could not save the photo", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backLeaves() throws Exception {
        CropActivity activity = open();
        // Back is expected only to finish the activity; no result or next screen is checked.
        click(activity, 0x7f090136);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void doneScalesTheCropToTheDisplay() throws Exception {
        CropActivity activity = open();
        // The expected sizes are computed from the display's own width and height, so they hold
        // for whatever screen the test runs on.
        Display display = activity.getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        click(activity, FREE);

        // Landscape: limited by the display width.
        cropView(activity).setImageBitmap(twoColour(width * 4, width * 2));
        // setImageBitmap puts in a bitmap directly, without Glide; a 2:1 image four display widths
        // wide must come out exactly one display width wide and half that high.
        click(activity, DONE);
        assertEquals(width, AppConstants.currentBitmap.getWidth());
        assertEquals(width / 2, AppConstants.currentBitmap.getHeight());

        // Portrait taller than the display: limited by its height, then by its width.
        int tall = height * 2;
        // Worked example for a 480x800 display: tall = 1600 and the image is 1333x1600; scaled to
        // height 800 its width is 1333 * 800 / 1600 = 666, wider than 480, so it is scaled again
        // to 480 wide and 800 * 480 / 666 = 576 high.
        cropView(activity).setImageBitmap(twoColour(tall * 5 / 6, tall));
        click(activity, DONE);
        // Integer math multiplies before dividing so the precision is kept.
        int scaledWidth = (tall * 5 / 6) * height / tall;
        assertEquals(Math.min(width, scaledWidth), AppConstants.currentBitmap.getWidth());
        assertEquals(scaledWidth > width ? height * width / scaledWidth : height, AppConstants.currentBitmap.getHeight());
    }

    private static Bitmap twoColour(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        // Float halves split an odd width at its exact middle instead of rounding down.
        canvas.drawRect(0, 0, width / 2f, height, paint);
        paint.setColor(Color.BLUE);
        canvas.drawRect(width / 2f, 0, width, height, paint);
        return bitmap;
    }

    // Starts the screen and waits until Glide has put the photo into the crop view.
    private static CropActivity open() throws InterruptedException {
        CropActivity activity = Robolectric.buildActivity(CropActivity.class).setup().get();
        // Polls for up to 15 s of wall time, because Glide decodes off the main thread: each pass
        // advances the main looper by 20 ms and sleeps 10 ms so the background work can finish.
        long end = System.currentTimeMillis() + 15000;
        while (cropView(activity).getDrawable() == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(10);
        }
        // Fails here, not in a later check, if the load never finished.
        assertNotNull(cropView(activity).getDrawable());
        return activity;
    }

    private static CropImageView cropView(CropActivity activity) {
        return activity.findViewById(CROP_VIEW);
    }

    // Clicks the view and lets its animation run to the end.
    private static void click(CropActivity activity, int id) {
        activity.findViewById(id).performClick();
        // 500 ms of looper time is taken as enough for the crop view's animation; a longer
        // animation would leave the cropped bitmap only partly changed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static void assertRed(int pixel) {
        // The pixel in hex is the failure message; the bounds 200 and 60 leave room for JPEG
        // colour shift near the red and blue edge.
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.blue(pixel) < 60);
    }

    private static void assertBlue(int pixel) {
        assertTrue(Integer.toHexString(pixel), Color.blue(pixel) > 200 && Color.red(pixel) < 60);
    }
}
