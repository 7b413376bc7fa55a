/*
 * Robolectric tests for the start screen, which share the statics AppConstants.selectedImagePath
 * and captureDir with the screen; setUp resets both before building it. The helpers idle the main
 * looper after each click, and pickDialog grants both permissions so the photo-source dialog opens
 * at once. The tests follow both paths into CropActivity: the camera uses request code 123, a
 * FileProvider output URI and a fresh IMG_ file; the gallery uses request code 456 and the DATA
 * column of a provider row. They also cover a cancelled pick, a refused permission, the share
 * chooser, the privacy page and the exit dialog.
 */
package com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.karumi.dexter.DexterActivity;

import common.AppConstants;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartActivityTest {
    /**
     * These are the two permissions the screen checks before it offers a photo source. Granting
     * both lets a click skip the Dexter request.
     */
    private static final String[] PERMISSIONS = {Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA};

    private Application app;
    private StartActivity activity;

    /** The media store row the gallery returns: only its DATA column is read. */
    public static class FakeMediaProvider extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.Images.Media.DATA});
            cursor.addRow(new Object[] {"/storage/emulated/0/DCIM/picked.jpg"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Statics outlive a test, so the path is cleared here.
        // cancelledOrUnreadablePickOpensNothing relies on it being null.
        AppConstants.selectedImagePath = null;
        // Under the FileProvider's root (Robolectric keeps the public Pictures folder outside it).
        AppConstants.captureDir = Environment.getExternalStorageDirectory() + "/Pictures/Beauty Camera Plus/Camera";
        // Both statics are set before the activity is built.
        activity = Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    private void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private Dialog click(int id) {
        activity.findViewById(id).performClick();
        // A dialog shown through a posted task only appears after the looper runs.
        idle();
        return ShadowDialog.getLatestDialog();
    }

    private Dialog pickDialog() {
        // Without these grants the click starts Dexter's request screen instead, as
        // refusedPermissionShowsDialogThatAsksAgain shows.
        shadowOf(app).grantPermissions(PERMISSIONS);
        Dialog dialog = click(2131296846);
        assertTrue(dialog.isShowing());
        // This checks for the camera choice, which tells the pick dialog apart from other dialogs.
        assertNotNull(dialog.findViewById(2131296920));
        return dialog;
    }

    private String nextStarted() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // This returns null when nothing was started, so the tests can assertNull.
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void cameraPhotoGoesToCropScreen() {
        // This file sits in captureDir before the capture starts. The assertion further down shows
        // that starting the camera empties that folder.
        File old = new File(AppConstants.captureDir, "IMG_old.jpg");
        old.getParentFile().mkdirs();
        // mkdirs reports failure only through its return value, so the directory is checked here.
        assertTrue(old.getParentFile().isDirectory());
        Dialog dialog = pickDialog();
        dialog.findViewById(2131296920).performClick();
        assertFalse(dialog.isShowing());

        IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, sent.intent.getAction());
        // The two request codes keep the results apart: 123 for the camera and 456 for the
        // gallery.
        assertEquals(123, sent.requestCode);
        Uri output = sent.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The authority is packageName + ".provider", so the camera app writes through the
        // FileProvider and not to a raw file path.
        assertEquals(app.getPackageName() + ".provider", output.getAuthority());
        // The activity keeps cameraImageUri as a file URI, while the extra carries the content
        // URI; both must name the same file.
        File photo = new File(activity.cameraImageUri.getPath());
        // The pattern is IMG_, eight digits, an underscore, six digits, then .jpg.
        assertTrue(photo.getName().matches("IMG_\\d{8}_\\d{6}\\.jpg"));
        assertEquals(new File(AppConstants.captureDir), photo.getParentFile());
        assertTrue(output.getPath().endsWith(photo.getName()));
        assertFalse(old.exists());

        // The camera answers with null data, so the activity must fall back on the cameraImageUri
        // it remembered.
        shadowOf(activity).receiveResult(sent.intent, Activity.RESULT_OK, null);
        // On the camera path selectedImagePath holds the URI string. On the gallery path it holds
        // a plain file path.
        assertEquals(activity.cameraImageUri.toString(), AppConstants.selectedImagePath);
        assertEquals(CropActivity.class.getName(), nextStarted());
    }

    @Test
    public void galleryPhotoGoesToCropScreen() {
        Robolectric.setupContentProvider(FakeMediaProvider.class, "media");
        Dialog dialog = pickDialog();
        dialog.findViewById(2131296922).performClick();
        assertFalse(dialog.isShowing());

        IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, sent.intent.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, sent.intent.getData());
        assertEquals(456, sent.requestCode);

        shadowOf(activity).receiveResult(sent.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        assertEquals("/storage/emulated/0/DCIM/picked.jpg", AppConstants.selectedImagePath);
        assertEquals(CropActivity.class.getName(), nextStarted());
    }

    @Test
    public void cancelledOrUnreadablePickOpensNothing() {
        Dialog dialog = pickDialog();
        dialog.findViewById(2131296922).performClick();
        IntentForResult sent = shadowOf(activity).getNextStartedActivityForResult();
        // The queue is emptied so that the null checks below see only what the two results start.
        shadowOf(activity).clearNextStartedActivities();

        // A cancelled pick with null data must start nothing.
        shadowOf(activity).receiveResult(sent.intent, Activity.RESULT_CANCELED, null);
        assertNull(nextStarted());
        // No provider answers this row, so its path cannot be read.
        shadowOf(activity).receiveResult(sent.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://nowhere/images/7")));
        assertNull(nextStarted());
        assertNull(AppConstants.selectedImagePath);
    }

    @Test
    public void myPhotosOpensWhenAllowed() {
        shadowOf(app).grantPermissions(PERMISSIONS);
        // With both permissions granted, the click opens MyPhotosActivity directly.
        click(2131296723);
        assertEquals(MyPhotosActivity.class.getName(), nextStarted());
    }

    @Test
    public void refusedPermissionShowsDialogThatAsksAgain() {
        click(2131296846);
        // Dexter's request intent is taken from the application's queue, not the activity's.
        Intent dexter = shadowOf(app).getNextStartedActivity();
        // The request activity is built from that intent and handed a denial of both permissions,
        // as a user refusing would produce.
        DexterActivity asking = Robolectric.buildActivity(DexterActivity.class, dexter).setup().get();
        asking.onRequestPermissionsResult(42, PERMISSIONS,
                new int[] {PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        idle();

        Dialog refused = ShadowDialog.getLatestDialog();
        assertTrue(refused.isShowing());
        assertNotNull(refused.findViewById(2131296919));
        // The refusal dialog cannot be dismissed by back or by a touch outside it.
        assertFalse(shadowOf(refused).isCancelable());

        // The grant comes before the retry click so that the second check passes and the pick
        // dialog follows.
        shadowOf(app).grantPermissions(PERMISSIONS);
        refused.findViewById(2131296919).performClick();
        idle();
        assertFalse(refused.isShowing());
        Dialog pick = ShadowDialog.getLatestDialog();
        assertTrue(pick.isShowing());
        assertNotNull(pick.findViewById(2131296922));
    }

    @Test
    public void shareAppSendsTextWithStoreLink() {
        click(2131296815);
        // The chooser wraps the real ACTION_SEND intent in EXTRA_INTENT.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The text as the user gets it: a space between the text and its link.
        assertEquals("Make up your photos with this app: https://play.google.com/store/apps/details?id="
                + app.getPackageName(), send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void privacyOpensPolicyPage() {
        click(2131296766);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("https://studio.example/p/privacy-policy-welcome-to.html", view.getDataString());
    }

    @Test
    public void backAsksBeforeExit() {
        activity.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // The first exit-dialog view only closes the dialog. The second, clicked below, finishes
        // the screen.
        exit.findViewById(2131296392).performClick();
        assertFalse(exit.isShowing());
        assertFalse(activity.isFinishing());

        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(2131296393).performClick();
        assertTrue(activity.isFinishing());
    }
}
