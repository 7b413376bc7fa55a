/*
 * Home screen whose four menu entries call StartMenuClickListener with codes 1 to 4, with an exit
 * dialog on back and handling of the two photo-source results. requestPermissions asks for storage
 * or media and camera access through Dexter, choosing the permissions by API level.
 * handlePermissionReport takes a Dexter report and either shows a blocking permission dialog,
 * shows a two-option source picker when pickPhoto is set, or opens MyPhotosActivity.
 * onActivityResult stores the chosen path in AppConstants.selectedImagePath and then starts
 * CropActivity.
 */
package com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity;

import common.AppConstants;

import listeners.ButtonClickListener;

import app.makeup.render.PermissionsListener;
import app.makeup.render.StartMenuClickListener;
import app.makeup.render.StartOptionsClickListener;

import androidx.appcompat.app.AlertDialog;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.card.MaterialCardView;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;

import base.ActivityHost;

public class StartActivity extends ActivityHost {

    /**
     * Decides what handlePermissionReport does once every permission is granted: true shows the
     * two-option dialog, false opens MyPhotosActivity.
     */
    public boolean pickPhoto;

    /**
     * Read when result 123 arrives; String.valueOf stores its text, which is "null" if the field
     * was never set.
     */
    public Uri cameraImageUri;

