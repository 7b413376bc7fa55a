// Stand-in for ImageViewTouchAndDraw (a draw-on-image view built on imagezoom's ImageViewTouch),
// which no registry here serves: the served ImageViewTouch, whose pan and zoom work only in
// DrawMode.IMAGE, and whose bitmaps stay BitmapDrawables (the whiten screen reads them back).
package it.sephiroth.android.library.imagezoom;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import drawing.DrawMode;

public class ImageViewTouchAndDraw extends ImageViewTouch {
    public DrawMode drawMode = DrawMode.DRAW;

    public ImageViewTouchAndDraw(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawMode(DrawMode drawMode) {
        this.drawMode = drawMode;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // In DRAW mode every touch is refused and nothing is drawn, whereas the real view draws a
        // stroke along the finger.
        return this.drawMode == DrawMode.IMAGE && super.onTouchEvent(event);
    }

    // Keeps the current pan and zoom, so a new bitmap lines up with the one it replaces.
    @Override
    public void setImageBitmap(Bitmap bitmap) {
        setImageDrawable(bitmap == null ? null : new BitmapDrawable(getResources(), bitmap), new Matrix(mSuppMatrix), -1f, -1f);
    }
}
