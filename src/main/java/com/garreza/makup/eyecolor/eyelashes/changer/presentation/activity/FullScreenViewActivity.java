/*
 * Shows the photos held in MyPhotosActivity.photoPaths in a swipeable pager, opened at the index
 * passed in the "ImagePosition" extra. The screen reads that static list directly, so
 * MyPhotosActivity must fill it before this screen starts. With an empty list no adapter is set
 * and the pager stays blank.
 */
package com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity;

import app.makeup.render.FullScreenPagerAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBindings;

import base.ActivityHost;

public class FullScreenViewActivity extends ActivityHost {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The pager is looked up before anything is shown; if it is absent, a NullPointerException
        // names the missing resource.
        View view = getLayoutInflater().inflate(2131492898, null, false);
        ViewPager viewPager = ViewBindings.findChildViewById(view, 2131296752);
        if (viewPager == null) {
            String resourceName = view.getResources().getResourceName(2131296752);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        LinearLayout main = (LinearLayout) view;
        // requestWindowFeature has to run before setContentView, because the framework rejects
        // window features once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(main);

        Intent intent = getIntent();
        if (intent != null) {
            // Defaults to 0, the first photo, when the extra is absent.
            int imgPos = intent.getIntExtra("ImagePosition", 0);
            if (MyPhotosActivity.photoPaths.size() != 0) {
                viewPager.setAdapter(new FullScreenPagerAdapter(this, MyPhotosActivity.photoPaths));
                // The index follows the list order, so with five paths an ImagePosition of 3 opens
                // the fourth one.
                viewPager.setCurrentItem(imgPos);
            }
        }
    }
}
