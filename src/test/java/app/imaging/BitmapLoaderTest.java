/*
 * Robolectric tests for BitmapLoader.loadScaledBitmap, which scales a file's picture so that its
 * longer side equals the given size and turns it by the file's EXIF orientation, keeping the angle
 * in rotationDegrees. Each case writes its own JPEG through photo, and its red-left, blue-right
 * halves show by colour where the picture ended up after turning. NATIVE graphics mode makes
 * Canvas and Bitmap really draw, so the pixel checks are meaningful.
 */
package app.imaging;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import androidx.exifinterface.media.ExifInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BitmapLoaderTest {

    @Test
    public void scalesTheLongerSideToMaxSize() throws Exception {
        BitmapLoader loader = new BitmapLoader();
        // For 800x400 at 100, the longer width becomes 100, a factor of 1/8, so the height is
        // 400/8 = 50.
        Bitmap wide = loader.loadScaledBitmap(photo("wide.jpg", 800, 400, -1), 100);
        assertEquals(100, wide.getWidth());
        assertEquals(50, wide.getHeight());
        // Here the height is longer: 600 to 150 is a factor of 1/4, so the width is 300/4 = 75.
        Bitmap tall = loader.loadScaledBitmap(photo("tall.jpg", 300, 600, -1), 150);
        assertEquals(75, tall.getWidth());
        assertEquals(150, tall.getHeight());
        // With no orientation tag no turn is applied and rotationDegrees stays 0; the loader is
        // reused, so this checks the last load.
        assertEquals(0f, loader.rotationDegrees, 0f);
        // x 10 lies in the left half, which must still be red when nothing was turned.
        assertRed(tall.getPixel(10, 75));
    }

    @Test
    public void turnsThePhotoByItsExifOrientation() throws Exception {
        BitmapLoader loader = new BitmapLoader();
        // 90: the red left half comes on top; 270: at the bottom; 180: on the right.
        Bitmap turned = loader.loadScaledBitmap(photo("r90.jpg", 400, 200, ExifInterface.ORIENTATION_ROTATE_90), 100);
        // At 100, 400x200 scales to 100x50; a 90 degree turn swaps the sides to 50 wide and 100
        // high.
        assertEquals(50, turned.getWidth());
        assertEquals(100, turned.getHeight());
        assertRed(turned.getPixel(25, 10));
        turned = loader.loadScaledBitmap(photo("r270.jpg", 400, 200, ExifInterface.ORIENTATION_ROTATE_270), 100);
        assertEquals(50, turned.getWidth());
        // y 90 lies in the bottom part of the 100-high picture.
        assertRed(turned.getPixel(25, 90));
        turned = loader.loadScaledBitmap(photo("r180.jpg", 400, 200, ExifInterface.ORIENTATION_ROTATE_180), 100);
        // A 180 degree turn keeps the sides, so the width stays 100.
        assertEquals(100, turned.getWidth());
        assertRed(turned.getPixel(90, 25));
        // rotationDegrees reflects only the last call, here the 180 case.
        assertEquals(180f, loader.rotationDegrees, 0f);
    }

    @Test
    public void missingFileOrOneThatIsNoImageGivesNull() throws Exception {
        // A missing path must give null rather than throw.
        assertNull(new BitmapLoader().loadScaledBitmap("/no/such/photo.jpg", 100));
        File text = new File(RuntimeEnvironment.getApplication().getCacheDir(), "notes.jpg");
        try (FileOutputStream out = new FileOutputStream(text)) {
            // The file has a .jpg name but holds no image data, so decoding fails and the loader
            // must return null.
            out.write("not a picture".getBytes());
        }
        assertNull(new BitmapLoader().loadScaledBitmap(text.getPath(), 100));
    }

    // A JPEG with a red left half and a blue right half, tagged with the orientation unless it is -1.
    private static String photo(String name, int width, int height, int orientation) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(Color.RED);
        // The split at width / 2 makes the red side's position after turning reveal the angle.
        canvas.drawRect(0, 0, width / 2f, height, paint);
        paint.setColor(Color.BLUE);
        canvas.drawRect(width / 2f, 0, width, height, paint);
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 95 shifts colours slightly, which is why assertRed checks thresholds
            // instead of exact values.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // -1 leaves the file untagged, which exercises the no-rotation path.
        if (orientation != -1) {
            ExifInterface exif = new ExifInterface(file.getPath());
            exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(orientation));
            // saveAttributes rewrites the finished file, so it runs only after compress has
            // written and closed the stream.
            exif.saveAttributes();
        }
        return file.getPath();
    }

    private static void assertRed(int pixel) {
        // The hex pixel becomes the failure message; the thresholds of red above 200 and blue
        // below 60 absorb JPEG and scaling error.
        assertTrue(Integer.toHexString(pixel), Color.red(pixel) > 200 && Color.blue(pixel) < 60);
    }
}
