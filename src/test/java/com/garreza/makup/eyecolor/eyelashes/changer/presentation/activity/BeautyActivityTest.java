/*
 * Robolectric tests for BeautyActivity. They cover loading and showing the photo named in
 * AppConstants.selectedImagePath, face detection filling the static landmark list, each tool
 * button starting its screen for a result, and a returned file replacing the photo. They also
 * cover Done rendering a cropped bitmap and opening EditActivity, and Back clearing shared state
 * and deleting the temp folder. State passes through AppConstants and BeautyActivity statics, so
 * setUp resets the inputs, and start creates the activity and drains the looper before every
 * check.
 */
package com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;
import static com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.MakeupScreens.waitFor;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import app.makeup.drawing.ControlPoint;
import app.makeup.render.MakeupType;
import common.AppConstants;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;


@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BeautyActivityTest {
    /**
     * A per-run folder in the app cache for the pictures the tests write.
     */
    private File dir;

    @Before
    public void setUp() throws Exception {
        dir = new File(RuntimeEnvironment.getApplication().getCacheDir(), "beauty");
        dir.mkdirs();
        // A solid 200x300 colour, so any inner pixel must match whatever scaling happens.
        AppConstants.selectedImagePath = photo("crop.png", 200, 300, Color.rgb(200, 120, 90));
        // Cleared so that a bitmap from an earlier test cannot pass for this one's.
        AppConstants.currentBitmap = null;
    }

    @Test
    public void openShowsThePhotoScaledToTheScreenWidth() {
        BeautyActivity activity = start();
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(0x7f090197)).getDrawable()).getBitmap();
        assertEquals(AppConstants.currentBitmap, shown);
        // The longer side is scaled to the screen width.
        assertEquals(activity.getResources().getDisplayMetrics().widthPixels, shown.getHeight());
        // The solid colour survives scaling, so an inner pixel proves the right file was loaded.
        assertEquals(Color.rgb(200, 120, 90), shown.getPixel(10, 10));
    }

    @Test
    public void detectionFillsTheLandmarksAndDismissesTheDialog() {
        BeautyActivity activity = start();
        // Taken right after start, so this is the dialog the launch shows.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Detection completes asynchronously, so the test waits until all 68 points are in and the
        // dialog has closed.
        waitFor(() -> BeautyActivity.landmarkPoints.size() >= 68 && !dialog.isShowing());
        assertEquals(68, BeautyActivity.landmarkPoints.size());
        Bitmap bitmap = AppConstants.currentBitmap;
        for (Object o : BeautyActivity.landmarkPoints) {
            ControlPoint c = (ControlPoint) o;
            // Every landmark must fall strictly inside the loaded bitmap.
            assertTrue(c.point.x > 0 && c.point.x < bitmap.getWidth() && c.point.y > 0 && c.point.y < bitmap.getHeight());
        }
        // The detector's data file must be present in the files directory after detection.
        assertTrue(new File(activity.getFilesDir(), "shape_detector.dat").exists());
    }

    @Test
    public void eachToolOpensItsScreen() {
        BeautyActivity activity = start();
        ShadowActivity shadow = shadowOf(activity);
        // Each row holds a button id, the expected activity, the request code, and the MakeupType
        // extra, which is null where none is sent.
        Object[][] tools = {
                {0x7f090183, LipBlushFoundationActivity.class, 200, MakeupType.LIPCOLOR},
                {0x7f090182, LipBlushFoundationActivity.class, 200, MakeupType.BLUSH},
                {0x7f090185, LipBlushFoundationActivity.class, 200, MakeupType.FOUNDATION},
                {0x7f090184, EyesActivity.class, 100, null},
                {0x7f090186, WhitenActivity.class, 500, null},
                {0x7f090181, BlurActivity.class, 400, null},
        };
        for (Object[] tool : tools) {
            activity.findViewById((Integer) tool[0]).performClick();
            // The call consumes the recorded start, so each click is checked on its own.
            ShadowActivity.IntentForResult started = shadow.getNextStartedActivityForResult();
            assertEquals(((Class<?>) tool[1]).getName(), started.intent.getComponent().getClassName());
            assertEquals(tool[2], started.requestCode);
            assertEquals(AppConstants.selectedImagePath, started.intent.getStringExtra("imagePath"));
            assertEquals(tool[3], started.intent.getSerializableExtra("isBlushChecked"));
        }
    }

    @Test
    public void aToolsResultReplacesThePhoto() throws Exception {
        BeautyActivity activity = start();
        // Opens a tool so that the result below answers a real request.
        activity.findViewById(0x7f090181).performClick();
        Intent request = shadowOf(activity).getNextStartedActivity();
        Bitmap before = AppConstants.currentBitmap;
        String edited = photo("edited.png", 200, 300, Color.GREEN);
        // Replies to that request with code 400 and the edited file's Uri as data.
        shadowOf(activity).receiveResult(request, 400, new Intent().setData(Uri.fromFile(new File(edited))));
        // The preview shows the returned file's pixels.
        Bitmap shown = ((BitmapDrawable) ((ImageView) activity.findViewById(0x7f090197)).getDrawable()).getBitmap();
        assertEquals(AppConstants.currentBitmap, shown);
        assertEquals(Color.GREEN, shown.getPixel(100, 150));
        // The replaced bitmap must be recycled.
        assertTrue(before.isRecycled());
        // The next tool edits the returned file.
        activity.findViewById(0x7f090184).performClick();
        assertEquals(edited, shadowOf(activity).getNextStartedActivity().getStringExtra("imagePath"));
        // Done hands the returned picture to the editor.
        activity.findViewById(0x7f09013c).performClick();
        // The editor is started later, so the test waits for the start to be recorded.
        waitFor(() -> shadowOf(activity).getNextStartedActivity() != null);
        Bitmap render = AppConstants.currentBitmap;
        assertEquals(Color.GREEN, render.getPixel(render.getWidth() / 2, render.getHeight() / 2));
    }

    @Test
    public void doneRendersTheCanvasAndOpensTheEditor() {
        BeautyActivity activity = start();
        activity.findViewById(0x7f09013c).performClick();
        Intent[] next = new Intent[1];
        // The intent is captured inside the lambda, because getNextStartedActivity consumes it.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(EditActivity.class.getName(), next[0].getComponent().getClassName());
        // The frame is cropped to the shown photo: no transparent border is left.
        Bitmap render = AppConstants.currentBitmap;
        assertNotNull(render);
        View frame = activity.binding.canvasLayout;
        // Fewer pixels than the frame shows that the render was cropped to the photo.
        assertTrue(render.getWidth() * render.getHeight() < frame.getWidth() * frame.getHeight());
        // Opaque corners show that no transparent border remains.
        assertTrue(Color.alpha(render.getPixel(0, 0)) > 0);
        assertTrue(Color.alpha(render.getPixel(render.getWidth() - 1, render.getHeight() - 1)) > 0);
        assertEquals(Color.rgb(200, 120, 90), render.getPixel(render.getWidth() / 2, render.getHeight() / 2));
    }

    @Test
    public void backFinishesAndDeletesTheTempFolder() throws Exception {
        // Registered under the media authority, so any media store query made during the test gets
        // an empty cursor.
        Robolectric.buildContentProvider(EmptyMediaStore.class).create("media");
        File temp = new File(dir, "Temp");
        // A nested file and a top-level file check that the deletion is recursive.
        new File(temp, "sub").mkdirs();
        new FileOutputStream(new File(temp, "sub/blur.png")).close();
        new FileOutputStream(new File(temp, "crop.png")).close();
        // The activity finds the temp folder through this static.
        AppConstants.tempDirPath = temp.getPath();
        BeautyActivity activity = start();
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        // Back must remove the folder and reset both the shared bitmap and the landmark list.
        assertFalse(temp.exists());
        assertEquals(null, AppConstants.currentBitmap);
        assertEquals(0, BeautyActivity.landmarkPoints.size());
    }

    // The device's media store, with none of the files indexed.
    public static class EmptyMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Returns an empty cursor with the requested columns, so callers see zero rows rather than
         * null.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return new MatrixCursor(projection); }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    private BeautyActivity start() {
        // setup runs create, start and resume; idling afterwards runs posted work, so the photo is
        // loaded before any check.
        ActivityController<BeautyActivity> controller = Robolectric.buildActivity(BeautyActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private String photo(String name, int w, int h, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        new Canvas(bitmap).drawColor(color);
        File file = new File(dir, name);
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the colours read back exactly, unlike a JPEG's.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
        return file.getPath();
    }
}
