/*
 * Edits one photo with eye makeup tools: the image named by the "imagePath" extra is loaded scaled
 * to the screen width, wrapped in a PhotoEditView and placed in a content layout sized to it. Each
 * tool view swaps the menu layout for the options layout, records activeTool and starts a
 * MakeupRenderTask with its own mode number; a task with mode 4 also runs at startup. Which of the
 * two layouts is visible tells onClick and onTouch what stage the edit is in, and both switch the
 * picture by drawing whole bitmaps onto editorView.workCanvas. The done button returns the file
 * written by saveToFile.
 */
package com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity;

import support.ScrollHelper;

import common.ToolScrollListener;

import app.makeup.drawing.MakeupDrawing;

import listeners.ButtonClickListener;

import binding.EditorBinding;

import app.makeup.render.SeekBarListener;
import app.makeup.render.MakeupRenderTask;

import adapter.ToolAdapter;

import app.imaging.PhotoEditView;
import app.imaging.BitmapLoader;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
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

/**
 * Acts as the click listener for seven views and as the touch listener for the compare button; the
 * back button has its own ButtonClickListener built with 4.
 */
public class EyesActivity extends ActivityHost implements View.OnClickListener, View.OnTouchListener {
    /**
     * Set by the four tool cases in onClick to 3, 1, 4 or 2. It is a separate numbering from the
     * MakeupRenderTask mode started in the same case: only in the case that shows the tools list
     * do the two match (both 1), while for example 3 goes with mode 0.
     */
    public int activeTool = 0;
    /**
     * Played on the compare button the first time onClick finds that button invisible.
     */
    public Animation fadeAnimation;
    /**
     * Created once in onCreate and not replaced in this class; every click and touch handler
     * dereferences it, so none of them may run before onCreate has assigned it.
     */
    public PhotoEditView editorView;
    /**
     * The seek bar's current value on the 0..35 range set in onCreate, starting at 23. Every tool
     * choice resets it to 15.
     */
    public int intensity = 23;
    /**
     * Null until onCreate finds every required view; onClick and onTouch read the menu and options
     * layouts through it to tell which stage the editor is in.
     */
    public EditorBinding viewBinding;
    /**
     * One animation object, reused for every switch between the menu and options layouts.
     */
    public Animation slideAnimation;
    /**
     * The scaled photo as loaded in onCreate; onTouch shows it while the compare button is held in
     * the menu stage.
     */
    public Bitmap originalBitmap;
    public ArrayList<Bitmap> bitmaps;

