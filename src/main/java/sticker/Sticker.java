/*
 * Base for stickers placed through a shared transform matrix, with scratch arrays for matrix
 * values, corners and a centre point. Subclasses supply the drawable, the size and the drawing.
 * getCorners reports the four corners of the untransformed sticker and takes horizontal and
 * vertical flips into account.
 */
package sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

public abstract class Sticker {
    /**
     * Nine values, the number Matrix.getValues fills.
     */
    public final float[] matrixValues = new float[9];
    public final float[] cornerValues = new float[8];
    public final float[] centerValues = new float[2];

    public final float[] tempCorners = new float[8];
    public final float[] transformedCorners = new float[8];
    public final RectF dstRect = new RectF();
    public final Matrix matrix = new Matrix();

    public boolean flippedHorizontally;
    public boolean flippedVertically;

    public abstract Drawable getDrawable();

    public abstract void draw(Canvas canvas);

    public abstract int getWidth();

    public abstract int getHeight();

    /**
     * Writes four x,y pairs into the first eight slots of corners, which must hold at least eight
     * values; unflipped, the order is top-left, top-right, bottom-left, bottom-right. A flip swaps
     * the matching coordinates, e.g. a 100x50 sticker flipped horizontally gives (100,0), (0,0),
     * (100,50), (0,50).
     */
    public final void getCorners(float[] corners) {
        if (!this.flippedHorizontally) {
            if (!this.flippedVertically) {
                corners[0] = 0.0F;
                corners[1] = 0.0F;
                corners[2] = getWidth();
                corners[3] = 0.0F;
                corners[4] = 0.0F;
                corners[5] = getHeight();
                corners[6] = getWidth();
                corners[7] = getHeight();
            } else {
                corners[0] = 0.0F;
                corners[1] = getHeight();
                corners[2] = getWidth();
                corners[3] = getHeight();
                corners[4] = 0.0F;
                corners[5] = 0.0F;
                corners[6] = getWidth();
                corners[7] = 0.0F;
            }
        } else if (!this.flippedVertically) {
            corners[0] = getWidth();
            corners[1] = 0.0F;
            corners[2] = 0.0F;
            corners[3] = 0.0F;
            corners[4] = getWidth();
            corners[5] = getHeight();
            corners[6] = 0.0F;
            corners[7] = getHeight();
        } else {
            corners[0] = getWidth();
            corners[1] = getHeight();
            corners[2] = 0.0F;
            corners[3] = getHeight();
            corners[4] = getWidth();
            corners[5] = 0.0F;
            corners[6] = 0.0F;
            corners[7] = 0.0F;
        }
    }

}
