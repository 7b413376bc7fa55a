/*
 * Hosts the photo editor: onCreate builds the view binding by hand from the inflated layout, shows
 * AppConstants.currentBitmap, renders a scaled thumbnail of that bitmap through each of twelve
 * preset filters for a horizontal list, and prepares the sticker dialog. Taps reach onClick, which
 * mirrors the preview, toggles the options panel, opens the sticker or text dialog, or draws the
 * canvas frame into a bitmap that saveBitmapToGallery writes as a JPEG; ShareActivity starts only
 * when that write succeeds. Text stickers pass through the static pendingText, pendingTextColor
 * and pendingTypeface: confirmTextInput fills the text, and addTextSticker reads all three, fits
 * the text to the sticker box, adds the sticker and resets them. showColorPicker assembles a
 * colour wheel dialog with lightness and alpha sliders entirely in code.
 */
package com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity;

import androidx.core.content.ContextCompat;

import tasks.DeferredAction;

import actions.ColorPickedAction;

import binding.ViewBindingHolder;

import util.FileNameFormatter;
import common.AppConstants;

import listeners.ItemClickHandler;
import listeners.WheelAction;

import render.DefaultColorListener;
import app.makeup.render.DialogButtonListener;
import app.makeup.render.EditClickListener;
import app.makeup.render.TextStickerCallback;
import app.makeup.render.TouchListener;

import sticker.TextSticker;

import androidx.core.view.ViewCompat;
import androidx.viewbinding.ViewBindings;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.text.InputFilter;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.garreza.makup.eyecolor.eyelashes.changer.textsticker.TextStickerView;

import base.ActivityHost;

import androidx.appcompat.app.AlertDialog;

import layouts.TextDialogBinding;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import ui.palette.OptionAdapter;

import grid.StickerGridAdapter;

import presets.FilterPreview;
import presets.PresetStore;
import filters.ImageFilter;
import subfilters.BrightnessSubFilter;
import subfilters.ColorSubFilter;
import subfilters.ToneCurveSubFilter;
import curves.CurvePoint;

import androidx.recyclerview.widget.DefaultItemAnimator;

import colorpicker.ColorPickerParts;
import colorwheel.ColorWheelAttrs;
import colorwheel.ColorWheelView;
import drawing.PaintBuilder;
import drawing.WheelRenderer;
import paints.PaintBuilders;
import renderers.RendererFactory;
import sliders.AlphaSlider;
import sliders.LightnessSlider;

/**
 * Editor screen and click handler for its own toolbar views. Several listener objects built here
 * (TouchListener, EditClickListener, ItemClickHandler, TextStickerCallback) receive this activity
 * as a constructor argument.
 */
@SuppressLint({"ResourceType", "NonConstantResourceId"})
public class EditActivity extends ActivityHost implements View.OnClickListener {

    // The text, colour and font of the next text sticker; addTextSticker resets them.
    public static String pendingText = "";
    // -1 as an ARGB int is opaque white, the colour restored after each sticker is added.
    public static int pendingTextColor = -1;
    // Null leaves the paint without a set typeface, so the sticker draws with the default face
    // unless something assigns a typeface before addTextSticker runs.
    public static Typeface pendingTypeface;
    // Filled once in onCreate from the checked view lookups; every other method reads views
    // through it, so none of them may run before onCreate has finished.
    public ViewBindingHolder viewBinding;
    // Reassigned only when the text button is tapped, so it refers to the most recently opened
    // text dialog; confirmTextInput reads its input field.
    public TextDialogBinding textDialogBinding;
    // Created once in onCreate and afterwards only shown or dismissed, so the sticker grid keeps
    // its adapter between openings.
    public AlertDialog stickerDialog;
    // Replaced on every text-button tap; dismissTextDialog and confirmTextInput act on whichever
    // dialog was created last. It is null until the first tap.
    public AlertDialog textDialog;
    // True means the preview is currently not mirrored on this axis, so the next flip tap rotates
    // it 180 degrees; false means the next tap restores it.
    public boolean flippedHorizontally = true;
    // Same meaning as flippedHorizontally, for the vertical axis driven by rotationX.
    public boolean flippedVertically = true;
    // Handed to the font grid adapter in the text dialog; the array order is the grid order, shown
    // three per row.
    public final String[] fontFileNames = {"", "font1.ttf", "font3.TTF", "font4.ttf", "font5.otf", "font7.ttf", "font8.ttf", "font9.otf", "font10.ttf", "font12.TTF", "font13.ttf", "font14.ttf", "font15.otf", "font16.ttf", "font17.ttf", "font18.otf", "font19.ttf", "font20.otf", "font21.ttf", "font22.ttf", "font23.otf", "font24.otf", "font25.ttf", "font29.otf", "font30.otf"};
    // Shared callback that onClick uses to clear the text sticker selection before handling each
    // listed tap.
    public final TextStickerCallback menuHider = new TextStickerCallback(this);
    // Raw list of boxed drawable ids filled in onCreate and handed to the sticker grid adapter
    // without copying.
    public final ArrayList stickerResIds = new ArrayList();

