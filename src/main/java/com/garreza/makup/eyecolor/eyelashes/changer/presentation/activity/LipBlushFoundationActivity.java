/*
 * Edits one photo with one of three makeup kinds: lip colour, blush or foundation, chosen by the
 * MakeupType in the "isBlushChecked" extra. onCreate binds the views and loads the photo named by
 * the "imagePath" extra, scaled to the screen width. It wraps the photo in a PhotoEditView placed
 * in the canvas container and fills a horizontal option list with the matching colour set. The
 * option callback, seek bar listener and click listeners are each built with this activity and use
 * its public fields. MakeupRenderTask2 starts last, and saving returns the written file's Uri with
 * result code 200.
 */
package com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity;

import callbacks.OptionSelectionCallback;

import app.makeup.drawing.MakeupDrawing;
import common.OptionScrollListener;

import bindings.LipBlushBinding;

import app.makeup.render.LipBlushClickListener;
import app.makeup.render.MakeupRenderTask2;
import app.makeup.render.MakeupType;
import app.makeup.render.SeekBarListener;

import adapters.MakeupAdapter;

import app.imaging.BitmapLoader;
import app.imaging.PhotoEditView;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;

import base.ActivityHost;

import java.io.File;
import java.util.ArrayList;

public class LipBlushFoundationActivity extends ActivityHost implements View.OnTouchListener {

    /**
     * Adapter over the colour list picked in onCreate; it stays null if makeupType matches none of
     * the three handled kinds.
     */
    public MakeupAdapter adapter;

    /**
     * Delegates to onBackPressed, so this handler and the system back key behave alike.
     */
    public void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Cleared in onCreate before the render task is started.
     */
    public ArrayList landmarkPoints = new ArrayList<>();

    /**
     * Starting intensity, used as the seek bar's initial progress on a 0 to 25 scale; 15 places
     * the thumb at 60% of the bar.
     */
    public int intensity = 15;

    public boolean firstLoad = true;

    // Set by MakeupRenderTask2 once the face setup is done; the lip render then clears the mouth opening.
    public boolean applyEffect;

    /**
     * The photo as loaded from disk; onTouch draws it to show the unedited state while the compare
     * button is held.
     */
    public Bitmap originalBitmap;

    /**
     * Index into the active colour list, starting at the first colour.
     */
    public int colorIndex = 0;

    public PhotoEditView canvasView;

    public MakeupType makeupType;

    public LipBlushBinding binding;

