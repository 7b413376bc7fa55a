/*
 * Wraps a Drawable as a sticker sized by its intrinsic width and height and drawn through the
 * sticker's transform matrix.
 */
package sticker;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class DrawableSticker extends Sticker {
    public final Drawable drawable;
    public final Rect bounds;

    @Override
    public final Drawable getDrawable() {
        return this.drawable;
    }

    @Override
    public final int getWidth() {
        return this.drawable.getIntrinsicWidth();
    }

    @Override
    public final int getHeight() {
        return this.drawable.getIntrinsicHeight();
    }

    @Override
    public final void draw(Canvas canvas) {
        // Saving before concat and restoring afterwards keeps the sticker's matrix from leaking
        // into later drawing on the same canvas.
        canvas.save();
        canvas.concat(this.matrix);
        this.drawable.setBounds(this.bounds);
        this.drawable.draw(canvas);
        canvas.restore();
    }

    public DrawableSticker(Drawable drawable) {
        this.drawable = drawable;
        // The bounds are fixed here, so a drawable whose intrinsic size changes later is still
        // drawn at the old size.
        Rect rect = new Rect(0, 0, drawable.getIntrinsicWidth(), this.drawable.getIntrinsicHeight());
        this.bounds = rect;
    }
}
