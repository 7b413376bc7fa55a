/*
 * A sticker that draws an icon drawable with laid-out text over it, both through the sticker's
 * matrix. Its width and height come from the icon, and the constructor sizes both the icon bounds
 * and the text bounds to the icon.
 */
package sticker;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.EditActivity;

public final class TextSticker extends Sticker {

    public final TextPaint textPaint;
    public Drawable icon;
    public StaticLayout layout;
    public String text;
    public final Rect iconBounds;

    @Override
    public final int getHeight() {
        return this.icon.getIntrinsicHeight();
    }

    @Override
    public final int getWidth() {
        return this.icon.getIntrinsicWidth();
    }

    @Override
    public final void draw(Canvas canvas) {
        Matrix matrix = this.matrix;

        int left;
        int top;
        int height;

        // The icon and the text are each drawn between their own save and restore, so the text's
        // translate does not shift the icon, and neither leaks onto the canvas.
        canvas.save();
        canvas.concat(matrix);

        if (this.icon != null) {
            this.icon.setBounds(this.iconBounds);
            this.icon.draw(canvas);
        }

        canvas.restore();
        canvas.save();
        canvas.concat(matrix);
        // When the text bounds span the icon's width, the text starts at x 0 and is centred on the
        // icon's height; otherwise it is centred vertically on textBounds. E.g. a top of 20, a
        // height of 100 and a layout 40 high give a y offset of 20 + 50 - 20 = 50.
        if (this.textBounds.width() == this.icon.getIntrinsicWidth()) {
            canvas.translate(0.0F, this.icon.getIntrinsicHeight() / 2 - this.layout.getHeight() / 2);
        } else {
            left = this.textBounds.left;
            top = this.textBounds.top;
            height = this.textBounds.height() / 2;
            int n = top + height;
            height = this.layout.getHeight() / 2;
            canvas.translate(left, n - height);
        }

        this.layout.draw(canvas);
        canvas.restore();
    }

    public final float padding;
    public final float textSize;
    public final Rect textBounds;
    public final float scale;
    public Layout.Alignment alignment;

    public TextSticker(EditActivity editActivity) {
        super();
        this.scale = 1.0f;
        this.icon = null;
        Drawable iconDrawable = androidx.core.content.ContextCompat.getDrawable(editActivity, 2131165546);
        this.icon = iconDrawable;
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.textPaint = new TextPaint(1);

        iconBounds = new Rect(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        textBounds = new Rect(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());

        // Both sizes scale with the display's scaledDensity, so the text grows with the user's
        // font-size setting; textSize is 32 per density unit.
        this.padding = 6.0f * editActivity.getResources().getDisplayMetrics().scaledDensity;
        this.textSize = editActivity.getResources().getDisplayMetrics().scaledDensity * 32.0f;
        this.alignment = Layout.Alignment.ALIGN_CENTER;

        this.textPaint.setTextSize(textSize);
        // An empty layout until a text is laid out, so a fresh sticker draws its icon alone.
        this.layout = new StaticLayout("", this.textPaint, this.textBounds.width(), this.alignment, this.scale, 0.0f, true);
    }


    @Override
    public final Drawable getDrawable() {
        return icon;
    }
}
