/*
 * Holds process-wide static fields that screens read and write directly instead of passing values
 * along, plus folder paths computed once in the static block when the class is first used. Nothing
 * here synchronises access or creates the folders.
 */
package common;

import android.graphics.Bitmap;
import android.os.Environment;

/**
 * State that the screens hand on to each other, and the folders the app writes to.
 */
public class AppConstants {
    /**
     * The paths below are built from this name when the class loads, so assigning it later leaves
     * them unchanged.
     */
    public static String appName = "Beauty Camera Plus";
    // Subfolder of Pictures/Beauty Camera Plus/ that holds the crops and the tools' intermediate files.
    public static String folderName = "Temp";
    public static String tempDirPath;
    // Where the edit tools write their results; it ends with a separator.
    public static String outputDir;
    // Camera captures go here; the FileProvider's paths cover it.
    public static String captureDir;
    // The photo being worked on: the picked photo, then the saved crop.
    public static String selectedImagePath;
    // The working image, and the finished picture shown on the share screen.
    public static Bitmap currentBitmap;
    public static Bitmap resultBitmap;
    // Set when the app sends the user to another app (share chooser, browser).
    public static boolean externalLaunch;

    static {
        String appDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/" + appName;
        tempDirPath = appDir + "/" + folderName;
        // The same folder as tempDirPath, with the trailing separator, so callers can append a
        // file name.
        outputDir = tempDirPath + "/";
        // The same folder as appDir + "/Camera" on a device, named under the FileProvider's root.
        captureDir = Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_PICTURES + "/" + appName + "/Camera";
    }

    /**
     * Nothing in this class clears the flag again.
     */
    public static void markExternalLaunch() {
        externalLaunch = true;
    }
}