    // Builds a TextSticker from the three pending static fields, shrinks its font until the
    // wrapped text fits the sticker box, adds it to the sticker view (at once or after layout) and
    // clears the pending values. The box is the intrinsic size of the icon drawable, so that
    // drawable decides how much text fits.
    public final void addTextSticker() {
        TextSticker textSticker = new TextSticker(this);
        textSticker.icon = ContextCompat.getDrawable(getApplicationContext(), 2131165546);
        // Icon and text share one rectangle taken from the drawable's intrinsic size; the text box
        // set here is what every measurement below compares against.
        textSticker.iconBounds.set(0, 0, textSticker.icon.getIntrinsicWidth(), textSticker.icon.getIntrinsicHeight());
        textSticker.textBounds.set(0, 0, textSticker.icon.getIntrinsicWidth(), textSticker.icon.getIntrinsicHeight());
        textSticker.text = pendingText;
        TextPaint textPaint = textSticker.textPaint;
        textPaint.setColor(pendingTextColor);
        textPaint.setTypeface(pendingTypeface);
        textSticker.alignment = Layout.Alignment.ALIGN_CENTER;
        // Despite its name this holds the box height, the tallest the wrapped text may be.
        int topMargin = textSticker.textBounds.height();
        int availableWidth = textSticker.textBounds.width();
        String str = textSticker.text;
        // Empty text or a zero-sized box skips all sizing, and no new layout is built.
        if (str != null && str.length() > 0 && topMargin > 0 && availableWidth > 0) {
            // The sticker's own textSize is the starting size; a zero or negative size skips
            // fitting, and then no layout is built either.
            float textSize = textSticker.textSize;
            if (!(textSize <= 0.0f)) {
                // Shrink the text until it fits the sticker bounds or reaches the minimum size
                textSticker.textPaint.setTextSize(textSize);
                // Height is measured with ALIGN_NORMAL and includePad true; alignment does not
                // change the height, and the sticker's scale field is passed as the line spacing
                // multiplier.
                int textHeight = new StaticLayout(str, textSticker.textPaint, availableWidth, Layout.Alignment.ALIGN_NORMAL, textSticker.scale, 0.0f, true).getHeight();
                // Steps down by 2 pixels per pass, never below padding, which acts as the minimum
                // size. Example: size 11, padding 10, text still too tall: 11 - 2 = 9 is raised to
                // 10 by Math.max, the layout is remeasured, and the loop ends because the size is
                // no longer above 10.
                while (textHeight > topMargin && textSize > textSticker.padding) {
                    textSize = Math.max(textSize - 2.0f, textSticker.padding);
                    textSticker.textPaint.setTextSize(textSize);
                    textHeight = new StaticLayout(str, textSticker.textPaint, availableWidth, Layout.Alignment.ALIGN_NORMAL, textSticker.scale, 0.0f, true).getHeight();
                }
                // Reached only when the minimum size was hit and the text is still taller than the
                // box; text that fits at exactly the minimum size gets no ellipsis.
                if (textSize == textSticker.padding && textHeight > topMargin) {
                    // Still too tall: cut the last visible line and append an ellipsis
                    TextPaint textPaint2 = new TextPaint(textSticker.textPaint);
                    textPaint2.setTextSize(textSize);
                    // This layout uses includePad false, unlike the measuring layouts, and serves
                    // only to find where to cut.
                    StaticLayout staticLayout = new StaticLayout(str, textPaint2, availableWidth, Layout.Alignment.ALIGN_NORMAL, textSticker.scale, 0.0f, false);
                    if (staticLayout.getLineCount() > 0) {
                        // getLineForVertical gives the line at the bottom edge of the box, and the
                        // line above it is taken as the last line kept. When the box height falls
                        // inside the first line the result is -1 and the text stays whole.
                        int lineForVertical = staticLayout.getLineForVertical(topMargin) - 1;
                        if (lineForVertical >= 0) {
                            int lineStart = staticLayout.getLineStart(lineForVertical);
                            int lineEnd = staticLayout.getLineEnd(lineForVertical);
                            float widthLimit = (float) availableWidth;
                            float lineWidth = staticLayout.getLineWidth(lineForVertical);
                            float measureText = textPaint2.measureText("\u2026");
                            // Drops one character at a time from the end of the kept line until
                            // that line plus the ellipsis fits the width. The first comparison
                            // uses the layout's line width; later ones measure the shortened
                            // substring with the copied paint.
                            while (widthLimit < lineWidth + measureText) {
                                lineEnd--;
                                lineWidth = textPaint2.measureText(str.subSequence(lineStart, lineEnd).toString());
                            }
                            // Everything after the cut is discarded, including all later lines,
                            // and the ellipsis character is appended.
                            textSticker.text = str.subSequence(0, lineEnd) + "\u2026";
                        }
                    }
                }
                textSticker.textPaint.setTextSize(textSize);
                // The kept layout uses the final size, the possibly shortened text and the
                // sticker's own centre alignment, with the same spacing values as the measurement.
                textSticker.layout = new StaticLayout(textSticker.text, textSticker.textPaint, textSticker.textBounds.width(), textSticker.alignment, textSticker.scale, 0.0f, true);
            }
        }
        ((TextStickerView) viewBinding.textStickerView).invalidate();
        TextStickerView mTextStickerView = (TextStickerView) viewBinding.textStickerView;
        TextSticker sticker1 = textSticker;
        // While the view has not yet been laid out, the sticker is not added directly: it is
        // wrapped in a DeferredAction with the view and posted to the view's queue, which runs it
        // later on the UI thread.
        if (ViewCompat.isLaidOut(mTextStickerView)) {
            mTextStickerView.addSticker(sticker1);
        } else {
            mTextStickerView.post(new DeferredAction(10, mTextStickerView, sticker1));
        }
        TextStickerView mTextStickerView2 = (TextStickerView) viewBinding.textStickerView;
        // Turns on border and icon drawing for the sticker view and requests a redraw so they show
        // on the next draw.
        mTextStickerView2.showBorder = true;
        mTextStickerView2.showIcons = true;
        mTextStickerView2.invalidate();
        // Cleared last, after the sticker copied them, so the next sticker starts from empty text,
        // white and no typeface unless they are set again.
        pendingTypeface = null;
        pendingTextColor = -1;
        pendingText = "";
    }

