/*
 * Keeps an ordered list of stickers, each placed by its own matrix, and draws them bottom to top
 * over the photo. A touch first tries the handles of the current sticker, then hit-tests the
 * stickers from the top down; the one found becomes current and its matrix is snapshotted, so
 * later moves translate it from that snapshot. mappedCorners is the common step: the border, the
 * handle positions and the sticker centre all come from one shared corner array. The editor fills
 * the list through addSticker and turns drawing on with drawingEnabled.
 */
package com.garreza.makup.eyecolor.eyelashes.changer.textsticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.garreza.makup.eyecolor.eyelashes.changer.R;

import java.util.ArrayList;

import app.installer.InstallerCallbacks;
import app.shape.StickerEventHandler;

import sticker.ListenedDrawableSticker;
import sticker.Sticker;
import sticker.TextStickerListener;

/**
 * The editor's sticker layer over the photo. It draws every sticker, selects the one touched and
 * drags it, and draws the selected one's border and its three handles: delete (top left),
 * flip (top right) and zoom-and-rotate (bottom right).
 */
public class TextStickerView extends View {
    /**
     * Sticker objects in drawing order; the last one is drawn on top and is the first that
     * findSticker tests.
     */
    public final ArrayList stickers = new ArrayList();
    /**
     * The handles in hit-test order: when a touch falls inside two of them, the later one in the
     * list wins.
     */
    public final ArrayList<ListenedDrawableSticker> icons = new ArrayList<>();
    /**
     * Checked against stickers before use, so a sticker that is no longer in the list gets no
     * border, handles or handle touches.
     */
    public Sticker currentSticker;
    /**
     * The handle touched at ACTION_DOWN; it receives the rest of that gesture and is cleared on
     * ACTION_UP or at the next down.
     */
    public ListenedDrawableSticker currentIcon;
    // Border and handles of the current sticker are drawn only while these are set.
    public boolean showBorder;
    public boolean showIcons;
    // Stickers are drawn only once the editor has set this.
    public boolean drawingEnabled;
    public TextStickerListener onStickerOperationListener;
    /**
     * Gesture state from ACTION_DOWN: the sticker's centre, the finger's distance and angle from
     * it, and the touch point, all set before a handle's onDown is called.
     */
    public final PointF midPoint = new PointF();
    public final Matrix moveMatrix = new Matrix();
    /**
     * The current sticker's matrix at ACTION_DOWN; every move starts again from this snapshot.
     */
    public final Matrix downMatrix = new Matrix();
    public float oldDistance;
    public float oldRotation;
    public float downX;
    public float downY;
    public final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Shared output of mappedCorners, overwritten by each call, so read the values before mapping
     * another sticker.
     */
    public final float[] corners = new float[8];

