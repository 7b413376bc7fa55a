/*
 * Checks the pixel math of the preset filter steps on single pixels, and how TextSticker fits its
 * text to its box. Helpers make a 1x1 bitmap, build a filter from sub-filters in order, and turn
 * x, y pairs into curve points. The text test starts the editor through EditActivityTest.start and
 * adds stickers by setting pendingText and calling addTextSticker.
 */
package com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.garreza.makup.eyecolor.eyelashes.changer.textsticker.TextStickerView;

import curves.CurvePoint;
import filters.ImageFilter;
import sticker.TextSticker;
import subfilters.BrightnessSubFilter;
import subfilters.ColorSubFilter;
import subfilters.ToneCurveSubFilter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The rules the editor's jobs rest on: the preset filters' pixel math, and how a text sticker's
 * text is fitted to its box.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EditRulesTest {

    static int filtered(ImageFilter filter, int color) {
        // One pixel isolates one colour, so each expected value can be worked out by hand.
        Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(0, 0, color);
        return filter.apply(bitmap).getPixel(0, 0);
    }

    static ImageFilter filter(subfilters.SubFilter... steps) {
        ImageFilter filter = new ImageFilter();
        for (subfilters.SubFilter step : steps) {
            filter.addSubFilter(step);
        }
        return filter;
    }

    static CurvePoint[] curve(float... xy) {
        // Values are read as x, y pairs; a trailing odd value is dropped by the integer halving.
        CurvePoint[] points = new CurvePoint[xy.length / 2];
        for (int i = 0; i < points.length; i++) {
            points[i] = new CurvePoint(xy[2 * i], xy[2 * i + 1]);
        }
        return points;
    }

    /**
     * Worked numbers: brightness 30 on (250, 10, 100) clamps 280 to 255 and gives 40 and 130;
     * contrast 1.5 maps 100 to 128 + (100 - 128) * 1.5 = 86 and 200 to 128 + 72 * 1.5 = 236.
     */
    @Test
    public void presetFiltersChangeTheChannelsAsTheirSettingsSay() {
        // Brightness adds to each channel and clamps; alpha is kept.
        assertEquals(Color.argb(255, 255, 40, 130), filtered(filter(new BrightnessSubFilter(30)), Color.argb(255, 250, 10, 100)));
        // Contrast moves away from 128; 1 leaves the colour.
        assertEquals(Color.rgb(86, 236, 128), filtered(filter(new ColorSubFilter(0, 1.5f)), Color.rgb(100, 200, 128)));
        assertEquals(Color.rgb(100, 200, 128), filtered(filter(new ColorSubFilter(0, 1.0f)), Color.rgb(100, 200, 128)));
        // Saturation -100 is grey.
        int grey = filtered(filter(new ColorSubFilter(1, -100f)), Color.rgb(200, 40, 90));
        // Only the equality of the three channels is checked, not the grey level.
        assertEquals(Color.red(grey), Color.green(grey));
        assertEquals(Color.green(grey), Color.blue(grey));
        // A tone curve goes through its knots and straight between them; a null curve keeps the
        // channel; the rgb curve comes before the channel's own.
        ImageFilter red = filter(new ToneCurveSubFilter(null, curve(0, 0, 100, 200, 255, 255), null, null));
        // The second curve acts on red here: its knots (0, 0), (100, 200) and (255, 255) send 100
        // to 200, and 50, halfway to the first knot, to 100, while green and blue keep 100 or 50.
        assertEquals(Color.rgb(200, 100, 100), filtered(red, Color.rgb(100, 100, 100)));
        assertEquals(Color.rgb(100, 50, 50), filtered(red, Color.rgb(50, 50, 50)));
        // The first curve, for all channels, maps 255 to 128; the red curve then takes 128 back to
        // 255, and green and blue get only the first, so they end at 128.
        ImageFilter both = filter(new ToneCurveSubFilter(curve(0, 0, 255, 128), curve(0, 0, 128, 255), null, null));
        assertEquals(Color.rgb(255, 128, 128), filtered(both, Color.rgb(255, 255, 255)));
        // Steps run in the order added.
        assertEquals(Color.rgb(255, 255, 255), filtered(filter(new BrightnessSubFilter(100), new ColorSubFilter(0, 3f)), Color.rgb(120, 120, 120)));
        // Brightness first: 120 + 100 = 220, then contrast 3 gives 128 + 92 * 3, clamped to 255.
        // Contrast first: 128 - 8 * 3 = 104, then 104 + 100 = 204.
        assertEquals(Color.rgb(204, 204, 204), filtered(filter(new ColorSubFilter(0, 3f), new BrightnessSubFilter(100)), Color.rgb(120, 120, 120)));
    }

    static TextSticker addText(EditActivity activity, String text) {
        EditActivity.pendingText = text;
        // addTextSticker reads pendingText, so it is set first; the new sticker is the last in the
        // view's list.
        activity.addTextSticker();
        TextStickerView view = activity.findViewById(0x7f09027b);
        return (TextSticker) view.stickers.get(view.stickers.size() - 1);
    }

    @Test
    public void textIsShrunkToFitItsBoxThenCutWithAnEllipsis() {
        EditActivity activity = EditActivityTest.start(EditActivityTest.photo());
        // A sticker with no text yet draws its transparent box alone.
        TextSticker blank = new TextSticker(activity);
        // The blank bitmap is copied before drawing, so sameAs proves the draw left every pixel
        // transparent.
        Bitmap drawn = Bitmap.createBitmap(blank.getWidth(), blank.getHeight(), Bitmap.Config.ARGB_8888);
        Bitmap empty = drawn.copy(Bitmap.Config.ARGB_8888, false);
        blank.draw(new Canvas(drawn));
        assertTrue(empty.sameAs(drawn));

        TextSticker small = addText(activity, "Hi");
        // Short text keeps the full text size.
        assertEquals(small.textSize, small.textPaint.getTextSize(), 0f);
        // The box size taken from this sticker is used for the later stickers too.
        int boxHeight = small.textBounds.height();
        int boxWidth = small.textBounds.width();

        // Too tall at 32sp: smaller, whole, and within the box.
        String medium = "A longer caption that needs a few lines to be shown";
        TextSticker shrunk = addText(activity, medium);
        assertTrue(shrunk.textPaint.getTextSize() < shrunk.textSize);
        // The shrunk size stays above padding, which the longest text below reaches as the
        // smallest size.
        assertTrue(shrunk.textPaint.getTextSize() > shrunk.padding);
        assertEquals(medium, shrunk.text);
        assertTrue(shrunk.layout.getHeight() <= boxHeight);

        // Too tall even at the smallest size: the last line that fits keeps as many characters as
        // fit with the ellipsis.
        StringBuilder text = new StringBuilder();
        // At least 1500 characters with no spaces, too long for the box at any size.
        while (text.length() < 1500) {
            text.append("abcdefghijklmnopqrstuvwxyz");
        }
        String longText = text.toString();
        TextSticker cut = addText(activity, longText);
        assertEquals(cut.padding, cut.textPaint.getTextSize(), 0f);
        assertTrue(cut.text.endsWith("\u2026"));
        TextPaint paint = new TextPaint(cut.textPaint);
        // Lays out the full text again at the final size and the box width to find the line the
        // box height cuts; the line before it is the last one that fits.
        StaticLayout full = new StaticLayout(longText, paint, boxWidth, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        int lineStart = full.getLineStart(full.getLineForVertical(boxHeight) - 1);
        // Everything but the trailing ellipsis must be the text's own beginning.
        int kept = cut.text.length() - 1;
        assertEquals(longText.substring(0, kept), cut.text.substring(0, kept));
        float ellipsis = paint.measureText("\u2026");
        // The kept part of the last line plus the ellipsis fits the width, and one more character
        // would not, so the cut keeps as many characters as fit.
        assertTrue(paint.measureText(longText.substring(lineStart, kept)) + ellipsis <= boxWidth);
        assertTrue(paint.measureText(longText.substring(lineStart, kept + 1)) + ellipsis > boxWidth);
    }
}
