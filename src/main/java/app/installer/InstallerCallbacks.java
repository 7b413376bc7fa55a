/*
 * Bundles many unrelated callback interfaces into one class: Glide decode, cache, encode and
 * lifecycle hooks, media retriever setup, profile-installer result logging, sticker touch
 * handling, signature checking and module version selection. Most hooks are empty, and the working
 * ones share no state except the variant field, which only initialize reads. Version selection
 * goes through the VersionSource it is given, which may be this same object delegating to
 * dynamic.ModuleVersions.
 */
package app.installer;

import com.bumptech.glide.load.engine.Resource;

import media.ByteBufferDataSource;
import video.RetrieverInitializer;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.engine.cache.DiskCache;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.ConnectivityMonitor;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.LifecycleListener;
import com.bumptech.glide.util.ByteBufferUtil;

import common.SelectionResult;

import versioning.VersionPolicy;
import versioning.VersionSource;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.ParcelFileDescriptor;
import android.util.Log;
import android.view.MotionEvent;

import com.garreza.makup.eyecolor.eyelashes.changer.textsticker.TextStickerView;

import sticker.Sticker;
import sticker.StickerTouchListener;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.nio.ByteBuffer;

public class InstallerCallbacks implements support.Callback, profile.ResultCallback, StickerTouchListener, Downsampler.DecodeCallbacks, media.FileCache, RetrieverInitializer, VersionSource, VersionPolicy, extras.ValueListener, load.ResourceEncoder, ConnectivityMonitor, Lifecycle {

    @Override
    public void onDecodeComplete(BitmapPool bitmapPool, Bitmap bitmap) {
    }

    @Override
    public void put(Key key, DiskCache.Writer writer) {

    }

    /**
     * Always a miss: every key yields null, and put stores nothing, so no cached file is ever
     * returned.
     */
    @Override
    public File getFile(Key key) {
        return null;
    }

    /**
     * The fd argument must match the variant: a ByteBuffer for 15 and a ParcelFileDescriptor
     * otherwise, or the cast throws ClassCastException.
     */
    @Override
    public void initialize(MediaMetadataRetriever retriever, Object fd) {
        // Variant 15 reads from an in-memory buffer, every other variant from a file descriptor.
        switch (variant) {
            case 15:
                retriever.setDataSource(new ByteBufferDataSource((ByteBuffer) fd));
                return;
            default:
                retriever.setDataSource(((ParcelFileDescriptor) fd).getFileDescriptor());
                return;
        }
    }

    @Override
    public boolean encode(Object source, File file, Options imageDecoderOptions) {
        // source must be a Glide Resource wrapping a GifDrawable; its raw GIF buffer is written to
        // the file as is, with no re-encoding.
        GifDrawable gifDrawable = (GifDrawable) ((Resource) source).get();
        try {
            ByteBufferUtil.toFile(gifDrawable.getBuffer(), file);
            return true;
        } catch (IOException e) {
            // A failed write is reported by returning false; the warning is only logged when the
            // GifEncoder tag is enabled at WARN level.
            if (Log.isLoggable("GifEncoder", Log.WARN)) {
                Log.w("GifEncoder", "Failed to encode GIF drawable data", e);
            }
            return false;
        }
    }



    @Override
    public void onProfileCompressed() {
        Log.d("ProfileInstaller", "DIAGNOSTIC_PROFILE_IS_COMPRESSED");
    }

    @Override
    public int getEncodeStrategy(Options options) {
        return 1;
    }

    /**
     * Starts the listener at once on registration and keeps no reference, so removeListener has
     * nothing to undo and no later onStop reaches it.
     */
    @Override
    public void addListener(LifecycleListener holder) {
        holder.onStart();
    }

    @Override
    public void onValueChanged(float value) {

    }

    public void onRefreshEnabled(boolean value) {
    }

    public void onRefreshDisabled(boolean value) {
    }

    @Override
    public void onDown(TextStickerView textStickerView, MotionEvent ev) {
    }

    @Override
    public void onMove(TextStickerView textStickerView, MotionEvent ev) {
    }

    /**
     * Lifting the finger flips the selected sticker horizontally about its own centre; with
     * nothing selected it does nothing.
     */
    @Override
    public void onUp(TextStickerView view, MotionEvent ev) {
        if (view.currentSticker != null) {
            Sticker sticker = view.currentSticker;
            // The midpoint is in the sticker's local coordinates: a 200 by 100 sticker gives (100,
            // 50).
            view.midPoint.set((float) sticker.getWidth() * 1.0f / 2.0f, (float) sticker.getHeight() * 1.0f / 2.0f);
            // preScale applies the mirror before the existing transform, so the flip happens in
            // the sticker's own space and its position, rotation and size are kept.
            sticker.matrix.preScale(-1.0f, 1.0f, view.midPoint.x, view.midPoint.y);
            // Toggling keeps the flag in step with the matrix: a second onUp mirrors the sticker
            // back and clears the flag.
            sticker.flippedHorizontally ^= true;
            view.invalidate();
        }
    }

    @Override
    public void onDestroy() {
    }

