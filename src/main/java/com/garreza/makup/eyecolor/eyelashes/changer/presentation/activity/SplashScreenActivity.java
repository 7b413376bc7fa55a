/*
 * Splash screen that checks that its four layout views are present, shows the layout, and after a
 * fixed delay runs a DelayedUiTask built with this activity.
 */
package com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity;

import tasks.DelayedUiTask;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;

import androidx.viewbinding.ViewBindings;

import base.ActivityHost;

public class SplashScreenActivity extends ActivityHost {

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        View view = getLayoutInflater().inflate(2131492902, null, false);
        // missingId tracks the lookup in progress so a failure reports the first absent view; the
        // four views are only checked and not kept.
        int missingId = 2131296546;
        if ((Guideline) ViewBindings.findChildViewById(view, 2131296546) != null) {
            missingId = 2131296547;
            if ((Guideline) ViewBindings.findChildViewById(view, 2131296547) != null) {
                missingId = 2131296835;
                if ((CardView) ViewBindings.findChildViewById(view, 2131296835) != null) {
                    missingId = 2131296885;
                    if ((TextView) ViewBindings.findChildViewById(view, 2131296885) != null) {
                        setContentView((ConstraintLayout) view);

                        // 6000 ms is six seconds; Handler() with no argument uses the current
                        // thread's Looper, which is the main thread here because onCreate runs on
                        // it.
                        new Handler().postDelayed(new DelayedUiTask(this, 6), 6000);
                        return;
                    }
                }
            }
        }
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
