/*
 * Runs one of two background jobs for BeautyActivity, chosen by kind, behind a progress dialog
 * shown in onPreExecute and dismissed in onPostExecute. Kind 0 makes sure the landmark model file
 * exists in the app's files directory, then runs face detection on AppConstants.currentBitmap. It
 * adds each landmark as a ControlPoint to BeautyActivity.landmarkPoints and keeps the raw list in
 * InstanceRegistry.items. Any other kind draws the canvas layout into a bitmap, trims it to its
 * non-transparent bounds, stores it in AppConstants.currentBitmap, and opens EditActivity after
 * finishing.
 */
package app.makeup.render;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.view.View;
import android.widget.FrameLayout;

import app.progress.SpotsProgressDialog;

import tasks.DelayedUiTask;

import common.AppConstants;

import app.makeup.drawing.ControlPoint;

import registry.InstanceRegistry;

import com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.BeautyActivity;
import com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.EditActivity;
import com.tzutalin.dlib.PeopleDet;
import com.tzutalin.dlib.VisionDetRet;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * kind 0 detects face landmarks in AppConstants.currentBitmap. kind 1 renders the canvas
 * layout, crops it to its opaque pixels and opens EditActivity. Both show a progress dialog while
 * working.
 */
public final class FaceDetectTask extends AsyncTask {
    /**
     * 0 selects face detection. Any other value selects the canvas export, which also navigates in
     * onPostExecute.
     */
    public final int kind;
    public final BeautyActivity activity;
    /**
     * Built once in the constructor, so the dialog shown in onPreExecute is the same one dismissed
     * in onPostExecute.
     */
    public final SpotsProgressDialog dialog;

    /**
     * Every kind other than 1 gets the "Detecting Face..." label.
     */
    public FaceDetectTask(BeautyActivity beautyActivity, int kind) {
        this.kind = kind;
        switch (kind) {
            case 1:
                this.activity = beautyActivity;
                this.dialog = new SpotsProgressDialog(beautyActivity, "Please Wait...");
                return;
            default:
                this.activity = beautyActivity;
                this.dialog = new SpotsProgressDialog(beautyActivity, "Detecting Face...");
                return;
        }
    }

    @Override
    public final void onPreExecute() {
        switch (this.kind) {
            case 0:
                super.onPreExecute();
                this.dialog.show();
                return;
            default:
                super.onPreExecute();
                this.dialog.show();
                return;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        // doInBackground returns null in both branches, so this cast only adapts the raw AsyncTask
        // signature.
        Void voidR = (Void) obj;
        switch (this.kind) {
            case 0:
                super.onPostExecute(voidR);
                this.dialog.dismiss();
                return;
            default:
                super.onPostExecute(voidR);
                this.dialog.dismiss();
                // Only kind 1 navigates; kind 0 only dismisses the dialog.
                Context context = this.activity;
                // The intent is built from the application context but started from the activity
                // itself, so it runs in the activity's task.
                Context applicationContext = context.getApplicationContext();
                context.startActivity(new Intent(applicationContext, EditActivity.class));
                return;
        }
    }

    @Override
    public final Object doInBackground(Object[] objArr) {
        switch (this.kind) {
            case 0:
                BeautyActivity beautyActivity = this.activity;
                try {
                    // The model path is fixed under getFilesDir. copyResourceToOutput copies the
                    // file there only when it is absent, so later runs reuse the existing copy.
                    beautyActivity.outputPath = new File(beautyActivity.getFilesDir().getAbsolutePath() + "/shape_detector.dat").toString();
                    if (!new File(beautyActivity.outputPath).exists()) {
                        beautyActivity.copyResourceToOutput();
                    }
                    // Detection reads the shared bitmap on the worker thread. When no face is
                    // found, the loop body never runs and the landmark lists keep their previous
                    // contents.
                    Iterator detections = new PeopleDet().detectFaces(AppConstants.currentBitmap, beautyActivity.outputPath).iterator();
                    while (detections.hasNext()) {
                        VisionDetRet visionDetRet = (VisionDetRet) detections.next();
                        int[] iArr = BeautyActivity.faceBounds;
                        // Every detection resets faceBounds and faceRect to zero.
                        iArr[0] = 0;
                        iArr[1] = 0;
                        iArr[2] = 0;
                        iArr[3] = 0;
                        Rect rect = beautyActivity.faceRect;
                        rect.left = iArr[0];
                        rect.top = 0;
                        rect.right = 0;
                        rect.bottom = 0;
                        // items is cleared and then replaced by this detection's own landmark
                        // list, so after the loop it holds only the last detection's landmarks.
                        InstanceRegistry.items.clear();
                        ArrayList landmarks = visionDetRet.landmarks;
                        InstanceRegistry.items = landmarks;
                        // landmarkPoints is not cleared here, so control points from every detection
                        // accumulate.
                        for (int i = 0; i != landmarks.size(); i++) {
                            PointF pointF = new PointF();
                            // The integer Point coordinates are copied into a new PointF for each
                            // landmark, so every ControlPoint gets its own point.
                            pointF.set(((Point) InstanceRegistry.items.get(i)).x, ((Point) InstanceRegistry.items.get(i)).y);
                            BeautyActivity.landmarkPoints.add(new ControlPoint(pointF));
                        }
                    }
                    return null;
                } catch (Exception e) {
                    e.printStackTrace();
                    // On failure a DelayedUiTask of kind 3 is posted to the UI thread, since
                    // doInBackground runs off that thread.
                    beautyActivity.runOnUiThread(new DelayedUiTask(this, 3));
                    return null;
                }
            default:
                View frameLayout = (FrameLayout) this.activity.binding.canvasLayout;
                // ARGB_8888 keeps an alpha channel, so areas the layout leaves undrawn stay at
                // alpha 0 for the trim below.
                Bitmap createBitmap = Bitmap.createBitmap(frameLayout.getWidth(), frameLayout.getHeight(), Bitmap.Config.ARGB_8888);
                frameLayout.draw(new Canvas(createBitmap));
                // Bounds of the non-transparent pixels of the drawn layout
                int width = createBitmap.getWidth();
                int height = createBitmap.getHeight();
                // width and height start at the bitmap size and act as the running minimum x and
                // y. right and bottom start at -1 as running maxima. Each pixel with alpha above 0
                // updates all four.
                int right = -1;
                int bottom = -1;
                for (int y = 0; y < createBitmap.getHeight(); y++) {
                    for (int x = 0; x < createBitmap.getWidth(); x++) {
                        if (Color.alpha(createBitmap.getPixel(x, y)) > 0) {
                            if (x < width) {
                                width = x;
                            }
                            if (x > right) {
                                right = x;
                            }
                            if (y < height) {
                                height = y;
                            }
                            if (y > bottom) {
                                bottom = y;
                            }
                        }
                    }
                }
                // If no pixel has alpha above 0, right stays -1, below width, and the result is
                // null. Example: opaque pixels spanning (10,20) to (59,99) give a 50x80 crop taken
                // at (10,20).
                AppConstants.currentBitmap = right >= width && bottom >= height
                        ? Bitmap.createBitmap(createBitmap, width, height, (right - width) + 1, (bottom - height) + 1) : null;
                return null;
        }
    }
}
