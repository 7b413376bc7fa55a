/*
 * Shows a photo in a square crop view and writes bitmaps out as JPEG files in the public Pictures
 * storage. onCreate inflates the layout, confirms that every required child view is present, and
 * packs the root and fifteen of those children into an EditorBinding. It then wires the clicks:
 * the back button gets its own CropClickListener built with 1, and twelve other views share the
 * clickListener field built with 0. Finally it fixes the crop frame to CropMode.SQUARE and has
 * Glide load AppConstants.selectedImagePath into it. saveBitmap uses the same static path from the
 * other side, pointing it at each file it writes.
 */
package com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity;

import util.FileNameFormatter;

import common.AppConstants;

import binding.EditorBinding;

import app.makeup.render.CropClickListener;

import app.crop.CropMode;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.isseiaoki.simplecropview.CropImageView;

import base.ActivityHost;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CropActivity extends ActivityHost {
    /**
     * Null until onCreate has found every required child; the casts in onCreate show which widget
     * type each binding field holds.
     */
    public EditorBinding viewBinding;
    /**
     * Built with this activity and 0 when the activity object is constructed, so one instance
     * serves all twelve views that share it; the back button instead gets a separate listener
     * built with 1.
     */
    public final CropClickListener clickListener = new CropClickListener(this, 0);

    // Saves the bitmap as a JPEG under Pictures and asks the media scanner to index it. Returns
    // whether the file was written.
    public final boolean saveBitmap(Bitmap bitmap) {
        Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
        // folderName is read from AppConstants at call time, so a change to it changes where later
        // saves go.
        String folderName = AppConstants.folderName;
        // The target folder is whatever FileNameFormatter.buildPath returns for a builder holding
        // the public Pictures path followed by "/Beauty Camera Plus/", then folderName and "/".
        File path = new File(FileNameFormatter.buildPath(new StringBuilder("" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Beauty Camera Plus/"), folderName, "/"));
        // The boolean from mkdirs is ignored, and an existing folder is simply reused; a folder
        // that cannot be made surfaces as a FileNotFoundException when the stream is opened, which
        // the catch turns into false.
        path.mkdirs();
        // The name is the local time in yyyyMMdd_HHmmss form plus ".jpeg", so it has one-second
        // resolution; a second save within the same second gets the same name, and
        // FileOutputStream then replaces that file's contents.
        String str = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date()) + ".jpeg";
        File file = new File(path, str);
        File file2 = new File(path, str);
        file.renameTo(file2);
        try {
            String str2 = "file://" + Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Beauty Camera Plus/" + folderName + "/" + str;
            Log.d("cache uri=", str2);
            // Try-with-resources closes the stream when the block ends, including when compress
            // throws; quality 100 is the top of the 0..100 range that Bitmap.compress accepts.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file2)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream);
                fileOutputStream.flush();
            }
            // This is set once the file is written, so after a failed write it still names the
            // photo that was being cropped.
            AppConstants.selectedImagePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/Beauty Camera Plus/" + folderName + "/" + str;
            sendBroadcast(new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", Uri.fromFile(file2)));
            return true;
        } catch (Exception e) {
            // The failure is printed and reported to the caller as false.
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Forwards to onBackPressed, so this handler acts like the system back key.
     */
    public void onBackClick(View view) {
        onBackPressed();
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Each required child is looked up in turn, and i is set to the next ID before its lookup.
        // When a lookup comes back null, control drops out of all the nested ifs to the throw at
        // the end, with i still naming the missing view.
        View inflate = getLayoutInflater().inflate(2131492894, null, false);
        int i = 2131296395;
        LinearLayout linearLayout = ViewBindings.findChildViewById(inflate, 2131296395);
        if (linearLayout != null) {
            i = 2131296394;
            LinearLayout linearLayout2 = ViewBindings.findChildViewById(inflate, 2131296394);
            if (linearLayout2 != null) {
                i = 2131296396;
                LinearLayout linearLayout3 = ViewBindings.findChildViewById(inflate, 2131296396);
                if (linearLayout3 != null) {
                    i = 2131296397;
                    LinearLayout linearLayout4 = ViewBindings.findChildViewById(inflate, 2131296397);
                    if (linearLayout4 != null) {
                        i = 2131296398;
                        LinearLayout linearLayout5 = ViewBindings.findChildViewById(inflate, 2131296398);
                        if (linearLayout5 != null) {
                            i = 2131296399;
                            LinearLayout linearLayout6 = ViewBindings.findChildViewById(inflate, 2131296399);
                            if (linearLayout6 != null) {
                                i = 2131296400;
                                LinearLayout linearLayout7 = ViewBindings.findChildViewById(inflate, 2131296400);
                                if (linearLayout7 != null) {
                                    i = 2131296401;
                                    LinearLayout linearLayout8 = ViewBindings.findChildViewById(inflate, 2131296401);
                                    if (linearLayout8 != null) {
                                        i = 2131296403;
                                        // This lookup, like the other unstored ones further in,
                                        // only has to find a view; such views are not handed to
                                        // EditorBinding.
                                        if ((ImageView) ViewBindings.findChildViewById(inflate, 2131296403) != null) {
                                            i = 2131296404;
                                            if ((ImageView) ViewBindings.findChildViewById(inflate, 2131296404) != null) {
                                                i = 2131296405;
                                                if ((ImageView) ViewBindings.findChildViewById(inflate, 2131296405) != null) {
                                                    i = 2131296447;
                                                    CropImageView cropImageView = ViewBindings.findChildViewById(inflate, 2131296447);
                                                    if (cropImageView != null) {
                                                        i = 2131296553;
                                                        HorizontalScrollView horizontalScrollView = ViewBindings.findChildViewById(inflate, 2131296553);
                                                        if (horizontalScrollView != null) {
                                                            i = 2131296566;
                                                            ImageView imageView = ViewBindings.findChildViewById(inflate, 2131296566);
                                                            if (imageView != null) {
                                                                i = 2131296572;
                                                                ImageView imageView2 = ViewBindings.findChildViewById(inflate, 2131296572);
                                                                if (imageView2 != null) {
                                                                    i = 2131296616;
                                                                    if ((LinearLayout) ViewBindings.findChildViewById(inflate, 2131296616) != null) {
                                                                        i = 2131296617;
                                                                        RelativeLayout relativeLayout = ViewBindings.findChildViewById(inflate, 2131296617);
                                                                        if (relativeLayout != null) {
                                                                            i = 2131296618;
                                                                            RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(inflate, 2131296618);
                                                                            if (relativeLayout2 != null) {
                                                                                i = 2131296619;
                                                                                RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(inflate, 2131296619);
                                                                                if (relativeLayout3 != null) {
                                                                                    i = 2131296860;
                                                                                    if ((LinearLayout) ViewBindings.findChildViewById(inflate, 2131296860) != null) {
                                                                                        i = 2131296905;
                                                                                        if ((RelativeLayout) ViewBindings.findChildViewById(inflate, 2131296905) != null) {
                                                                                            i = 2131296927;
                                                                                            if ((TextView) ViewBindings.findChildViewById(inflate, 2131296927) != null) {
                                                                                                RelativeLayout relativeLayout4 = (RelativeLayout) inflate;
                                                                                                // The root and fifteen children go to EditorBinding
                                                                                                // in this exact order, which decides the field each
                                                                                                // one fills; the listener setup that follows relies
                                                                                                // on those fields holding the types it casts to.
                                                                                                this.viewBinding = new EditorBinding(relativeLayout4, linearLayout, linearLayout2, linearLayout3, linearLayout4, linearLayout5, linearLayout6, linearLayout7, linearLayout8, cropImageView, horizontalScrollView, imageView, imageView2, relativeLayout, relativeLayout2, relativeLayout3);
                                                                                                // The root given to setContentView is the same view
                                                                                                // the binding holds, so the fields used below refer
                                                                                                // to the views on screen.
                                                                                                setContentView(relativeLayout4);
                                                                                                getWindowManager().getDefaultDisplay().getMetrics(new DisplayMetrics());
                                                                                                ((ImageView) this.viewBinding.backButton).setOnClickListener(new CropClickListener(this, 1));
                                                                                                ((ImageView) this.viewBinding.doneButton).setOnClickListener(this.clickListener);
                                                                                                ((RelativeLayout) this.viewBinding.sixthButton).setOnClickListener(this.clickListener);
                                                                                                ((RelativeLayout) this.viewBinding.toolsView).setOnClickListener(this.clickListener);
                                                                                                ((RelativeLayout) this.viewBinding.seventhButton).setOnClickListener(this.clickListener);
                                                                                                ((LinearLayout) this.viewBinding.contentLayout).setOnClickListener(this.clickListener);
                                                                                                ((LinearLayout) this.viewBinding.menuLayout).setOnClickListener(this.clickListener);
                                                                                                ((LinearLayout) this.viewBinding.firstButton).setOnClickListener(this.clickListener);
                                                                                                ((LinearLayout) this.viewBinding.secondButton).setOnClickListener(this.clickListener);
                                                                                                ((LinearLayout) this.viewBinding.optionsLayout).setOnClickListener(this.clickListener);
                                                                                                ((LinearLayout) this.viewBinding.fifthButton).setOnClickListener(this.clickListener);
                                                                                                ((LinearLayout) this.viewBinding.fourthButton).setOnClickListener(this.clickListener);
                                                                                                ((LinearLayout) this.viewBinding.thirdButton).setOnClickListener(this.clickListener);
                                                                                                ((CropImageView) this.viewBinding.mainControl).setCropMode(CropMode.SQUARE);
                                                                                                // Glide.with(this) ties the request to this
                                                                                                // activity's lifecycle and loads off the main
                                                                                                // thread, so the crop view can stay empty for a
                                                                                                // moment after onCreate returns; the path comes from
                                                                                                // the static AppConstants field, not from the
                                                                                                // Intent.
                                                                                                RequestManager requestManager = Glide.with(this);
                                                                                                String imagePath = AppConstants.selectedImagePath;
                                                                                                requestManager.load(imagePath).into((CropImageView) this.viewBinding.mainControl);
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
        // Reached only when a lookup returned null; getResourceName turns i back into the resource
        // name so the message shows which view the layout lacks.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }
}
