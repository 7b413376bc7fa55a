/*
 * Gallery screen that lists the image files saved in a fixed folder under the public Pictures
 * directory and shows them in a grid. onCreate binds the views and rebuilds the static photoPaths
 * list from the folder listing. updateGridView then either shows the grid with an adapter and an
 * item-click listener, or an empty-state text when the list is empty. photoPaths is public and
 * static so FullScreenViewActivity reads the same list; its order sets the pager positions there.
 */
package com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity;

import listeners.ButtonClickListener;
import listeners.GridItemClickListener;

import gallery.MyPhotosBinding;

import app.makeup.render.PhotoGridAdapter;

import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBindings;
import com.google.android.gms.ads.AdView;

import base.ActivityHost;

import java.io.File;
import java.util.ArrayList;

public class MyPhotosActivity extends ActivityHost {

    /**
     * Set in onCreate before updateGridView reads it, so updateGridView must not run earlier.
     */
    public MyPhotosBinding binding;

    public void onBackClicked(View view) {
        onBackPressed();
    }

    /**
     * Shared by all instances, and cleared and refilled on each onCreate, so it reflects the
     * folder as it was when this screen was last created.
     */
    public static final ArrayList photoPaths = new ArrayList<>();

    public final void updateGridView() {
        // A missing or empty folder leaves the size at 0, so the text is shown and the grid is
        // removed from the layout with GONE.
        if (photoPaths.size() == 0) {
            ((TextView) binding.emptyText).setVisibility(View.VISIBLE);
            ((GridView) binding.photoGrid).setVisibility(View.GONE);
        } else {
            ((TextView) binding.emptyText).setVisibility(View.GONE);
            ((GridView) binding.photoGrid).setVisibility(View.VISIBLE);
            ((GridView) binding.photoGrid).setAdapter(new PhotoGridAdapter(this, this, photoPaths));
            ((GridView) binding.photoGrid).setOnItemClickListener(new GridItemClickListener(this, 2));
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131492900, null, false);
        // missingId is updated before each lookup so the shared throw at the end names the first
        // view that was not found.
        int missingId = 2131296343;
        if ((AdView) ViewBindings.findChildViewById(view, 2131296343) != null) {
            missingId = 2131296540;
            GridView photoGrid = ViewBindings.findChildViewById(view, 2131296540);
            if (photoGrid != null) {
                missingId = 2131296566;
                ImageView backButton = ViewBindings.findChildViewById(view, 2131296566);
                if (backButton != null) {
                    missingId = 2131296905;
                    if ((RelativeLayout) ViewBindings.findChildViewById(view, 2131296905) != null) {
                        missingId = 2131296924;
                        TextView emptyText = ViewBindings.findChildViewById(view, 2131296924);
                        if (emptyText != null) {
                            RelativeLayout root = (RelativeLayout) view;
                            binding = new MyPhotosBinding(root, photoGrid, backButton, emptyText);
                            setContentView(root);
                            ((ImageView) binding.backButton).setOnClickListener(new ButtonClickListener(this, 5));
                            // Cleared first so that returning to this screen does not append the
                            // same paths again.
                            photoPaths.clear();
                            final String absolutePath = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
                            // listFiles returns null when the path is not a readable directory,
                            // which the else branch handles.
                            final File[] listFiles = new File(absolutePath + "/Beauty Camera Plus/").listFiles();
                            if (listFiles != null) {
                                // Newest files last in the listing, so walk it backwards.
                                for (int index = listFiles.length - 1; index >= 0; index--) {
                                    String path = listFiles[index].toString();
                                    File file = new File(path);
                                    Log.d("" + file.length(), "" + file.length());
                                    // Files of 1024 bytes or less are left out of the list;
                                    // nothing is removed from disk here.
                                    if (file.length() <= 1024L) {
                                        Log.i("Invalid Image", "Delete Image");
                                    } else if (file.toString().contains(".jpg") || file.toString().contains(".png")
                                            || file.toString().contains(".jpeg")) {
                                        // Matching is by substring, so a name containing ".jpg"
                                        // anywhere, not only at the end, is accepted.
                                        photoPaths.add(path);
                                    }
                                }
                            } else {
                                System.out.println("Empty Folder");
                            }
                            // Runs in both branches, so the empty state also appears when the
                            // folder cannot be listed.
                            updateGridView();
                            return;
                        }
                    }
                }
            }
        }
        // Reached when any lookup fails and reports the last value set in missingId.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }
}