    // Writes the bitmap as a JPEG into a "Beauty Camera Plus" folder under the public Pictures
    // directory, creating the folder if needed. Returns whether the file was written.
    public final boolean saveBitmapToGallery(Bitmap bitmap) {
        // The folder sits under the shared Pictures directory; String.valueOf turns the File into
        // its path string.
        String mkdirPath = String.valueOf(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES));
        String savePath2 = mkdirPath + "/Beauty Camera Plus";
        File mkdirDirectory = new File(savePath2);
        mkdirDirectory.mkdirs();
        // Names have one-second resolution, so two saves within the same second target the same
        // file, and FileOutputStream overwrites it.
        String saveName = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";
        File saveFile = new File(mkdirDirectory, saveName);
        saveFile.renameTo(saveFile);
        try {
            // The try-with-resources closes the stream even when compress throws, and the outer
            // catch then turns any failure, including a folder that could not be created, into
            // false. Quality 100 is the highest JPEG quality.
            try (FileOutputStream fileOutputStream = new FileOutputStream(saveFile)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
            }
            // The scanner broadcast asks the media store to index the new file so gallery apps can
            // list it; it is sent only after the stream has been closed.
            Uri parse = Uri.fromFile(saveFile);
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", parse));
            return true;
        } catch (Exception e) {
            // The failure is printed and reported to the caller as false.
            e.printStackTrace();
            return false;
        }
    }

    // Assembles a colour picker dialog in code: a ColorWheelView filling the dialog, a lightness
    // slider, an alpha slider and a hidden colour edit field, all linked to the wheel, with Select
    // and cancel buttons. Only the first of five colour slots is ever filled, so each index search
    // below lands on slot 0.
    public void showColorPicker(View v) {
        // Index counter for the colour edit section near the end; it is only advanced there.
        int editColorIndex = 0;
        ColorPickerParts colorPicker = new ColorPickerParts();
        colorPicker.colorEditEnabled = false;
        // Five colour slots; null marks an unused slot, and slot 0 is filled further down.
        Integer[] colors = {null, null, null, null, null};
        // Adding 0.5 before the int cast rounds the dimension to the nearest pixel instead of
        // truncating, so 10.6 px becomes 11.
        int colorPickerDialogMargin = (int) (getResources().getDimension(2131100413) + 0.5f);
        int colorPickerDialogMarginTop = (int) (getResources().getDimension(2131100406) + 0.5f);
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this, 0);
        LinearLayout dialogContainer = new LinearLayout(this);
        dialogContainer.setOrientation(LinearLayout.VERTICAL);
        // Gravity value 1 is Gravity.CENTER_HORIZONTAL.
        dialogContainer.setGravity(1);
        dialogContainer.setPadding(colorPickerDialogMargin, colorPickerDialogMarginTop, colorPickerDialogMargin, 0);
        // Width MATCH_PARENT and height 0 with weight 1, so the wheel takes all height the sliders
        // leave free.
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(-1, 0);
        containerParams.weight = 1.0f;
        ColorWheelView wheel = new ColorWheelView(this);
        // Defaults set before the styled attributes are read: density, full lightness and opacity,
        // empty colour slots and slot 0 selected.
        wheel.density = 8;
        wheel.lightnessValue = 1.0f;
        wheel.alphaValue = 1.0f;
        wheel.initialColors = new Integer[]{null, null, null, null, null};
        wheel.colorSelection = 0;
        Paint paintBorder = (Paint) PaintBuilders.newBuilder().paint;
        // Colour 0 is fully transparent, so the border and selector paints start invisible.
        paintBorder.setColor(0);
        wheel.borderPaint = paintBorder;
        Paint paintCenterOuter = (Paint) PaintBuilders.newBuilder().paint;
        paintCenterOuter.setColor(0);
        wheel.selectorPaint = paintCenterOuter;
        wheel.fillPaint = (Paint) PaintBuilders.newBuilder().paint;
        wheel.colorChangedListeners = new ArrayList<>();
        ArrayList listeners = wheel.colorSelectedListeners = new ArrayList<>();
        wheel.wheelAction = new WheelAction(wheel, 3);
        // With a null AttributeSet only theme defaults are read; the TypedArray must be recycled,
        // which happens after the values are applied.
        TypedArray array = obtainStyledAttributes(null, ColorWheelAttrs.styleable);
        wheel.density = array.getInt(3, 10);
        wheel.initialColor = array.getInt(4, -1);
        wheel.pickerTextColor = array.getInt(10, -1);
        int rendererType = array.getInt(12, 0);
        // Renderer type 1 from the attributes maps to factory type 2; every other value maps to 1.
        WheelRenderer renderer = RendererFactory.create(rendererType != 0 && rendererType == 1 ? 2 : 1);
        wheel.sliderViewId = array.getResourceId(1, 0);
        wheel.secondSliderViewId = array.getResourceId(6, 0);
        // Applies the styled renderer, density and initial colour; the renderer and density are
        // set again further down.
        wheel.setRenderer(renderer);
        wheel.setDensity(wheel.density);
        wheel.setInitialColor(wheel.initialColor, true);
        array.recycle();
        colorPicker.colorWheel = wheel;
        dialogContainer.addView(wheel, containerParams);
        AlertDialog.Builder builderParams = dialogBuilder;
        builderParams.setView(dialogContainer);
        // Slot 0 receives a colour from the app's resources; it is the only slot that gets a
        // value.
        colors[0] = Integer.valueOf(getResources().getColor(2131034742));
        // Switches the wheel to factory renderer type 2 and density 12, replacing the values taken
        // from the attributes.
        wheel.setRenderer(RendererFactory.create(2));
        wheel.setDensity(12);
        // DefaultColorListener.instance joins the colour-selected listener list created above.
        listeners.add(DefaultColorListener.instance);
        TextStickerCallback textMenuListener = new TextStickerCallback(this);
        // The Select button's listener holds the picker parts and a TextStickerCallback bound to
        // this activity, so what happens with the chosen colour is decided by those classes.
        ColorPickedAction colorSelectedListener = new ColorPickedAction(colorPicker, textMenuListener);
        builderParams.setPositiveButton("Select", colorSelectedListener);
        // Cancel uses the shared CANCEL constant of DialogButtonListener.
        DialogButtonListener cancelAction = DialogButtonListener.CANCEL;
        builderParams.setNegativeButton("cancel", cancelAction);
        // Set true only now, so the colour edit block at the end runs; it was false while the
        // wheel was being set up.
        colorPicker.colorEditEnabled = true;
        wheel.setColorEditTextColor(getResources().getColor(2131034166));
        Integer colorCount = 0;
        int i = 0;
        // Finds the selected slot. With only slot 0 filled: colors[0] is set, i becomes 1 and
        // colorCount = 1 / 2 = 0; colors[1] is null, so the loop stops and index 0 is used. The
        // same search repeats for each slider and the edit field.
        while (i < 5 && colors[i] != null) {
            i++;
            colorCount = Integer.valueOf(i / 2);
        }
        // Replaces the empty slot array given earlier with the one holding slot 0, and selects the
        // index just found.
        wheel.initialColors = colors;
        wheel.colorSelection = colorCount.intValue();
        Integer selectedColorInt = colors[colorCount.intValue()];
        // A null slot would fall back to -1, opaque white; here the found slot 0 is filled.
        wheel.setInitialColor(selectedColorInt == null ? -1 : selectedColorInt.intValue(), true);
        // Border drawing is turned on for the wheel here and for both sliders below.
        wheel.setShowBorder(true);
        Context sliderContext = builderParams.getContext();
        // Slider height comes from a dimension rounded to the nearest pixel; width fills the
        // dialog.
        LinearLayout.LayoutParams sliderParams = new LinearLayout.LayoutParams(-1, (int) (sliderContext.getResources().getDimension(2131100412) + 0.5f));
        LightnessSlider lightnessSlider = new LightnessSlider(sliderContext);
        lightnessSlider.barPaint = (Paint) PaintBuilders.newBuilder().paint;
        lightnessSlider.handlePaint = (Paint) PaintBuilders.newBuilder().paint;
        PaintBuilder borderMaskBuilder = PaintBuilders.newBuilder();
        Paint paintBorderMask = (Paint) borderMaskBuilder.paint;
        // A white paint with PorterDuff CLEAR erases whatever lies under it, giving the slider a
        // paint that clears pixels.
        paintBorderMask.setColor(-1);
        PorterDuff.Mode mode = PorterDuff.Mode.CLEAR;
        ((Paint) borderMaskBuilder.paint).setXfermode(new PorterDuffXfermode(mode));
        lightnessSlider.clearingPaint = paintBorderMask;
        colorPicker.lightnessSlider = lightnessSlider;
        lightnessSlider.setLayoutParams(sliderParams);
        dialogContainer.addView(colorPicker.lightnessSlider);
        // The wheel keeps a reference to this slider, and the slider then starts at the selected
        // slot's colour.
        wheel.setLightnessSlider(colorPicker.lightnessSlider);
        LightnessSlider pickerLightnessSlider = colorPicker.lightnessSlider;
        Integer sliderColorIndex = 0;
        int i2 = 0;
        while (i2 < 5 && colors[i2] != null) {
            i2++;
            sliderColorIndex = Integer.valueOf(i2 / 2);
        }
        // Unboxes the found slot; this relies on the index search landing on a filled slot, which
        // holds while slot 0 is set.
        pickerLightnessSlider.setColor(colors[sliderColorIndex.intValue()].intValue());
        colorPicker.lightnessSlider.setShowBorder(true);
        LinearLayout.LayoutParams alphaSliderParams = new LinearLayout.LayoutParams(-1, (int) (sliderContext.getResources().getDimension(2131100412) + 0.5f));
        AlphaSlider alphaSlider = new AlphaSlider(sliderContext);
        alphaSlider.barPaint = (Paint) PaintBuilders.newBuilder().paint;
        alphaSlider.handlePaint = (Paint) PaintBuilders.newBuilder().paint;
        // The alpha slider needs a pattern paint and a stroke paint beyond the set the lightness
        // slider uses.
        alphaSlider.patternPaint = (Paint) PaintBuilders.newBuilder().paint;
        PaintBuilder alphaBorderMaskBuilder = PaintBuilders.newBuilder();
        Paint paintAlphaBorderMask = (Paint) alphaBorderMaskBuilder.paint;
        paintAlphaBorderMask.setColor(-1);
        ((Paint) alphaBorderMaskBuilder.paint).setXfermode(new PorterDuffXfermode(mode));
        alphaSlider.clearingPaint = paintAlphaBorderMask;
        alphaSlider.strokePaint = (Paint) PaintBuilders.newBuilder().paint;
        colorPicker.alphaSlider = alphaSlider;
        alphaSlider.setLayoutParams(alphaSliderParams);
        dialogContainer.addView(colorPicker.alphaSlider);
        wheel.setAlphaSlider(colorPicker.alphaSlider);
        AlphaSlider pickerAlphaSlider = colorPicker.alphaSlider;
        Integer alphaSliderColorIndex = 0;
        int i3 = 0;
        while (i3 < 5 && colors[i3] != null) {
            i3++;
            alphaSliderColorIndex = Integer.valueOf(i3 / 2);
        }
        pickerAlphaSlider.setColor(colors[alphaSliderColorIndex.intValue()].intValue());
        colorPicker.alphaSlider.setShowBorder(true);
        // colorEditEnabled was set true above, so this block runs on every call.
        if (colorPicker.colorEditEnabled) {
            LinearLayout.LayoutParams colorEditParams = new LinearLayout.LayoutParams(-2, -2);
            // The edit field is inflated from a layout, added to the dialog as GONE, filled with
            // the hex form of the selected colour and then linked to the wheel.
            colorPicker.colorEdit = (EditText) View.inflate(sliderContext, 2131492909, null);
            colorPicker.colorEdit.setFilters(new InputFilter[]{new InputFilter.AllCaps()});
            colorPicker.colorEdit.setSingleLine();
            colorPicker.colorEdit.setVisibility(View.GONE);
            colorPicker.colorEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(9)});
            dialogContainer.addView(colorPicker.colorEdit, colorEditParams);
            TextView textView = colorPicker.colorEdit;
            Integer colorIndex = 0;
            while (editColorIndex < 5 && colors[editColorIndex] != null) {
                editColorIndex++;
                colorIndex = Integer.valueOf(editColorIndex / 2);
            }
            textView.setText(ColorWheelView.hexString(colors[colorIndex.intValue()].intValue(), true));
            wheel.setColorEdit(colorPicker.colorEdit);
        }
        AlertDialog dialog = dialogBuilder.create();
        // The picker dialog is built anew on each call and no reference to it is kept; AlertDialog
        // buttons dismiss it.
        dialog.show();
    }

    // Closes the text dialog created by the last text-button tap; textDialog is null before the
    // first tap.
    public void dismissTextDialog(View v) {
        textDialog.dismiss();
    }

    // Validates the typed text, stores it in pendingText and builds the sticker through
    // addTextSticker before closing the dialog. Empty input shows a toast and leaves the dialog
    // open.
    public void confirmTextInput(View v) {
        try {
            // Spaces alone count as empty, as the text is stored trimmed.
            if (((EditText) textDialogBinding.textInput).getText().toString().trim().isEmpty()) {
                Toast.makeText(this, "Please Insert Text First.", Toast.LENGTH_LONG).show();
                return;
            }
            // pendingText must be set before addTextSticker runs, because that method copies it
            // into the sticker and then clears it.
            pendingText = ((EditText) textDialogBinding.textInput).getText().toString().trim();
            addTextSticker();
            // Dismissed only after the sticker was added; an exception thrown earlier is printed
            // by the catch below and the dialog stays open.
            textDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Only requests a redraw of the sticker view; no sticker data changes.
    public void refreshTextSticker(View v) {
        ((TextStickerView) viewBinding.textStickerView).invalidate();
    }

    // Hides the shared sticker dialog built in onCreate; it can be shown again by the sticker
    // button.
    public void dismissStickerDialog(View v) {
        stickerDialog.dismiss();
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        TextStickerCallback textMenuListener = this.menuHider;
        switch (i) {
            // Same id as the view stored as menuToggle in onCreate; this case only shows or hides
            // the options panel.
            case 2131296495:
                textMenuListener.clearTextStickerSelection();
                if (((LinearLayout) viewBinding.optionsPanel).getVisibility() == View.VISIBLE) {
                    ((LinearLayout) viewBinding.optionsPanel).setVisibility(View.GONE);
                    return;
                } else {
                    ((LinearLayout) viewBinding.optionsPanel).setVisibility(View.VISIBLE);
                    return;
                }
            case 2131296563:
                textMenuListener.clearTextStickerSelection();
                ((LinearLayout) viewBinding.optionsPanel).setVisibility(View.GONE);
                // rotationY 180 mirrors the preview left to right; 360 draws the same as 0, so the
                // second tap restores the original view.
                if (this.flippedHorizontally) {
                    ((ImageView) viewBinding.previewImage).setRotationY(180.0f);
                    this.flippedHorizontally = false;
                    return;
                } else {
                    ((ImageView) viewBinding.previewImage).setRotationY(360.0f);
                    this.flippedHorizontally = true;
                    return;
                }
            case 2131296564:
                textMenuListener.clearTextStickerSelection();
                ((LinearLayout) viewBinding.optionsPanel).setVisibility(View.GONE);
                // Vertical counterpart: rotationX 180 turns the preview upside down, and 360
                // restores it.
                if (this.flippedVertically) {
                    ((ImageView) viewBinding.previewImage).setRotationX(180.0f);
                    this.flippedVertically = false;
                    return;
                } else {
                    ((ImageView) viewBinding.previewImage).setRotationX(360.0f);
                    this.flippedVertically = true;
                    return;
                }
            case 2131296566:
                textMenuListener.clearTextStickerSelection();
                ((LinearLayout) viewBinding.optionsPanel).setVisibility(View.GONE);
                // Standard back navigation; nothing is saved.
                onBackPressed();
                return;
            case 2131296572:
                textMenuListener.clearTextStickerSelection();
                ((LinearLayout) viewBinding.optionsPanel).setVisibility(View.GONE);
                try {
                    // The bitmap holds whatever the frame and its children draw, with the
                    // preview's current rotation applied.
                    View canvasView = (FrameLayout) viewBinding.canvasFrame;
                    // Size equals the frame's laid-out size; a zero width or height makes
                    // createBitmap throw, which the catch below prints, and nothing is saved.
                    Bitmap bitmap = Bitmap.createBitmap(canvasView.getWidth(), canvasView.getHeight(), Bitmap.Config.ARGB_8888);
                    canvasView.draw(new Canvas(bitmap));
                    // The rendered bitmap is stored in the static field before the save and before
                    // ShareActivity starts. A failed save keeps the editor and says so.
                    AppConstants.resultBitmap = bitmap;
                    if (saveBitmapToGallery(bitmap)) {
                        startActivity(new Intent(this, ShareActivity.class));
                    } else {
                        Toast.makeText(this, "Could not save the photo", Toast.LENGTH_SHORT).show();
                    }
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            case 2131296852:
                textMenuListener.clearTextStickerSelection();
                ((LinearLayout) viewBinding.optionsPanel).setVisibility(View.GONE);
                // The sticker dialog already exists from onCreate, so it is only shown here.
                stickerDialog.show();
                return;
            case 2131296887: {
                textMenuListener.clearTextStickerSelection();
                ((LinearLayout) viewBinding.optionsPanel).setVisibility(View.GONE);
                // Builds a new text dialog on each tap with a hand-made binding. missingId always
                // names the lookup in progress, so a missing view throws a NullPointerException
                // carrying that view's resource name.
                View dialogView = LayoutInflater.from(this).inflate(2131492929, null, false);
                int missingId = 2131296391;
                Button doneButton = ViewBindings.findChildViewById(dialogView, 2131296391);
                if (doneButton != null) {
                    missingId = 2131296501;
                    EditText textInput = ViewBindings.findChildViewById(dialogView, 2131296501);
                    if (textInput != null) {
                        missingId = 2131296526;
                        FrameLayout fontFrame = ViewBindings.findChildViewById(dialogView, 2131296526);
                        if (fontFrame != null) {
                            missingId = 2131296568;
                            ImageView closeButton = ViewBindings.findChildViewById(dialogView, 2131296568);
                            if (closeButton != null) {
                                missingId = 2131296659;
                                // This container is checked for presence but not kept in the
                                // binding.
                                if ((LinearLayout) ViewBindings.findChildViewById(dialogView, 2131296659) != null) {
                                    missingId = 2131296788;
                                    RecyclerView fontList = ViewBindings.findChildViewById(dialogView, 2131296788);
                                    if (fontList != null) {
                                        missingId = 2131296925;
                                        TextView colorButton = ViewBindings.findChildViewById(dialogView, 2131296925);
                                        if (colorButton != null) {
                                            // The binding stores root, done button, input, font
                                            // frame, close icon, font list and colour button,
                                            // replacing any binding from an earlier tap.
                                            textDialogBinding = new TextDialogBinding((RelativeLayout) dialogView, doneButton, textInput, fontFrame, closeButton, fontList, colorButton);
                                            AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);
                                            RelativeLayout root = (RelativeLayout) textDialogBinding.root;
                                            dialogBuilder.setView(root);
                                            textDialog = dialogBuilder.create();
                                            // Not cancelable, so back presses and taps outside
                                            // leave it open.
                                            textDialog.setCancelable(false);
                                            Window window = textDialog.getWindow();
                                            if (window != null) {
                                                window.setBackgroundDrawableResource(android.R.color.black);
                                            }
                                            ((RecyclerView) textDialogBinding.fontList).setLayoutManager(new GridLayoutManager(this, 3));
                                            ((RecyclerView) textDialogBinding.fontList).setAdapter(new OptionAdapter(this, fontFileNames, this));
                                            ((TextView) textDialogBinding.colorButton).setOnClickListener(new EditClickListener(this, 3));
                                            ((ImageView) textDialogBinding.closeButton).setOnClickListener(new EditClickListener(this, 4));
                                            ((Button) textDialogBinding.doneButton).setOnClickListener(new EditClickListener(this, 0));
                                            // Shown after the font grid and the colour, close and
                                            // done listeners are attached; the three
                                            // EditClickListeners differ only in the number passed
                                            // with the activity.
                                            textDialog.show();
                                            return;
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Reached only when a lookup returned null; the message names the missing view's
                // resource.
                String resourceName = dialogView.getResources().getResourceName(missingId);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
            }
            default:
                return;
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated without a parent; it becomes the content view only after every required child
        // has been found.
        View activityEditView = getLayoutInflater().inflate(2131492895, null, false);
        // Holds the id being looked up. The first lookups set it beforehand, the later ones set it
        // in their else branches, so the error message always names the view that was missing.
        int missingViewId = 2131296474;
        ImageView imageNull = ViewBindings.findChildViewById(activityEditView, 2131296474);
        if (imageNull != null) {
            missingViewId = 2131296495;
            LinearLayout adjustButton = ViewBindings.findChildViewById(activityEditView, 2131296495);
            if (adjustButton != null) {
                missingViewId = 2131296522;
                // Checked for presence only; this view is not kept.
                if ((LinearLayout) ViewBindings.findChildViewById(activityEditView, 2131296522) != null) {
                    missingViewId = 2131296563;
                    LinearLayout flipXLayout = ViewBindings.findChildViewById(activityEditView, 2131296563);
                    if (flipXLayout != null) {
                        missingViewId = 2131296564;
                        LinearLayout flipYLayout = ViewBindings.findChildViewById(activityEditView, 2131296564);
                        if (flipYLayout != null) {
                            missingViewId = 2131296566;
                            ImageView backButton = ViewBindings.findChildViewById(activityEditView, 2131296566);
                            if (backButton != null) {
                                missingViewId = 2131296572;
                                ImageView saveButton = ViewBindings.findChildViewById(activityEditView, 2131296572);
                                if (saveButton != null) {
                                    missingViewId = 2131296621;
                                    LinearLayout optionsPanel = ViewBindings.findChildViewById(activityEditView, 2131296621);
                                    if (optionsPanel != null) {
                                        missingViewId = 2131296664;
                                        FrameLayout canvasFrame = ViewBindings.findChildViewById(activityEditView, 2131296664);
                                        if (canvasFrame != null) {
                                            missingViewId = 2131296789;
                                            RecyclerView toolList = ViewBindings.findChildViewById(activityEditView, 2131296789);
                                            if (toolList != null) {
                                                LinearLayout stickerButton = ViewBindings.findChildViewById(activityEditView, 2131296852);
                                                if (stickerButton != null) {
                                                    LinearLayout textButton = ViewBindings.findChildViewById(activityEditView, 2131296887);
                                                    if (textButton != null) {
                                                        // The sticker view is found by id like the others; a
                                                        // failure sets missingViewId in the matching else
                                                        // branch below.
                                                        TextStickerView textStickerView = ViewBindings.findChildViewById(activityEditView, 2131296891);
                                                        if (textStickerView != null) {
                                                            if ((RelativeLayout) ViewBindings.findChildViewById(activityEditView, 2131296905) != null) {
                                                                RelativeLayout rootLayout = (RelativeLayout) activityEditView;
                                                                // The holder is filled field by field with the views
                                                                // used later; the presence-only views are left out.
                                                                ViewBindingHolder activityEditBinding = new ViewBindingHolder(0);
                                                                activityEditBinding.previewImage = imageNull;
                                                                activityEditBinding.menuToggle = adjustButton;
                                                                activityEditBinding.flipHorizontal = flipXLayout;
                                                                activityEditBinding.flipVertical = flipYLayout;
                                                                activityEditBinding.backButton = backButton;
                                                                activityEditBinding.saveButton = saveButton;
                                                                activityEditBinding.optionsPanel = optionsPanel;
                                                                activityEditBinding.canvasFrame = canvasFrame;
                                                                activityEditBinding.toolList = toolList;
                                                                activityEditBinding.stickerButton = stickerButton;
                                                                activityEditBinding.textButton = textButton;
                                                                activityEditBinding.textStickerView = textStickerView;
                                                                // Assigned before setContentView and before any
                                                                // listener that reads it is attached.
                                                                viewBinding = activityEditBinding;
                                                                setContentView(rootLayout);
                                                                ((FrameLayout) viewBinding.canvasFrame).setOnTouchListener(new TouchListener(this, 0));
                                                                ((ImageView) viewBinding.backButton).setOnClickListener(this);
                                                                ((ImageView) viewBinding.saveButton).setOnClickListener(this);
                                                                ((ImageView) viewBinding.previewImage).setImageBitmap(AppConstants.currentBitmap);
                                                                ((LinearLayout) viewBinding.textButton).setOnClickListener(this);
                                                                ((LinearLayout) viewBinding.stickerButton).setOnClickListener(this);
                                                                ((LinearLayout) viewBinding.flipHorizontal).setOnClickListener(this);
                                                                ((LinearLayout) viewBinding.flipVertical).setOnClickListener(this);
                                                                ((LinearLayout) viewBinding.menuToggle).setOnClickListener(this);
                                                                try {
                                                                    System.loadLibrary("NativeImageProcessor");
                                                                } catch (UnsatisfiedLinkError e) {
                                                                    // None here: the filter stand-ins in stubs/ are plain Java.
                                                                }
                                                                ((RecyclerView) viewBinding.toolList).setHasFixedSize(true);
                                                                // Both static lists are replaced on each onCreate,
                                                                // so previews from an earlier editor instance are
                                                                // dropped. allPreviews gets every preset,
                                                                // readyPreviews each one once its thumbnail has been
                                                                // rendered.
                                                                PresetStore.allPreviews = new ArrayList<>();
                                                                PresetStore.readyPreviews = new ArrayList<>();
                                                                // preset_list is what the adapter shows; mFilterList
                                                                // holds the presets in display order.
                                                                ArrayList preset_list = new ArrayList<>();
                                                                ArrayList mFilterList = new ArrayList<>();
                                                                // Preset filters shown in the tool list
                                                                CurvePoint[] byPointsArray = {new CurvePoint(0.0f, 0.0f),
                                                                        new CurvePoint(80.0f, 43.0f),
                                                                        new CurvePoint(149.0f, 102.0f),
                                                                        new CurvePoint(201.0f, 173.0f),
                                                                        new CurvePoint(255.0f, 255.0f)};
                                                                // Each curve here starts at (0, 0) and ends at (255,
                                                                // 255), with points in rising order of the first
                                                                // coordinate.
                                                                CurvePoint[] byPointsGreen = {new CurvePoint(0.0f, 0.0f),
                                                                        new CurvePoint(125.0f, 147.0f),
                                                                        new CurvePoint(177.0f, 199.0f),
                                                                        new CurvePoint(213.0f, 228.0f),
                                                                        new CurvePoint(255.0f, 255.0f)};
                                                                CurvePoint[] byPointsBlue = {new CurvePoint(0.0f, 0.0f),
                                                                        new CurvePoint(57.0f, 76.0f),
                                                                        new CurvePoint(103.0f, 130.0f),
                                                                        new CurvePoint(167.0f, 192.0f),
                                                                        new CurvePoint(211.0f, 229.0f),
                                                                        new CurvePoint(255.0f, 255.0f)};
                                                                CurvePoint[] byPointsRedBlue = {new CurvePoint(0.0f, 0.0f),
                                                                        new CurvePoint(38.0f, 62.0f),
                                                                        new CurvePoint(75.0f, 112.0f),
                                                                        new CurvePoint(116.0f, 158.0f),
                                                                        new CurvePoint(171.0f, 204.0f),
                                                                        new CurvePoint(212.0f, 233.0f),
                                                                        new CurvePoint(255.0f, 255.0f)};
                                                                ImageFilter filter = new ImageFilter();
                                                                getString(2131820729);
                                                                // First preset: one tone curve sub-filter built from
                                                                // all four point arrays in the order given.
                                                                filter.addSubFilter(new ToneCurveSubFilter(byPointsArray, byPointsGreen, byPointsBlue, byPointsRedBlue));
                                                                mFilterList.add(filter);
                                                                CurvePoint[] filterTuningRedPoints = {new CurvePoint(0.0f, 0.0f),
                                                                        new CurvePoint(56.0f, 68.0f),
                                                                        new CurvePoint(196.0f, 206.0f),
                                                                        new CurvePoint(255.0f, 255.0f)};
                                                                CurvePoint[] filterTuningGreenPoints = {new CurvePoint(0.0f, 0.0f),
                                                                        new CurvePoint(46.0f, 77.0f),
                                                                        new CurvePoint(160.0f, 200.0f),
                                                                        new CurvePoint(255.0f, 255.0f)};
                                                                CurvePoint[] filterTuningBluePoints = {new CurvePoint(0.0f, 0.0f),
                                                                        new CurvePoint(33.0f, 86.0f),
                                                                        new CurvePoint(126.0f, 220.0f),
                                                                        new CurvePoint(255.0f, 255.0f)};
                                                                getString(2131820595);
                                                                // Second preset: a colour sub-filter, a brightness
                                                                // step of -10 and a tone curve whose first array
                                                                // slot is null.
                                                                ImageFilter filterTuning = new ImageFilter(0);
                                                                filterTuning.addSubFilter(new ColorSubFilter(0, 1.5f));
                                                                filterTuning.addSubFilter(new BrightnessSubFilter(-10));
                                                                filterTuning.addSubFilter(new ToneCurveSubFilter(null, filterTuningRedPoints, filterTuningGreenPoints, filterTuningBluePoints));
                                                                mFilterList.add(filterTuning);
                                                                getString(2131820644);
                                                                // Third preset repeats the second's colour
                                                                // sub-filter with brightness +10 and no curve.
                                                                ImageFilter filterInstance = new ImageFilter(0);
                                                                filterInstance.addSubFilter(new ColorSubFilter(0, 1.5f));
                                                                filterInstance.addSubFilter(new BrightnessSubFilter(10));
                                                                mFilterList.add(filterInstance);
                                                                CurvePoint[] control_relax = {new CurvePoint(0.0f, 0.0f),
                                                                        new CurvePoint(11.0f, 40.0f),
                                                                        new CurvePoint(36.0f, 99.0f),
                                                                        new CurvePoint(86.0f, 151.0f),
                                                                        new CurvePoint(167.0f, 209.0f),
                                                                        new CurvePoint(255.0f, 255.0f)};
                                                                getString(2131820575);
                                                                // Fourth preset: a colour sub-filter with 1.2 and a
                                                                // curve only in the last of the four slots.
                                                                ImageFilter filter6 = new ImageFilter(0);
                                                                filter6.addSubFilter(new ColorSubFilter(0, 1.2f));
                                                                filter6.addSubFilter(new ToneCurveSubFilter(null, null, null, control_relax));
                                                                mFilterList.add(filter6);
                                                                CurvePoint[] exposure = {new CurvePoint(0.0f, 0.0f),
                                                                        new CurvePoint(34.0f, 6.0f),
                                                                        new CurvePoint(69.0f, 23.0f),
                                                                        new CurvePoint(100.0f, 58.0f),
                                                                        new CurvePoint(150.0f, 154.0f),
                                                                        new CurvePoint(176.0f, 196.0f),
                                                                        new CurvePoint(207.0f, 233.0f),
                                                                        new CurvePoint(255.0f, 255.0f)};
                                                                // Fifth preset: a single curve in the first slot.
                                                                ImageFilter effectInstance1 = new ImageFilter();
                                                                getString(2131820727);
                                                                effectInstance1.addSubFilter(new ToneCurveSubFilter(exposure, null, null, null));
                                                                mFilterList.add(effectInstance1);
                                                                CurvePoint[] warmthRed = {new CurvePoint(0.0f, 0.0f),
                                                                        new CurvePoint(174.0f, 109.0f),
                                                                        new CurvePoint(255.0f, 255.0f)};
                                                                CurvePoint[] warmthGreen = {new CurvePoint(0.0f, 0.0f),
                                                                        new CurvePoint(70.0f, 114.0f),
                                                                        new CurvePoint(157.0f, 145.0f),
                                                                        new CurvePoint(255.0f, 255.0f)};
                                                                CurvePoint[] warmthBlue = {new CurvePoint(0.0f, 0.0f),
                                                                        new CurvePoint(109.0f, 138.0f),
                                                                        new CurvePoint(255.0f, 255.0f)};
                                                                CurvePoint[] warmthRedBlue = {new CurvePoint(0.0f, 0.0f),
                                                                        new CurvePoint(113.0f, 152.0f),
                                                                        new CurvePoint(255.0f, 255.0f)};
                                                                // Sixth preset: a colour sub-filter with 1.5 plus
                                                                // curves in all four slots.
                                                                ImageFilter effectInstance2 = new ImageFilter();
                                                                getString(2131820730);
                                                                effectInstance2.addSubFilter(new ColorSubFilter(0, 1.5f));
                                                                effectInstance2.addSubFilter(new ToneCurveSubFilter(warmthRed, warmthGreen, warmthBlue, warmthRedBlue));
                                                                mFilterList.add(effectInstance2);
                                                                CurvePoint[] brightnessRedBlue = {new CurvePoint(0.0f, 0.0f),
                                                                        new CurvePoint(165.0f, 114.0f),
                                                                        new CurvePoint(255.0f, 255.0f)};
                                                                // Seventh preset: one curve in the last slot.
                                                                ImageFilter effectInstance3 = new ImageFilter();
                                                                getString(2131820628);
                                                                effectInstance3.addSubFilter(new ToneCurveSubFilter(null, null, null, brightnessRedBlue));
                                                                mFilterList.add(effectInstance3);
                                                                CurvePoint[] mattePoints = {new CurvePoint(0.0f, 0.0f),
                                                                        new CurvePoint(86.0f, 34.0f),
                                                                        new CurvePoint(117.0f, 41.0f),
                                                                        new CurvePoint(146.0f, 80.0f),
                                                                        new CurvePoint(170.0f, 151.0f),
                                                                        new CurvePoint(200.0f, 214.0f),
                                                                        new CurvePoint(225.0f, 242.0f),
                                                                        new CurvePoint(255.0f, 255.0f)};
                                                                // Eighth preset: a curve in the second slot,
                                                                // brightness +30, then a colour sub-filter with 1.0.
                                                                ImageFilter effectInstance4 = new ImageFilter();
                                                                getString(2131820588);
                                                                effectInstance4.addSubFilter(new ToneCurveSubFilter(null, mattePoints, null, null));
                                                                effectInstance4.addSubFilter(new BrightnessSubFilter(30));
                                                                effectInstance4.addSubFilter(new ColorSubFilter(0, 1.0f));
                                                                mFilterList.add(effectInstance4);
                                                                getString(2131820573);
                                                                // The ninth to twelfth presets each start with a
                                                                // colour sub-filter whose first argument is 1; the
                                                                // later ones add colour and brightness steps.
                                                                ImageFilter effectInstance5 = new ImageFilter(0);
                                                                effectInstance5.addSubFilter(new ColorSubFilter(1, -100.0f));
                                                                mFilterList.add(effectInstance5);
                                                                getString(2131820615);
                                                                ImageFilter effectInstance6 = new ImageFilter(0);
                                                                effectInstance6.addSubFilter(new ColorSubFilter(1, -100.0f));
                                                                effectInstance6.addSubFilter(new ColorSubFilter(0, 1.3f));
                                                                effectInstance6.addSubFilter(new BrightnessSubFilter(20));
                                                                mFilterList.add(effectInstance6);
                                                                getString(2131820665);
                                                                ImageFilter effectInstance7 = new ImageFilter(0);
                                                                effectInstance7.addSubFilter(new ColorSubFilter(1, -1.0f));
                                                                effectInstance7.addSubFilter(new ColorSubFilter(0, 1.7f));
                                                                effectInstance7.addSubFilter(new BrightnessSubFilter(70));
                                                                mFilterList.add(effectInstance7);
                                                                getString(2131820582);
                                                                // The last preset extends the tenth preset's three
                                                                // steps with a curve in the second slot.
                                                                ImageFilter effectInstance8 = new ImageFilter(0);
                                                                CurvePoint[] desaturationRed = {new CurvePoint(0.0f, 0.0f),
                                                                        new CurvePoint(124.0f, 138.0f),
                                                                        new CurvePoint(255.0f, 255.0f)};
                                                                effectInstance8.addSubFilter(new ColorSubFilter(1, -100.0f));
                                                                effectInstance8.addSubFilter(new ColorSubFilter(0, 1.3f));
                                                                effectInstance8.addSubFilter(new BrightnessSubFilter(20));
                                                                effectInstance8.addSubFilter(new ToneCurveSubFilter(null, desaturationRed, null, null));
                                                                mFilterList.add(effectInstance8);
                                                                // Pairs each preset with the full-size source
                                                                // bitmap; the placeholder filter and null image set
                                                                // first are overwritten at once.
                                                                Iterator it = mFilterList.iterator();
                                                                while (it.hasNext()) {
                                                                    ImageFilter imageFilter = (ImageFilter) it.next();
                                                                    // Each preview starts with the full-size current
                                                                    // bitmap; the next loop swaps it for the filtered
                                                                    // thumbnail.
                                                                    FilterPreview filterAdjusterItem = new FilterPreview();
                                                                    filterAdjusterItem.filter = new ImageFilter();
                                                                    filterAdjusterItem.image = null;
                                                                    filterAdjusterItem.image = AppConstants.currentBitmap;
                                                                    filterAdjusterItem.filter = imageFilter;
                                                                    PresetStore.allPreviews.add(filterAdjusterItem);
                                                                }
                                                                // Render a scaled thumbnail of the source image through every preset
                                                                Iterator it2 = PresetStore.allPreviews.iterator();
                                                                while (it2.hasNext()) {
                                                                    FilterPreview filterAdjusterItem2 = (FilterPreview) it2.next();
                                                                    // Each thumbnail is a square of this dimension: the
                                                                    // source is stretched to it, so its aspect ratio is
                                                                    // not kept, and filter false picks nearest-neighbour
                                                                    // sampling. The filter receives the scaled copy.
                                                                    int dimensionPixelSize = (int) getResources().getDimension(2131100903);
                                                                    filterAdjusterItem2.image = Bitmap.createScaledBitmap(filterAdjusterItem2.image, dimensionPixelSize, dimensionPixelSize, false);
                                                                    filterAdjusterItem2.image = filterAdjusterItem2.filter.apply(filterAdjusterItem2.image);
                                                                    // Entries reach readyPreviews in mFilterList order,
                                                                    // which fixes the order of the tool list.
                                                                    PresetStore.readyPreviews.add(filterAdjusterItem2);
                                                                }
                                                                preset_list.addAll(PresetStore.readyPreviews);
                                                                ((RecyclerView) viewBinding.toolList).setLayoutManager(new LinearLayoutManager(getApplicationContext(), 0, false));
                                                                ((RecyclerView) viewBinding.toolList).setItemAnimator(new DefaultItemAnimator());
                                                                // The tool list uses a horizontal
                                                                // LinearLayoutManager (orientation 0) without
                                                                // reversing, so the presets run left to right.
                                                                TextStickerCallback presetListener = new TextStickerCallback(this);
                                                                // The no-argument adapter is configured through its
                                                                // fields: selection starts at index 0, items come
                                                                // from preset_list, and this activity and a
                                                                // TextStickerCallback are attached.
                                                                OptionAdapter presetAdapter = new OptionAdapter();
                                                                presetAdapter.selectedIndex = 0;
                                                                presetAdapter.source = preset_list;
                                                                presetAdapter.activity = this;
                                                                presetAdapter.names = presetListener;
                                                                ((RecyclerView) viewBinding.toolList).setAdapter(presetAdapter);
                                                                ((TextStickerView) viewBinding.textStickerView).reset();
                                                                ((TextStickerView) viewBinding.textStickerView).setBackgroundColor(getResources().getColor(2131034740));
                                                                ((TextStickerView) viewBinding.textStickerView).invalidate();
                                                                // Enables drawing on the sticker view;
                                                                // postInvalidate queues the redraw instead of
                                                                // drawing now.
                                                                TextStickerView textSticker = (TextStickerView) viewBinding.textStickerView;
                                                                textSticker.drawingEnabled = true;
                                                                textSticker.postInvalidate();
                                                                // Fills stickerResIds with drawable ids for the
                                                                // sticker grid: each addIds call receives the list
                                                                // and four ids.
                                                                ArrayList stickerPreviewsFirst = this.stickerResIds;
                                                                FileNameFormatter.addIds(2131165338, stickerPreviewsFirst, 2131165370, 2131165381, 2131165392);
                                                                FileNameFormatter.addIds(2131165403, stickerPreviewsFirst, 2131165414, 2131165425, 2131165436);
                                                                FileNameFormatter.addIds(2131165438, stickerPreviewsFirst, 2131165339, 2131165350, 2131165361);
                                                                FileNameFormatter.addIds(2131165363, stickerPreviewsFirst, 2131165364, 2131165365, 2131165366);
                                                                FileNameFormatter.addIds(2131165367, stickerPreviewsFirst, 2131165368, 2131165369, 2131165371);
                                                                FileNameFormatter.addIds(2131165372, stickerPreviewsFirst, 2131165373, 2131165374, 2131165375);
                                                                FileNameFormatter.addIds(2131165376, stickerPreviewsFirst, 2131165377, 2131165378, 2131165379);
                                                                FileNameFormatter.addIds(2131165380, stickerPreviewsFirst, 2131165382, 2131165383, 2131165384);
                                                                FileNameFormatter.addIds(2131165385, stickerPreviewsFirst, 2131165386, 2131165387, 2131165388);
                                                                FileNameFormatter.addIds(2131165389, stickerPreviewsFirst, 2131165390, 2131165391, 2131165393);
                                                                FileNameFormatter.addIds(2131165394, stickerPreviewsFirst, 2131165395, 2131165396, 2131165397);
                                                                FileNameFormatter.addIds(2131165398, stickerPreviewsFirst, 2131165399, 2131165400, 2131165401);
                                                                FileNameFormatter.addIds(2131165402, stickerPreviewsFirst, 2131165404, 2131165405, 2131165406);
                                                                FileNameFormatter.addIds(2131165407, stickerPreviewsFirst, 2131165408, 2131165409, 2131165410);
                                                                FileNameFormatter.addIds(2131165411, stickerPreviewsFirst, 2131165412, 2131165413, 2131165415);
                                                                FileNameFormatter.addIds(2131165416, stickerPreviewsFirst, 2131165417, 2131165418, 2131165419);
                                                                FileNameFormatter.addIds(2131165420, stickerPreviewsFirst, 2131165421, 2131165422, 2131165423);
                                                                FileNameFormatter.addIds(2131165424, stickerPreviewsFirst, 2131165426, 2131165427, 2131165428);
                                                                FileNameFormatter.addIds(2131165429, stickerPreviewsFirst, 2131165430, 2131165431, 2131165432);
                                                                FileNameFormatter.addIds(2131165433, stickerPreviewsFirst, 2131165434, 2131165435, 2131165437);
                                                                FileNameFormatter.addIds(2131165439, stickerPreviewsFirst, 2131165440, 2131165441, 2131165442);
                                                                FileNameFormatter.addIds(2131165443, stickerPreviewsFirst, 2131165444, 2131165445, 2131165446);
                                                                FileNameFormatter.addIds(2131165447, stickerPreviewsFirst, 2131165340, 2131165341, 2131165342);
                                                                FileNameFormatter.addIds(2131165343, stickerPreviewsFirst, 2131165344, 2131165345, 2131165346);
                                                                FileNameFormatter.addIds(2131165347, stickerPreviewsFirst, 2131165348, 2131165349, 2131165351);
                                                                FileNameFormatter.addIds(2131165352, stickerPreviewsFirst, 2131165353, 2131165354, 2131165355);
                                                                FileNameFormatter.addIds(2131165356, stickerPreviewsFirst, 2131165357, 2131165358, 2131165359);
                                                                // Two ids are appended directly after the addIds
                                                                // calls.
                                                                stickerPreviewsFirst.add(Integer.valueOf(2131165360));
                                                                stickerPreviewsFirst.add(Integer.valueOf(2131165362));
                                                                // Sticker dialog built once per activity, with the
                                                                // same hand-made binding and error naming as the
                                                                // main layout.
                                                                View stickerDialogView = LayoutInflater.from(this).inflate(2131492930, null, false);
                                                                int missingStickerViewId = 2131296541;
                                                                GridView stickerGrid = ViewBindings.findChildViewById(stickerDialogView, 2131296541);
                                                                if (stickerGrid != null) {
                                                                    missingStickerViewId = 2131296568;
                                                                    // The close icon is kept as a plain View; its click
                                                                    // goes to EditClickListener with the number 1.
                                                                    View stickerDialogView2 = (ImageView) ViewBindings.findChildViewById(stickerDialogView, 2131296568);
                                                                    if (stickerDialogView2 != null) {
                                                                        if ((RelativeLayout) ViewBindings.findChildViewById(stickerDialogView, 2131296905) != null) {
                                                                            LinearLayout linearLayout = (LinearLayout) stickerDialogView;
                                                                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                                                                            builder.setView(linearLayout);
                                                                            stickerDialog = builder.create();
                                                                            // Not cancelable, so back presses and taps outside
                                                                            // leave it open.
                                                                            stickerDialog.setCancelable(false);
                                                                            Window window = stickerDialog.getWindow();
                                                                            if (window != null) {
                                                                                window.setBackgroundDrawableResource(android.R.color.black);
                                                                            }
                                                                            stickerDialogView2.setOnClickListener(new EditClickListener(this, 1));
                                                                            // The grid adapter shares the stickerResIds list
                                                                            // rather than a copy; item taps go to
                                                                            // ItemClickHandler with this activity.
                                                                            StickerGridAdapter dilaogAdapter = new StickerGridAdapter();
                                                                            dilaogAdapter.context = this;
                                                                            dilaogAdapter.stickerIds = stickerPreviewsFirst;
                                                                            stickerGrid.setAdapter(dilaogAdapter);
                                                                            stickerGrid.setOnItemClickListener(new ItemClickHandler(this, 1));
                                                                            ((TextStickerView) viewBinding.textStickerView).setOnClickListener(new EditClickListener(this, 2));
                                                                            ((TextStickerView) viewBinding.textStickerView).onStickerOperationListener = new TextStickerCallback(this);
                                                                            // Normal exit, after the text sticker view receives
                                                                            // its click and sticker-operation listeners.
                                                                            return;
                                                                        }
                                                                        // Reached when the root container lookup failed
                                                                        // after the grid and close icon were found.
                                                                        missingStickerViewId = 2131296905;
                                                                    }
                                                                }
                                                                // A failed sticker dialog lookup ends onCreate with
                                                                // an exception naming that view.
                                                                String stickerMessage = "Missing required view with ID: "
                                                                        .concat(stickerDialogView.getResources().getResourceName(missingStickerViewId));
                                                                throw new NullPointerException(stickerMessage);
                                                            }
                                                            missingViewId = 2131296905;
                                                        } else {
                                                            missingViewId = 2131296891;
                                                        }
                                                    } else {
                                                        missingViewId = 2131296887;
                                                    }
                                                } else {
                                                    missingViewId = 2131296852;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only through a failed main-layout lookup, since the success path returns at the
        // end of the sticker dialog setup.
        String message = "Missing required view with ID: ".concat(activityEditView.getResources().getResourceName(missingViewId));
        throw new NullPointerException(message);
    }
}
