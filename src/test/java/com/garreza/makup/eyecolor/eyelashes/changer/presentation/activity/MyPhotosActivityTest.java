/*
 * Tests the saved-photos gallery against files written into a fixed folder under the public
 * Pictures directory. Each test writes files with chosen names and sizes, opens the activity and
 * checks the static `MyPhotosActivity.photoPaths` along with the grid, the empty view and the
 * intents started. The files hold only zero bytes, so the tests cover listing, filtering and
 * ordering, dialogs and intents, not image decoding. `confirm` drives a cell's icon through its
 * confirmation dialog. Robolectric's media-scanner shadow records the scan that sharing requests.
 */
package com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import app.makeup.render.PhotoGridAdapter;
import app.makeup.render.ShareScanListener;

import com.garreza.makup.eyecolor.eyelashes.changer.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaScannerConnection;

@RunWith(RobolectricTestRunner.class)
public class MyPhotosActivityTest {
    private File folder;

    @Before
    public void setUp() {
        folder = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "Beauty Camera Plus");
        // Clears the recorded scan paths, so the share test sees only its own scan.
        ShadowMediaScannerConnection.reset();
    }

    private File write(String name, int bytes) throws IOException {
        folder.mkdirs();
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Zero bytes; only the size and the name decide whether a file is listed.
            out.write(new byte[bytes]);
        }
        return file;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private MyPhotosActivity open() {
        MyPhotosActivity activity = Robolectric.buildActivity(MyPhotosActivity.class).setup().get();
        idle();
        return activity;
    }

    private static GridView grid(MyPhotosActivity activity) {
        return activity.findViewById(2131296540);
    }

    private static View empty(MyPhotosActivity activity) {
        return activity.findViewById(2131296924);
    }

    /** Taps one icon of a grid cell and answers yes in the dialog it opens. */
    private static void confirm(MyPhotosActivity activity, int cell, int icon) {
        grid(activity).getChildAt(cell).findViewById(icon).performClick();
        idle();
        // The dialog the icon click just opened.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        // The positive button must also close the dialog.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void listsLargeImageFilesNewestLast() throws IOException {
        // tiny.jpg is exactly 1024 bytes and notes.txt has the wrong extension, so three of the
        // five files are expected.
        write("a.jpg", 2000);
        write("b.png", 2000);
        write("c.jpeg", 2000);
        write("tiny.jpg", 1024);
        write("notes.txt", 2000);
        List<String> expected = new ArrayList<>();
        File[] listing = folder.listFiles();
        // Builds the expected list the same way the rule under test reads: walk the listing
        // backwards and keep files over 1024 bytes that are not .txt.
        for (int i = listing.length - 1; i >= 0; i--) {
            if (listing[i].length() > 1024 && !listing[i].getName().endsWith(".txt")) {
                expected.add(listing[i].toString());
            }
        }

        MyPhotosActivity activity = open();
        assertEquals(expected, MyPhotosActivity.photoPaths);
        assertEquals(3, expected.size());
        assertEquals(View.VISIBLE, grid(activity).getVisibility());
        assertEquals(View.GONE, empty(activity).getVisibility());
        assertEquals(3, grid(activity).getAdapter().getCount());

        // Clicking this button finishes the gallery.
        activity.findViewById(2131296566).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void folderWithoutPhotosShowsEmptyText() throws IOException {
        // Nothing has been written in this test, so the empty text shows.
        MyPhotosActivity missing = open();
        assertEquals(View.VISIBLE, empty(missing).getVisibility());

        // The folder now exists, but one file is too small and the other is .txt, so nothing is
        // listed and the grid is GONE.
        write("tiny.png", 500);
        write("notes.txt", 4000);
        MyPhotosActivity none = open();
        assertTrue(MyPhotosActivity.photoPaths.isEmpty());
        assertEquals(View.VISIBLE, empty(none).getVisibility());
        assertEquals(View.GONE, grid(none).getVisibility());
    }

    @Test
    public void tappedPhotoOpensFullScreenAtItsPosition() throws IOException {
        write("a.jpg", 2000);
        write("b.jpg", 2000);
        MyPhotosActivity activity = open();
        // Clicking position 1 must start the full-screen viewer at that same position.
        grid(activity).performItemClick(grid(activity).getChildAt(1), 1, 1);
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(FullScreenViewActivity.class.getName(), intent.getComponent().getClassName());
        // The position travels in the "ImagePosition" extra; -1 would mean it was missing.
        assertEquals(1, intent.getIntExtra("ImagePosition", -1));

        // The viewer is built from the captured intent, so it reads the same extra.
        ActivityController<FullScreenViewActivity> controller = Robolectric.buildActivity(FullScreenViewActivity.class, intent).setup();
        FullScreenViewActivity full = controller.get();
        idle();
        ViewPager pager = full.findViewById(2131296752);
        assertEquals(2, pager.getAdapter().getCount());
        // The pager holds both photos and starts at the clicked one.
        assertEquals(1, pager.getCurrentItem());
        assertTrue(pager.getChildCount() > 0);
        assertTrue(pager.getChildAt(0) instanceof ImageView);
        // Runs the viewer through to destroy so its lifecycle completes within the test.
        controller.pause().stop().destroy();
    }

    @Test
    public void sharesSavedPhotoAsImage() throws IOException {
        File photo = write("a.jpg", 2000);
        MyPhotosActivity activity = open();
        confirm(activity, 0, R.id.img_icon);
        // The share icon asks the media scanner to scan the photo's path.
        assertEquals(Arrays.asList(photo.toString()), new ArrayList<>(ShadowMediaScannerConnection.getSavedPaths()));

        // The scan never completes under Robolectric: answer it as the scanner would.
        Uri scanned = Uri.parse("content://media/external/images/media/3");
        // The listener is called directly with the path and a content URI, as the scanner would
        // call it, and it then starts the share.
        new ShareScanListener((PhotoGridAdapter) grid(activity).getAdapter()).onScanCompleted(photo.toString(), scanned);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The started intent is a chooser wrapping the send intent in `EXTRA_INTENT`.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/*", send.getType());
        assertEquals(scanned, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void deletesSavedPhoto() throws IOException {
        File first = write("a.jpg", 2000);
        File second = write("b.jpg", 2000);
        MyPhotosActivity activity = open();
        // Recorded before deleting, because the delete removes this entry from `photoPaths`.
        String gone = (String) MyPhotosActivity.photoPaths.get(0);
        confirm(activity, 0, R.id.img_preview);
        // The confirmed delete removes the file from disk and its entry from both the list and the
        // grid adapter.
        assertFalse(new File(gone).exists());
        assertEquals(1, MyPhotosActivity.photoPaths.size());
        assertEquals(1, grid(activity).getAdapter().getCount());
        // Only one of the two files is gone at this point.
        assertTrue(first.exists() || second.exists());

        idle();
        // Deleting the last photo switches the screen to its empty text.
        confirm(activity, 0, R.id.img_preview);
        assertEquals(View.VISIBLE, empty(activity).getVisibility());
        assertFalse(first.exists() || second.exists());
    }
}