    public TextStickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        borderPaint.setColor(0xFFFFFFFF);
        borderPaint.setStrokeWidth(2.0f);
        // The int of each handle is the corner it sits on: 0 top left, 1 top right, 3 bottom right.
        ListenedDrawableSticker deleteIcon = new ListenedDrawableSticker(ContextCompat.getDrawable(context, R.drawable.sticker_handle_delete), 0);
        deleteIcon.listener = new StickerEventHandler(4);
        ListenedDrawableSticker flipIcon = new ListenedDrawableSticker(ContextCompat.getDrawable(context, R.drawable.sticker_handle_flip), 1);
        flipIcon.listener = new InstallerCallbacks(0);
        ListenedDrawableSticker zoomIcon = new ListenedDrawableSticker(ContextCompat.getDrawable(context, R.drawable.sticker_handle_zoom), 3);
        zoomIcon.listener = new StickerEventHandler(3);
        // Added in this order, which is the order of hit testing in ACTION_DOWN and of drawing in
        // onDraw.
        icons.add(deleteIcon);
        icons.add(flipIcon);
        icons.add(zoomIcon);
    }

    /**
     * Straight-line distance; for example (0, 0) to (3, 4) gives 5.
     */
    public static float calculateDistance(float x1, float y1, float x2, float y2) {
        return (float) Math.hypot(x2 - x1, y2 - y1);
    }

    // The angle in degrees of the line from (x1, y1) to (x2, y2).
    public static float calculateRotation(float x1, float y1, float x2, float y2) {
        // Because view y grows downward, a point straight below gives 90 and one straight above
        // gives -90; results run from -180 to 180.
        return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
    }

    public TextStickerListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    public Sticker getCurrentSticker() {
        return currentSticker;
    }

    // Scales the sticker to half the view, centres it, and makes it the current one.
    public void addSticker(Sticker sticker) {
        // Fits the sticker's larger side to the view, then halves it: a 1080 x 1920 view and a 540
        // x 270 sticker give min(2.0, 7.11) / 2 = 1.0. The view must already be laid out, because
        // a zero width gives a scale of 0.
        float scale = Math.min(getWidth() / (float) sticker.getWidth(), getHeight() / (float) sticker.getHeight()) / 2.0f;
        sticker.matrix.reset();
        sticker.matrix.postScale(scale, scale);
        // The scale is applied before the translation, so the offset is in view pixels; in the
        // example it is ((1080 - 540) / 2, (1920 - 270) / 2) = (270, 825).
        sticker.matrix.postTranslate((getWidth() - sticker.getWidth() * scale) / 2.0f, (getHeight() - sticker.getHeight() * scale) / 2.0f);
        // Appended last, so it is drawn on top and wins hit tests over older stickers.
        stickers.add(sticker);
        currentSticker = sticker;
        invalidate();
    }

    /**
     * Only the stickers and the selection are cleared; the handles, the show flags and
     * drawingEnabled keep their values.
     */
    public void reset() {
        stickers.clear();
        currentSticker = null;
        currentIcon = null;
        invalidate();
    }

    // The sticker's corners in view coordinates: top left, top right, bottom left, bottom right.
    public float[] mappedCorners(Sticker sticker) {
        // Gets the sticker's own corners into its scratch array, then maps them through its matrix
        // into the shared array.
        sticker.getCorners(sticker.tempCorners);
        sticker.matrix.mapPoints(corners, sticker.tempCorners);
        return corners;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!drawingEnabled) {
            return;
        }
        for (Object sticker : stickers) {
            ((Sticker) sticker).draw(canvas);
        }
        // The border and handles need a current sticker that is still in the list.
        if (currentSticker == null || !stickers.contains(currentSticker)) {
            return;
        }
        float[] c = mappedCorners(currentSticker);
        if (showBorder) {
            // The edges run top left, top right, bottom right, bottom left and back, using the x,y
            // pairs at indices 0-1, 2-3, 6-7 and 4-5.
            canvas.drawLine(c[0], c[1], c[2], c[3], borderPaint);
            canvas.drawLine(c[2], c[3], c[6], c[7], borderPaint);
            canvas.drawLine(c[6], c[7], c[4], c[5], borderPaint);
            canvas.drawLine(c[4], c[5], c[0], c[1], borderPaint);
        }
        if (showIcons) {
            // Handles are placed again on every draw, so they follow the sticker after each move.
            placeIcons();
            for (ListenedDrawableSticker icon : icons) {
                // defaultSize acts as a radius: the drawable is scaled to a square of side 2 x
                // radius and centred on the corner, so radius 30 at (400, 200) spans (370, 170) to
                // (430, 230).
                float radius = icon.defaultSize;
                icon.matrix.reset();
                icon.matrix.postScale(2 * radius / icon.getWidth(), 2 * radius / icon.getHeight());
                icon.matrix.postTranslate(icon.lastX - radius, icon.lastY - radius);
                icon.draw(canvas);
            }
        }
    }

    // Puts each handle's centre on its corner of the current sticker.
    public void placeIcons() {
        float[] c = mappedCorners(currentSticker);
        for (ListenedDrawableSticker icon : icons) {
            // Corner 3 reads indices 6 and 7, the bottom-right pair; corner 0 reads 0 and 1.
            icon.lastX = c[icon.corner * 2];
            icon.lastY = c[icon.corner * 2 + 1];
        }
    }

    // The topmost sticker under the point, or null.
    public Sticker findSticker(float x, float y) {
        // The inverse matrix maps the touch into the sticker's own unscaled, unrotated frame,
        // where the hit test is a plain 0..width by 0..height rectangle with its edges included.
        Matrix inverse = new Matrix();
        float[] point = new float[2];
        // Walks from the end so a sticker drawn on top is found before the ones under it.
        for (int i = stickers.size() - 1; i >= 0; i--) {
            Sticker sticker = (Sticker) stickers.get(i);
            sticker.matrix.invert(inverse);
            inverse.mapPoints(point, new float[]{x, y});
            if (point[0] >= 0 && point[0] <= sticker.getWidth() && point[1] >= 0 && point[1] <= sticker.getHeight()) {
                return sticker;
            }
        }
        return null;
    }

    // A touch on a handle of the current sticker goes to the handle; a touch on a sticker selects
    // and drags it; a touch elsewhere is left to the views below.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                currentIcon = null;
                // Handles are live only while shown and while the current sticker is in the list;
                // they are placed again first because the sticker may have moved since the last
                // draw.
                if (showIcons && currentSticker != null && stickers.contains(currentSticker)) {
                    placeIcons();
                    for (ListenedDrawableSticker icon : icons) {
                        // Inside a circle of radius defaultSize around the handle's centre; the
                        // loop has no break, so the last matching handle in icons wins.
                        if (calculateDistance(icon.lastX, icon.lastY, downX, downY) <= icon.defaultSize) {
                            currentIcon = icon;
                        }
                    }
                }
                if (currentIcon == null) {
                    Sticker touched = findSticker(downX, downY);
                    if (touched == null) {
                        // Returning false declines the gesture, so its later events go to the
                        // views below and this view gets no moves for it.
                        return false;
                    }
                    currentSticker = touched;
                    showBorder = true;
                    showIcons = true;
                }
                float[] c = mappedCorners(currentSticker);
                // The midpoint of the top-left and bottom-right corners is the sticker's centre at
                // any rotation or scale.
                midPoint.set((c[0] + c[6]) / 2.0f, (c[1] + c[7]) / 2.0f);
                oldDistance = calculateDistance(midPoint.x, midPoint.y, downX, downY);
                oldRotation = calculateRotation(midPoint.x, midPoint.y, downX, downY);
                // Taken after the selection so that it is the touched sticker's matrix.
                downMatrix.set(currentSticker.matrix);
                if (currentIcon != null) {
                    // Called last, so the handle finds the centre, distance, angle and snapshot
                    // already set.
                    currentIcon.onDown(this, event);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (currentIcon != null) {
                    currentIcon.onMove(this, event);
                } else if (currentSticker != null) {
                    // Rebuilt from the snapshot plus the total offset: a down at (100, 100) and a
                    // move to (130, 90) shift the sticker by (30, -10) from where it started.
                    moveMatrix.set(downMatrix);
                    moveMatrix.postTranslate(event.getX() - downX, event.getY() - downY);
                    currentSticker.matrix.set(moveMatrix);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
                if (currentIcon != null) {
                    currentIcon.onUp(this, event);
                    currentIcon = null;
                } else if (calculateDistance(downX, downY, event.getX(), event.getY()) < 10.0f) {
                    performClick();
                }
                invalidate();
                return true;
            default:
                // Other actions, such as extra pointers or cancel, are consumed and change
                // nothing.
                return true;
        }
    }
}
