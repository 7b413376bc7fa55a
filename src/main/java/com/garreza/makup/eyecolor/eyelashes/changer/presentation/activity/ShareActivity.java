/*
 * Result screen showing the bitmap left in AppConstants.resultBitmap, with a zoomable preview
 * dialog, a link to the saved-photos gallery and four share buttons. onCreate binds the views,
 * routes the home and share buttons to this activity's onClick, and gives the photos button and
 * preview image their own ShareClickListener instances. Both exits, back and the gallery, start
 * their target with FLAG_ACTIVITY_CLEAR_TOP and finish this activity, so it does not stay on the
 * back stack.
 */
package com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity;

import common.AppConstants;

import app.makeup.render.ShareClickListener;

import androidx.appcompat.app.AlertDialog;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.garreza.makup.eyecolor.eyelashes.changer.core.utils.TouchImageView;
import androidx.viewbinding.ViewBindings;

import base.ActivityHost;

public class ShareActivity extends ActivityHost implements View.OnClickListener {

    /**
     * Copied from AppConstants.resultBitmap in onCreate; when it is null, neither the screen nor
     * the preview dialog sets an image.
     */
    public Bitmap previewBitmap;

    /**
     * Builds a new dialog on every call around a TouchImageView showing previewBitmap.
     */
    public void showPreviewDialog(View view) {
        View dialogView = LayoutInflater.from(this).inflate(2131492897, null, false);
        TouchImageView previewImage = ViewBindings.findChildViewById(dialogView, 2131296611);
        if (previewImage == null) {
            String resourceName = dialogView.getResources().getResourceName(2131296611);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        // The inflated root must be a RelativeLayout, or this cast throws ClassCastException.
        RelativeLayout layout = (RelativeLayout) dialogView;
        AlertDialog.Builder b = new AlertDialog.Builder(this);
        b.setView(layout);
        Dialog c = b.create();
        Window window = c.getWindow();
        if (window != null) {
            // A transparent window background lets the layout's own shape show instead of the
            // default dialog frame.
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }
        if (this.previewBitmap != null) {
            previewImage.setImageBitmap(this.previewBitmap);
        }
        c.show();
    }

    public void openGallery(View view) {
        Intent intent1 = new Intent(ShareActivity.this, MyPhotosActivity.class);
        // With CLEAR_TOP, an existing MyPhotosActivity in the task is brought forward with the
        // activities above it removed; if none exists, a new one starts.
        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent1);
        ShareActivity.this.finish();
    }

    /**
     * Back always goes to StartActivity rather than the previous screen; super is not called, so
     * the default back handling never runs.
     */
    @Override
    public final void onBackPressed() {
        Intent intent1 = new Intent(ShareActivity.this, StartActivity.class);
        intent1.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent1);
        finish();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131492901, null, false);
        // missingId tracks the lookup in progress so a failure reports the first absent view.
        int missingId = 2131296381;
        // This layout is only checked for presence.
        if ((LinearLayout) ViewBindings.findChildViewById(view, 2131296381) != null) {
            missingId = 2131296572;
            // Kept as View because only a click listener is set on it; the ImageView cast still
            // checks the type.
            View photosButton = (ImageView) ViewBindings.findChildViewById(view, 2131296572);
            if (photosButton != null) {
                missingId = 2131296579;
                View homeButton = (ImageView) ViewBindings.findChildViewById(view, 2131296579);
                if (homeButton != null) {
                    missingId = 2131296607;
                    View shareButtonOne = (ImageView) ViewBindings.findChildViewById(view, 2131296607);
                    if (shareButtonOne != null) {
                        missingId = 2131296608;
                        View shareButtonTwo = (ImageView) ViewBindings.findChildViewById(view, 2131296608);
                        if (shareButtonTwo != null) {
                            missingId = 2131296609;
                            View shareButtonThree = (ImageView) ViewBindings.findChildViewById(view, 2131296609);
                            if (shareButtonThree != null) {
                                missingId = 2131296610;
                                View shareButtonFour = (ImageView) ViewBindings.findChildViewById(view, 2131296610);
                                if (shareButtonFour != null) {
                                    missingId = 2131296665;
                                    ImageView previewImage = ViewBindings.findChildViewById(view, 2131296665);
                                    if (previewImage != null) {
                                        missingId = 2131296905;
                                        if ((RelativeLayout) ViewBindings.findChildViewById(view, 2131296905) != null) {
                                            setContentView((RelativeLayout) view);

                                            // These five buttons all go to onClick, which tells
                                            // them apart by view ID.
                                            homeButton.setOnClickListener(this);
                                            shareButtonThree.setOnClickListener(this);
                                            shareButtonOne.setOnClickListener(this);
                                            shareButtonTwo.setOnClickListener(this);
                                            shareButtonFour.setOnClickListener(this);

                                            // Read once here, so a later change to
                                            // AppConstants.resultBitmap is not shown until the
                                            // activity is created again.
                                            Bitmap bitmap = AppConstants.resultBitmap;
                                            this.previewBitmap = bitmap;
                                            if (bitmap != null) {
                                                previewImage.setImageBitmap(bitmap);
                                            }

                                            photosButton.setOnClickListener(new ShareClickListener(this, 0));
                                            previewImage.setOnClickListener(new ShareClickListener(this, 1));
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
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Switches on resource IDs: the home button's ID behaves like back, the four share buttons
     * show a toast, and any other ID does nothing.
     */
    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case 2131296579:
                onBackPressed();
                break;

            case 2131296607:
            case 2131296608:
            case 2131296609:
            case 2131296610:
                Toast.makeText(this, "Coming soon...", Toast.LENGTH_SHORT).show();
                break;
        }
    }
}
