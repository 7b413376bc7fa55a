/*
 * Decodes an image file into a bitmap that fits inside a maxSize square and is turned upright by
 * the file's EXIF orientation. loadScaledBitmap first reads the orientation. It then reads only
 * the image bounds to work out the target size and picks a power-of-two sample size for a cheaper
 * decode. Finally it scales and rotates the sampled bitmap with a single matrix.
 */
package app.imaging;

import androidx.exifinterface.media.ExifInterface;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;

import java.io.FileInputStream;
import java.io.IOException;

public final class BitmapLoader {


    /**
     * Returns null if the file cannot be opened or decoded as an image. The fields keep the size
     * and rotation from the latest call.
     */
    public final Bitmap loadScaledBitmap(String filePath, int maxSize) {
        this.maxSize = maxSize;
        // Stays 0 for normal, mirrored or transposed orientations, and when the EXIF data cannot
        // be read.
        float rotation = 0.0f;
        try {
            ExifInterface exifInterface = new ExifInterface(filePath);
            int orientation = exifInterface.getAttributeInt("Orientation", ExifInterface.ORIENTATION_NORMAL);

            if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
                rotation = 90.0f;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
                rotation = 180.0f;
            } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
                rotation = 270.0f;
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        this.rotationDegrees = rotation;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(filePath, options);

        int outWidth = options.outWidth;
        int outHeight = options.outHeight;

        float aspectRatio = outWidth / (float) outHeight;
        int targetWidth = maxSize;
        int targetHeight = maxSize;

        // Fits the longer side to maxSize and keeps the aspect ratio; a square image takes the
        // else branch and keeps both sides at maxSize. E.g. 4000x3000 with maxSize 1000 gives
        // 1000x750.
        if (aspectRatio > 1) {
            targetHeight = (int) (targetWidth / aspectRatio);
        } else {
            targetWidth = (int) (targetHeight * aspectRatio);
        }

        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;

        Bitmap decodedBitmap = null;
        try {
            BitmapFactory.Options boundsOptions = new BitmapFactory.Options();
            boundsOptions.inJustDecodeBounds = true;
            // A separate stream is opened for each pass, because the bounds pass has already read
            // its own stream. Each is closed once its pass is done.
            try (FileInputStream boundsStream = new FileInputStream(filePath)) {
                BitmapFactory.decodeStream(boundsStream, null, boundsOptions);
            }

            int width = boundsOptions.outWidth;
            int height = boundsOptions.outHeight;

            int sampleSize = 1;
            // Halves only while a further halving would still leave the width above targetWidth,
            // so the sampled image stays at least as large as the target. For a width of 4000 and
            // a target of 1000, 2000 is kept with sampleSize 2; then 1000 is not above 1000, and
            // the loop stops.
            while (width / 2 > targetWidth) {
                width /= 2;
                height /= 2;
                sampleSize *= 2;
            }

            // Reuses the bounds options object, switching it from a bounds-only read to a full
            // decode at the chosen sample size, with no density scaling.
            BitmapFactory.Options decodeOptions = boundsOptions;
            decodeOptions.inJustDecodeBounds = false;
            decodeOptions.inDither = false;
            decodeOptions.inSampleSize = sampleSize;
            decodeOptions.inScaled = false;
            decodeOptions.inPreferredConfig = Bitmap.Config.ARGB_8888;

            Bitmap sampledBitmap;
            try (FileInputStream decodeStream = new FileInputStream(filePath)) {
                sampledBitmap = BitmapFactory.decodeStream(decodeStream,
                        null, decodeOptions);
            }
            // A file that is not a decodable image gives no bitmap.
            if (sampledBitmap == null) {
                return null;
            }

            // Scales the halved size exactly to the target (0.5 on both axes in the example), then
            // rotates; for 90 or 270 degrees the result has targetWidth and targetHeight swapped.
            Matrix matrix = new Matrix();
            matrix.postScale(targetWidth / (float) width, targetHeight / (float) height);
            matrix.postRotate(this.rotationDegrees);

            decodedBitmap = Bitmap.createBitmap(sampledBitmap, 0, 0, sampledBitmap.getWidth(),
                    sampledBitmap.getHeight(), matrix, true);
        } catch (IOException e) {

        }

        return decodedBitmap;
    }

    public int targetWidth;

    public int targetHeight;

    public float rotationDegrees;

    public int maxSize;


}