    /**
     * The path from saveToFile is wrapped in a file Uri and returned with result code 200, so
     * callers must test for 200 rather than RESULT_OK (-1).
     */
    public void onSaveClicked(View view){
        String saveImagePath = canvasView.saveToFile();
        Intent intent = new Intent();
        intent.setData(Uri.fromFile(new File(saveImagePath)));
        setResult(200, intent);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131492899, null, false);
        // missingId is updated before each lookup, so when a lookup fails the code falls through
        // to the shared throw and reports the first view not found.
        int missingId = 2131296566;
        ImageView backButton = ViewBindings.findChildViewById(view, 2131296566);
        if (backButton != null) {
            missingId = 2131296569;
            ImageView compareButton = ViewBindings.findChildViewById(view, 2131296569);
            if (compareButton != null) {
                missingId = 2131296572;
                ImageView saveButton = ViewBindings.findChildViewById(view, 2131296572);
                if (saveButton != null) {
                    missingId = 2131296626;
                    LinearLayout canvasContainer = ViewBindings.findChildViewById(view, 2131296626);
                    if (canvasContainer != null) {
                        missingId = 2131296779;
                        // This layout is only checked for presence; it is not kept in the binding.
                        if ((RelativeLayout) ViewBindings.findChildViewById(view, 2131296779) != null) {
                            missingId = 2131296790;
                            RecyclerView optionsList = ViewBindings.findChildViewById(view, 2131296790);
                            if (optionsList != null) {
                                missingId = 2131296811;
                                SeekBar seekBar = ViewBindings.findChildViewById(view, 2131296811);
                                if (seekBar != null) {
                                    missingId = 2131296905;
                                    if ((RelativeLayout) ViewBindings.findChildViewById(view, 2131296905) != null) {
                                        missingId = 2131296923;
                                        TextView titleText = ViewBindings.findChildViewById(view, 2131296923);
                                        if (titleText != null) {
                                            missingId = 2131296952;
                                            View separator = ViewBindings.findChildViewById(view, 2131296952);
                                            if (separator != null) {
                                                // Reached only when all ten lookups succeed; the
                                                // binding keeps every found view except the two
                                                // presence-only layouts.
                                                binding = new LipBlushBinding((RelativeLayout) view, backButton,
                                                        compareButton, saveButton, canvasContainer, optionsList,
                                                        seekBar, titleText, separator);

                                                WindowManager windowManager = getWindowManager();
                                                landmarkPoints.clear();
                                                // The extra holds a MakeupType enum whatever its key
                                                // says, and it must be present, because the
                                                // comparisons below call equals on it.
                                                this.makeupType = (MakeupType) getIntent().getSerializableExtra("isBlushChecked");
                                                DisplayMetrics displayMetrics = new DisplayMetrics();
                                                // The display width in pixels becomes the target
                                                // width for scaling the photo.
                                                windowManager.getDefaultDisplay().getMetrics(displayMetrics);
                                                // Scaling against the display width makes the
                                                // bitmap, and so the canvas built from it, fit the
                                                // screen's width.
                                                this.originalBitmap = new BitmapLoader()
                                                        .loadScaledBitmap(getIntent().getStringExtra("imagePath"), displayMetrics.widthPixels);
                                                // The canvas is built here but added to the
                                                // container only after all the listeners are set.
                                                this.canvasView = new PhotoEditView(this, this.originalBitmap);
                                                setContentView((RelativeLayout) binding.root);
                                                ((ImageView) binding.backButton).setOnClickListener(new LipBlushClickListener(this, 0));

                                                ((ImageView) binding.compareButton).setOnTouchListener(this);

                                                ((RecyclerView) binding.optionsList).setLayoutManager(new LinearLayoutManager(this, 0, false));

                                                // LIPCOLOR keeps the title text from the layout,
                                                // while blush and foundation replace it with their
                                                // own string resources.
                                                if (this.makeupType.equals(MakeupType.LIPCOLOR)) {
                                                    this.adapter = new MakeupAdapter(MakeupDrawing.lipColors);
                                                } else if (this.makeupType.equals(MakeupType.BLUSH)) {
                                                    this.adapter = new MakeupAdapter(MakeupDrawing.blushColors);
                                                    ((TextView) binding.titleText).setText(2131820584);
                                                } else if (this.makeupType.equals(MakeupType.FOUNDATION)) {
                                                    this.adapter = new MakeupAdapter(MakeupDrawing.foundationColors);
                                                    ((TextView) binding.titleText).setText(2131820587);
                                                }
                                                ((RecyclerView) binding.optionsList).setAdapter(this.adapter);

                                                ((RecyclerView) binding.optionsList).addOnItemTouchListener(new OptionScrollListener(this, new OptionSelectionCallback(this, 9)));

                                                ((SeekBar) binding.seekBar).setMax(25);
                                                ((SeekBar) binding.seekBar).setProgress(this.intensity);
                                                ((SeekBar) binding.seekBar).setOnSeekBarChangeListener(new SeekBarListener(this, 1));
                                                ((ImageView) binding.saveButton).setOnClickListener(new LipBlushClickListener(this, 1));
                                                ((LinearLayout) binding.canvasContainer).addView(canvasView);
                                                // Started only after the adapter, the listeners and
                                                // the canvas are in place; the task gets the same
                                                // canvasView that onTouch redraws.
                                                new MakeupRenderTask2(this, canvasView, 3).execute();
                                                return;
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
        // Shared failure path for all ten lookups, using whichever missingId was set last.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    // Shows the original photo while the compare button is held.
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // Down and move show the untouched photo, and up or cancel restores maskSourceBitmap. Any
        // other action leaves the canvas as it is.
        int touchEvent = motionEvent.getAction();
        if (touchEvent == MotionEvent.ACTION_DOWN) {
            canvasView.workCanvas.drawBitmap(originalBitmap, 0, 0, null);
            canvasView.invalidate();
        } else if (touchEvent == MotionEvent.ACTION_UP || touchEvent == MotionEvent.ACTION_CANCEL) {
            canvasView.workCanvas.drawBitmap(canvasView.maskSourceBitmap, 0, 0, null);
            canvasView.invalidate();
        } else if (touchEvent == MotionEvent.ACTION_MOVE) {
            canvasView.workCanvas.drawBitmap(originalBitmap, 0, 0, null);
            canvasView.invalidate();
        }
        // Returning true consumes the press, so the button keeps receiving the move and up events
        // that restore the edited image.
        return true;
    }
}