    /**
     * Static and given the activity explicitly; the branches are tried in order: a missing
     * permission first, then pickPhoto, then the gallery.
     */
    public static void handlePermissionReport(StartActivity activity, MultiplePermissionsReport multiplePermissionsReport) {
        if (!multiplePermissionsReport.areAllPermissionsGranted()) {
            View view = LayoutInflater.from(activity).inflate(2131492938, null, false);
            // As in the other screens, missingId names the first view that was not found in this
            // dialog's layout.
            int missingId = 2131296918;
            if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131296918) != null) {
                missingId = 2131296919;
                View actionButton = (AppCompatTextView) ViewBindings.findChildViewById(view, 2131296919);
                if (actionButton != null) {
                    missingId = 2131296921;
                    if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131296921) != null) {
                        missingId = 2131296926;
                        if ((AppCompatTextView) ViewBindings.findChildViewById(view, 2131296926) != null) {
                            MaterialCardView card = (MaterialCardView) view;
                            AlertDialog.Builder b = new AlertDialog.Builder(activity);
                            b.setView(card);
                            Dialog c = b.create();
                            // Not cancelable, so back and outside taps do not dismiss it; only the
                            // action button's listener is given the dialog.
                            c.setCancelable(false);
                            Window window = c.getWindow();
                            if (window != null) {
                                window.setBackgroundDrawableResource(android.R.color.transparent);
                            }

                            // Code 0 with both the activity and the dialog.
                            actionButton.setOnClickListener(new StartOptionsClickListener(0, activity, c));
                            c.show();
                            return;
                        }
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

        } else if (activity.pickPhoto) {
            View view = LayoutInflater.from(activity).inflate(2131492937, null, false);
            int missingId = 2131296920;
            View firstOption = (TextView) ViewBindings.findChildViewById(view, 2131296920);
            if (firstOption != null) {
                missingId = 2131296922;
                View secondOption = (TextView) ViewBindings.findChildViewById(view, 2131296922);
                if (secondOption != null) {
                    missingId = 2131296945;
                    if ((TextView) ViewBindings.findChildViewById(view, 2131296945) != null) {
                        CardView card = (CardView) view;
                        AlertDialog.Builder b = new AlertDialog.Builder(activity);
                        b.setView(card);
                        Dialog c = b.create();

                        Window window = c.getWindow();
                        if (window != null) {
                            window.setBackgroundDrawableResource(android.R.color.transparent);
                        }

                        // Codes 1 and 2 tell the two options apart; both listeners get the dialog.
                        firstOption.setOnClickListener(new StartOptionsClickListener(1, activity, c));
                        secondOption.setOnClickListener(new StartOptionsClickListener(2, activity, c));
                        c.show();
                        return;
                    }
                }
            }
            String resourceName = view.getResources().getResourceName(missingId);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));

        } else {
            // The Intent is built with the application context, but startActivity is called on the
            // activity, so no NEW_TASK flag is needed.
            activity.startActivity(new Intent(activity.getApplicationContext(), MyPhotosActivity.class));
        }
    }

    public final void requestPermissions() {
        // On API 33 and above, READ_MEDIA_IMAGES replaces the two storage permissions; the
        // branches pass listener codes 0 and 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Dexter.withContext(this)
                    .withPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.CAMERA)
                    .withListener(new PermissionsListener(this, 0)).check();
        } else {
            Dexter.withContext(this)
                    .withPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA)
                    .withListener(new PermissionsListener(this, 1)).check();
        }
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored, and only request codes 123 and 456 are handled. Both
        // paths store a path in AppConstants.selectedImagePath before starting CropActivity.
        if (resultCode == RESULT_OK) {
            // Request 123 takes its path from cameraImageUri, while request 456 reads the path
            // from the Uri returned in data.
            if (requestCode == 123) {
                try {
                    AppConstants.selectedImagePath = String.valueOf(this.cameraImageUri);
                    startActivity(new Intent(getApplicationContext(), CropActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (requestCode == 456) {
                try {
                    // Queries the DATA column of the returned Uri for a file-system path; any
                    // exception, including an empty cursor, is printed and CropActivity is not
                    // started.
                    String[] strArr = {MediaStore.Images.Media.DATA};

                    Cursor query = this.getContentResolver().query(data.getData(), strArr, null, null, null);
                    try {
                        query.moveToFirst();
                        AppConstants.selectedImagePath = query.getString(query.getColumnIndex(strArr[0]));
                    } finally {
                        query.close();
                    }
                    startActivity(new Intent(getApplicationContext(), CropActivity.class));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Back never leaves directly; it shows an exit dialog, and super is not called.
     */
    @Override
    public final void onBackPressed() {
        View view = LayoutInflater.from(this).inflate(2131492936, null, false);
        int missingId = 2131296392;
        View cancelButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131296392);
        if (cancelButton != null) {
            missingId = 2131296393;
            View exitButton = (AppCompatButton) ViewBindings.findChildViewById(view, 2131296393);
            if (exitButton != null) {
                FrameLayout layout = (FrameLayout) view;
                AlertDialog.Builder b = new AlertDialog.Builder(this);
                b.setView(layout);
                Dialog c = b.create();

                Window window = c.getWindow();
                if (window != null) {
                    window.setBackgroundDrawableResource(android.R.color.transparent);
                }

                // Exit uses StartMenuClickListener code 0 with the activity, while cancel gets
                // ButtonClickListener code 6 with the dialog.
                exitButton.setOnClickListener(new StartMenuClickListener(this, 0));
                cancelButton.setOnClickListener(new ButtonClickListener(c, 6));
                c.show();
                return;
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131492903, null, false);
        // missingId tracks the lookup in progress so a failure reports the first absent view of
        // the main layout.
        int missingId = 2131296521;
        if ((Flow) ViewBindings.findChildViewById(view, 2131296521) != null) {
            missingId = 2131296550;
            if ((CardView) ViewBindings.findChildViewById(view, 2131296550) != null) {
                missingId = 2131296723;
                if ((LinearLayout) ViewBindings.findChildViewById(view, 2131296723) != null) {
                    missingId = 2131296766;
                    if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131296766) != null) {
                        missingId = 2131296815;
                        if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131296815) != null) {
                            missingId = 2131296846;
                            if ((AppCompatImageView) ViewBindings.findChildViewById(view, 2131296846) != null) {
                                setContentView((ConstraintLayout) view);

                                // Fetched again with findViewById after setContentView, since the
                                // lookups above only checked that the views exist.
                                AppCompatImageView pickPhotoButton = findViewById(2131296846);
                                LinearLayout myPhotosButton = findViewById(2131296723);
                                AppCompatImageView shareAppButton = findViewById(2131296815);
                                AppCompatImageView privacyButton = findViewById(2131296766);

                                // Codes 1 to 4 select the action inside StartMenuClickListener,
                                // all with this activity.
                                pickPhotoButton.setOnClickListener(new StartMenuClickListener(this, 1));
                                myPhotosButton.setOnClickListener(new StartMenuClickListener(this, 2));
                                shareAppButton.setOnClickListener(new StartMenuClickListener(this, 3));
                                privacyButton.setOnClickListener(new StartMenuClickListener(this, 4));
                                return;
                            }
                        }
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