    /**
     * Profile Installer Callback Result
     */
    @Override
    public void onResultReceived(int resultCode, Serializable arg) {
        // Maps the profile-installer result code to its constant name for logging; code 9 and
        // unknown codes log an empty message.
        String resultCodeString;
        switch (resultCode) {
            case 1:
                resultCodeString = "RESULT_INSTALL_SUCCESS";
                break;
            case 2:
                resultCodeString = "RESULT_ALREADY_INSTALLED";
                break;
            case 3:
                resultCodeString = "RESULT_UNSUPPORTED_ART_VERSION";
                break;
            case 4:
                resultCodeString = "RESULT_NOT_WRITABLE";
                break;
            case 5:
                resultCodeString = "RESULT_DESIRED_FORMAT_UNSUPPORTED";
                break;
            case 6:
                resultCodeString = "RESULT_BASELINE_PROFILE_NOT_FOUND";
                break;
            case 7:
                resultCodeString = "RESULT_IO_EXCEPTION";
                break;
            case 8:
                resultCodeString = "RESULT_PARSE_EXCEPTION";
                break;
            case 10:
                resultCodeString = "RESULT_INSTALL_SKIP_FILE_SUCCESS";
                break;
            case 11:
                resultCodeString = "RESULT_DELETE_SKIP_FILE_SUCCESS";
                break;
            default:
                resultCodeString = "";
        }
        // For codes 6, 7 and 8, arg is cast to Throwable, so callers must pass a Throwable or null
        // there; other codes ignore arg.
        if (resultCode == 6 || resultCode == 7 || resultCode == 8) {
            Log.e("ProfileInstaller", resultCodeString, (Throwable) arg);
        } else {
            Log.d("ProfileInstaller", resultCodeString);
        }
    }

    /**
     * True only when the package has exactly one signing certificate and it equals an entry of
     * KnownSignatures.googleSignatures. Null package info, null signatures or any other
     * certificate count give false.
     */
    public static final boolean isGoogleSigned(PackageInfo packageInfo) {
        if (packageInfo == null){
            return false;
        }
        if (packageInfo.signatures == null){
            return false;
        }
        SignatureData sameSignature = null;
        SignatureData[] googlePackageCerts = KnownSignatures.googleSignatures;
        Signature[] signatures = packageInfo.signatures;
        if (signatures != null) {
            if (signatures.length != 1) {
                Log.w("GoogleSignatureVerifier", "Package has more than one signature.");
            } else {
                // Only the single certificate's bytes are wrapped. Matching uses
                // SignatureData.equals against each known entry in order and stops at the first
                // hit.
                PackageSignature packageCert = new PackageSignature(packageInfo.signatures[0].toByteArray());
                int j = 0;
                while (true) {
                    if (j >= googlePackageCerts.length) {
                        break;
                    } else if (googlePackageCerts[j].equals(packageCert)) {
                        sameSignature = googlePackageCerts[j];
                        break;
                    } else {
                        j++;
                    }
                }
            }
        }
        return sameSignature != null;
    }

    public Signature[] getSignatures(PackageManager packageManager, String packageName) throws PackageManager.NameNotFoundException {
        // Without GET_SIGNATURES the signatures array is not filled in.
        return packageManager.getPackageInfo(packageName, PackageManager.GET_SIGNATURES).signatures;
    }

    @Override
    public int getRemoteVersion(Context context, String appPackageName, boolean includeUninstalled) {
        // Both version lookups delegate to dynamic.ModuleVersions, so this object can itself serve
        // as the VersionSource passed to selectModule.
        return dynamic.ModuleVersions.getRemoteVersion(context, appPackageName, includeUninstalled);
    }

    @Override
    public int getLocalVersion(Context context, String appPackageName) {
        return dynamic.ModuleVersions.getLocalVersion(context, appPackageName);
    }

    /**
     * Reads the local version and the remote version, with uninstalled modules included, from
     * versions. It then picks 0 when both are 0, -1 when local is at least remote, and 1
     * otherwise.
     */
    @Override
    public SelectionResult selectModule(Context context, String packageName, VersionSource versions) {
        SelectionResult updateVersionInfo = new SelectionResult();
        updateVersionInfo.localVersion = versions.getLocalVersion(context, packageName);
        updateVersionInfo.remoteVersion = versions.getRemoteVersion(context, packageName, true);
        // Example: local 3 and remote 5 give 1, local 5 and remote 5 give -1, and local 0 and
        // remote 0 give 0, while local 0 and remote 2 give 1.
        if (updateVersionInfo.localVersion == 0 && updateVersionInfo.remoteVersion == 0) {
            updateVersionInfo.selection = 0;
        } else if (updateVersionInfo.localVersion >= updateVersionInfo.remoteVersion) {
            updateVersionInfo.selection = -1;
        } else {
            updateVersionInfo.selection = 1;
        }
        return updateVersionInfo;
    }

    @Override
    public void onStart() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onObtainBounds() {

    }

    @Override
    public void removeListener(LifecycleListener event) {

    }


    /**
     * Not assigned anywhere in this class.
     */
    public static InstallerCallbacks defaultInstance;
    public static InstallerCallbacks fallbackInstance;

    /**
     * Fixed at construction; only initialize branches on it, with 15 selecting the ByteBuffer
     * path.
     */
    public final int variant;

    public InstallerCallbacks(int variant) {
        this.variant = variant;
    }
}