    /**
     * Forwards to onBackPressed, so this handler behaves like the system back key.
     */
    public void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // The first click that reaches this handler reveals the compare button with a fade. The
        // INVISIBLE test keeps later clicks from restarting the animation, and a button set to
        // GONE stays hidden.
        if (((ImageView) this.viewBinding.compareButton).getVisibility() == View.INVISIBLE) {
            ((ImageView) this.viewBinding.compareButton).setVisibility(View.VISIBLE);
            ((ImageView) this.viewBinding.compareButton).startAnimation(this.fadeAnimation);
        }
        // View IDs not listed below do nothing beyond the compare button reveal above.
        switch (view.getId()) {
            // Done: saveToFile runs on the UI thread, and the activity finishes right after the
            // result is set.
            case 2131296572:
                ((SeekBar) this.viewBinding.mainControl).setMax(35);
                Intent intent = new Intent();
                intent.setData(Uri.fromFile(new File(this.editorView.saveToFile())));
                setResult(100, intent);
                finish();
                return;
            // Tool case: progress goes back to 15 before the render task starts, and the panel
            // switch plays the slide animation on the options layout.
            case 2131296632:
                ((SeekBar) this.viewBinding.mainControl).setProgress(15);
                // The tools list is hidden with GONE here; only the tool case that shows the list
                // brings it back.
                if (((RecyclerView) this.viewBinding.toolsView).getVisibility() == View.VISIBLE) {
                    ((RecyclerView) this.viewBinding.toolsView).setVisibility(View.GONE);
                }
                if (((SeekBar) this.viewBinding.mainControl).getVisibility() == View.INVISIBLE) {
                    ((SeekBar) this.viewBinding.mainControl).setVisibility(View.VISIBLE);
                }
                ((LinearLayout) this.viewBinding.optionsLayout).setVisibility(View.VISIBLE);
                ((LinearLayout) this.viewBinding.menuLayout).setVisibility(View.INVISIBLE);
                ((LinearLayout) this.viewBinding.optionsLayout).startAnimation(this.slideAnimation);
                this.activeTool = 3;
                // executeOnExecutor with THREAD_POOL_EXECUTOR lets this task run alongside an
                // earlier one instead of queueing behind it, as plain execute() would on
                // AsyncTask's default serial executor.
                new MakeupRenderTask(this, this.editorView, 0).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return;

            // A fresh ToolAdapter over MakeupDrawing.drawableIds replaces the old one on every
            // entry into this tool, which rebuilds the list from its first item.
            case 2131296633:
                ((SeekBar) this.viewBinding.mainControl).setProgress(15);
                // Both GONE and INVISIBLE are accepted because the other tool cases hide the list
                // with GONE.
                if (((RecyclerView) this.viewBinding.toolsView).getVisibility() == View.GONE || ((RecyclerView) this.viewBinding.toolsView).getVisibility() == View.INVISIBLE) {
                    ((RecyclerView) this.viewBinding.toolsView).setVisibility(View.VISIBLE);
                }
                ((RecyclerView) this.viewBinding.toolsView).setAdapter(new ToolAdapter(MakeupDrawing.drawableIds));
                ((LinearLayout) this.viewBinding.menuLayout).setVisibility(View.INVISIBLE);
                ((LinearLayout) this.viewBinding.optionsLayout).setVisibility(View.VISIBLE);
                if (((SeekBar) this.viewBinding.mainControl).getVisibility() == View.INVISIBLE) {
                    ((SeekBar) this.viewBinding.mainControl).setVisibility(View.VISIBLE);
                }
                ((LinearLayout) this.viewBinding.optionsLayout).startAnimation(this.slideAnimation);
                this.activeTool = 1;
                new MakeupRenderTask(this, this.editorView, 1).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return;

            case 2131296634:
                ((SeekBar) this.viewBinding.mainControl).setProgress(15);
                // Here activeTool is set before the panel changes; all of this runs on the UI
                // thread inside one click, so its position among the view updates makes no
                // difference.
                this.activeTool = 4;
                if (((RecyclerView) this.viewBinding.toolsView).getVisibility() == View.VISIBLE) {
                    ((RecyclerView) this.viewBinding.toolsView).setVisibility(View.GONE);
                }
                ((LinearLayout) this.viewBinding.optionsLayout).setVisibility(View.VISIBLE);
                if (((SeekBar) this.viewBinding.mainControl).getVisibility() == View.INVISIBLE) {
                    ((SeekBar) this.viewBinding.mainControl).setVisibility(View.VISIBLE);
                }
                ((LinearLayout) this.viewBinding.menuLayout).setVisibility(View.INVISIBLE);
                ((LinearLayout) this.viewBinding.optionsLayout).startAnimation(this.slideAnimation);
                new MakeupRenderTask(this, this.editorView, 2).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return;
            // The same panel switch as the previous tool case, paired with activeTool 2 and render
            // mode 3.
            case 2131296635:
                ((SeekBar) this.viewBinding.mainControl).setProgress(15);
                if (((RecyclerView) this.viewBinding.toolsView).getVisibility() == View.VISIBLE) {
                    ((RecyclerView) this.viewBinding.toolsView).setVisibility(View.GONE);
                }
                ((LinearLayout) this.viewBinding.optionsLayout).setVisibility(View.VISIBLE);
                if (((SeekBar) this.viewBinding.mainControl).getVisibility() == View.INVISIBLE) {
                    ((SeekBar) this.viewBinding.mainControl).setVisibility(View.VISIBLE);
                }
                ((LinearLayout) this.viewBinding.menuLayout).setVisibility(View.INVISIBLE);
                ((LinearLayout) this.viewBinding.optionsLayout).startAnimation(this.slideAnimation);
                this.activeTool = 2;
                new MakeupRenderTask(this, this.editorView, 3).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return;
            // Back inside the editor. From the menu stage it ends the activity without calling
            // setResult here. From the options stage it draws baseBitmap over the work canvas,
            // dropping whatever the tool drew since the last commit, and slides the menu back in.
            case 2131296638:
                ((SeekBar) this.viewBinding.mainControl).setMax(35);
                // A visible menu layout means no tool panel is open.
                if (((LinearLayout) this.viewBinding.menuLayout).getVisibility() == View.VISIBLE) {
                    finish();
                } else {
                    this.editorView.workCanvas.drawBitmap(this.editorView.baseBitmap, 0.0F, 0.0F, null);
                    // invalidate schedules a redraw; without it the change to workCanvas would not
                    // appear until something else redrew the view.
                    this.editorView.invalidate();
                    ((LinearLayout) this.viewBinding.optionsLayout).setVisibility(View.INVISIBLE);
                    ((LinearLayout) this.viewBinding.menuLayout).setVisibility(View.VISIBLE);
                    ((LinearLayout) this.viewBinding.menuLayout).startAnimation(this.slideAnimation);
                }
                return;
            // Commit: the current edit is written out by saveToFile and read straight back as the
            // new baseBitmap, which later cancels and compare releases fall back to.
            case 2131296639:
                // decodeFile builds a fresh bitmap from the saved file; the calls that follow use
                // 4 (View.INVISIBLE) for the options layout and 0 (View.VISIBLE) for the menu, the
                // same swap back as the cancel path.
                this.editorView.baseBitmap = BitmapFactory.decodeFile(this.editorView.saveToFile());
                ((LinearLayout) this.viewBinding.optionsLayout).setVisibility(4);
                ((LinearLayout) this.viewBinding.menuLayout).setVisibility(0);
                ((LinearLayout) this.viewBinding.menuLayout).startAnimation(this.slideAnimation);
                ((SeekBar) this.viewBinding.mainControl).setMax(35);
                return;
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Same required-view pattern as CropActivity: i holds the ID about to be looked up, so the
        // throw at the end names whichever view was missing.
        View inflate = getLayoutInflater().inflate(2131492896, null, false);
        int i = 2131296505;
        SeekBar seekBar = ViewBindings.findChildViewById(inflate, 2131296505);
        if (seekBar != null) {
            i = 2131296566;
            ImageView imageView = ViewBindings.findChildViewById(inflate, 2131296566);
            if (imageView != null) {
                i = 2131296572;
                ImageView imageView2 = ViewBindings.findChildViewById(inflate, 2131296572);
                if (imageView2 != null) {
                    i = 2131296574;
                    // Looked up only to confirm it exists; views checked this way are not passed
                    // to EditorBinding.
                    if ((ImageView) ViewBindings.findChildViewById(inflate, 2131296574) != null) {
                        i = 2131296575;
                        if ((ImageView) ViewBindings.findChildViewById(inflate, 2131296575) != null) {
                            i = 2131296576;
                            ImageView imageView3 = ViewBindings.findChildViewById(inflate, 2131296576);
                            if (imageView3 != null) {
                                i = 2131296577;
                                if ((ImageView) ViewBindings.findChildViewById(inflate, 2131296577) != null) {
                                    i = 2131296578;
                                    if ((ImageView) ViewBindings.findChildViewById(inflate, 2131296578) != null) {
                                        i = 2131296629;
                                        LinearLayout linearLayout = ViewBindings.findChildViewById(inflate, 2131296629);
                                        if (linearLayout != null) {
                                            i = 2131296630;
                                            LinearLayout linearLayout2 = ViewBindings.findChildViewById(inflate, 2131296630);
                                            if (linearLayout2 != null) {
                                                i = 2131296631;
                                                LinearLayout linearLayout3 = ViewBindings.findChildViewById(inflate, 2131296631);
                                                if (linearLayout3 != null) {
                                                    i = 2131296632;
                                                    LinearLayout linearLayout4 = ViewBindings.findChildViewById(inflate, 2131296632);
                                                    if (linearLayout4 != null) {
                                                        i = 2131296633;
                                                        LinearLayout linearLayout5 = ViewBindings.findChildViewById(inflate, 2131296633);
                                                        if (linearLayout5 != null) {
                                                            i = 2131296634;
                                                            LinearLayout linearLayout6 = ViewBindings.findChildViewById(inflate, 2131296634);
                                                            if (linearLayout6 != null) {
                                                                i = 2131296635;
                                                                LinearLayout linearLayout7 = ViewBindings.findChildViewById(inflate, 2131296635);
                                                                if (linearLayout7 != null) {
                                                                    i = 2131296636;
                                                                    if ((LinearLayout) ViewBindings.findChildViewById(inflate, 2131296636) != null) {
                                                                        i = 2131296637;
                                                                        if ((LinearLayout) ViewBindings.findChildViewById(inflate, 2131296637) != null) {
                                                                            i = 2131296638;
                                                                            LinearLayout linearLayout8 = ViewBindings.findChildViewById(inflate, 2131296638);
                                                                            if (linearLayout8 != null) {
                                                                                i = 2131296639;
                                                                                LinearLayout linearLayout9 = ViewBindings.findChildViewById(inflate, 2131296639);
                                                                                if (linearLayout9 != null) {
                                                                                    i = 2131296778;
                                                                                    if ((RelativeLayout) ViewBindings.findChildViewById(inflate, 2131296778) != null) {
                                                                                        i = 2131296787;
                                                                                        RecyclerView recyclerView = ViewBindings.findChildViewById(inflate, 2131296787);
                                                                                        if (recyclerView != null) {
                                                                                            i = 2131296905;
                                                                                            if ((RelativeLayout) ViewBindings.findChildViewById(inflate, 2131296905) != null) {
                                                                                                i = 2131296931;
                                                                                                if ((TextView) ViewBindings.findChildViewById(inflate, 2131296931) != null) {
                                                                                                    i = 2131296932;
                                                                                                    if ((TextView) ViewBindings.findChildViewById(inflate, 2131296932) != null) {
                                                                                                        i = 2131296933;
                                                                                                        if ((TextView) ViewBindings.findChildViewById(inflate, 2131296933) != null) {
                                                                                                            i = 2131296934;
                                                                                                            if ((TextView) ViewBindings.findChildViewById(inflate, 2131296934) != null) {
                                                                                                                i = 2131296952;
                                                                                                                View bottomView = ViewBindings.findChildViewById(inflate, 2131296952);
                                                                                                                if (bottomView != null) {
                                                                                                                    RelativeLayout relativeLayout = (RelativeLayout) inflate;
                                                                                                                    // The root and fifteen children go to EditorBinding
                                                                                                                    // in this order, which decides the field each one
                                                                                                                    // fills; the casts in this class rely on mainControl
                                                                                                                    // being the SeekBar and toolsView the RecyclerView.
                                                                                                                    this.viewBinding = new EditorBinding(relativeLayout, seekBar, imageView, imageView2, imageView3, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8, linearLayout9, recyclerView, bottomView);
                                                                                                                    setContentView(relativeLayout);
                                                                                                                    this.bitmaps = new ArrayList<>();
                                                                                                                    for (int resId : new int[]{2131165451, 2131165451}) {
                                                                                                                        this.bitmaps.add(BitmapFactory.decodeResource(getResources(), resId));
                                                                                                                    }
                                                                                                                    ((LinearLayout) this.viewBinding.secondButton).setOnClickListener(this);
                                                                                                                    ((LinearLayout) this.viewBinding.fourthButton).setOnClickListener(this);
                                                                                                                    ((LinearLayout) this.viewBinding.firstButton).setOnClickListener(this);
                                                                                                                    ((LinearLayout) this.viewBinding.thirdButton).setOnClickListener(this);
                                                                                                                    ((ImageView) this.viewBinding.compareButton).setOnTouchListener(this);
                                                                                                                    ((ImageView) this.viewBinding.backButton).setOnClickListener(new ButtonClickListener(this, 4));
                                                                                                                    ((LinearLayout) this.viewBinding.sixthButton).setOnClickListener(this);
                                                                                                                    ((LinearLayout) this.viewBinding.fifthButton).setOnClickListener(this);
                                                                                                                    ((ImageView) this.viewBinding.doneButton).setOnClickListener(this);
                                                                                                                    // Both animations are loaded once from the
                                                                                                                    // application context and reused by every panel
                                                                                                                    // switch and by the compare button reveal.
                                                                                                                    this.slideAnimation = AnimationUtils.loadAnimation(getApplicationContext(), com.garreza.makup.eyecolor.eyelashes.changer.R.anim.eyes_slide_up);
                                                                                                                    this.fadeAnimation = AnimationUtils.loadAnimation(getApplicationContext(), com.garreza.makup.eyecolor.eyelashes.changer.R.anim.eyes_fade_in);
                                                                                                                    // The screen width in pixels is the only metric
                                                                                                                    // used; it is passed to loadScaledBitmap together
                                                                                                                    // with the path from the "imagePath" extra.
                                                                                                                    DisplayMetrics displayMetrics = new DisplayMetrics();
                                                                                                                    getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                                                                                                                    this.originalBitmap = new BitmapLoader().loadScaledBitmap(getIntent().getStringExtra("imagePath"), displayMetrics.widthPixels);
                                                                                                                    // The content layout takes the bitmap's exact width
                                                                                                                    // and height, and rule 13 with -1 is
                                                                                                                    // RelativeLayout.CENTER_IN_PARENT set to TRUE, so
                                                                                                                    // the picture sits centred at its own pixel size.
                                                                                                                    int width = this.originalBitmap.getWidth();
                                                                                                                    int height = this.originalBitmap.getHeight();
                                                                                                                    RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                                                                                                                    layoutParams.addRule(13, -1);
                                                                                                                    ((LinearLayout) this.viewBinding.contentLayout).setLayoutParams(layoutParams);
                                                                                                                    ((RecyclerView) this.viewBinding.toolsView).setHasFixedSize(true);
                                                                                                                    ((RecyclerView) this.viewBinding.toolsView).setLayoutManager(new LinearLayoutManager(this, 0, false));
                                                                                                                    ((RecyclerView) this.viewBinding.toolsView).setAdapter(new ToolAdapter(MakeupDrawing.drawableIds));
                                                                                                                    ((RecyclerView) this.viewBinding.toolsView).addOnItemTouchListener(new ToolScrollListener(this, new ScrollHelper(this, 8)));
                                                                                                                    // editorView has to be assigned here, before the
                                                                                                                    // startup render task and before any listener can
                                                                                                                    // fire, since all of them dereference it; the view
                                                                                                                    // is then added into the content layout sized above.
                                                                                                                    PhotoEditView photoEditView = new PhotoEditView(this, this.originalBitmap);
                                                                                                                    this.editorView = photoEditView;
                                                                                                                    ((LinearLayout) this.viewBinding.contentLayout).addView(photoEditView);
                                                                                                                    // The startup task uses mode 4 and plain execute(),
                                                                                                                    // so it runs on AsyncTask's serial executor. The
                                                                                                                    // seek bar then gets its 0..35 range and its
                                                                                                                    // starting value before SeekBarListener is attached,
                                                                                                                    // so setting the initial value does not go through
                                                                                                                    // the listener.
                                                                                                                    new MakeupRenderTask(this, this.editorView, 4).execute(new Void[0]);
                                                                                                                    ((SeekBar) this.viewBinding.mainControl).setMax(35);
                                                                                                                    ((SeekBar) this.viewBinding.mainControl).setProgress(this.intensity);
                                                                                                                    ((SeekBar) this.viewBinding.mainControl).setOnSeekBarChangeListener(new SeekBarListener(this, 0));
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
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null; getResourceName turns i into the resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    // While pressed, the earlier image is shown; on release the current one comes back.
    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        // 0 is ACTION_DOWN and 1 is ACTION_UP; a cancelled press (3, ACTION_CANCEL) ends as a
        // release. Every other action leaves the canvas as it is.
        switch (motionEvent.getAction()) {
            // A press in the menu stage shows originalBitmap, the photo as loaded. A press in the
            // options stage shows baseBitmap, the state from before the open tool.
            case 0:
                if (((LinearLayout) this.viewBinding.menuLayout).getVisibility() == View.VISIBLE) {
                    this.editorView.workCanvas.drawBitmap(this.originalBitmap, 0.0F, 0.0F, null);
                    this.editorView.invalidate();
                    break;
                } else {
                    this.editorView.workCanvas.drawBitmap(this.editorView.baseBitmap, 0.0F, 0.0F, null);
                    this.editorView.invalidate();
                    break;
                }
            // On release, baseBitmap is drawn back in the menu stage and
            // editorView.maskSourceBitmap in the options stage.
            case 1:
            case 3:
                if (((LinearLayout) this.viewBinding.menuLayout).getVisibility() == View.VISIBLE) {
                    this.editorView.workCanvas.drawBitmap(this.editorView.baseBitmap, 0.0F, 0.0F, null);
                    this.editorView.invalidate();
                    break;
                } else {
                    this.editorView.workCanvas.drawBitmap(this.editorView.maskSourceBitmap, 0.0F, 0.0F, null);
                    this.editorView.invalidate();
                    break;
                }
        }
        // Returning true for every action, ACTION_DOWN included, keeps the later move and up
        // events coming to this listener; returning false on the press would stop them, and the
        // release branch would never run.
        return true;
    }
}
