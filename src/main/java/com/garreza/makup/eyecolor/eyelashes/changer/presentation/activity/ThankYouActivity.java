/*
 * Shows a full-screen thank-you screen whose only control is a close button. The back key is
 * ignored, so the button is the only way out. Closing finishes this activity and every activity
 * below it in the task.
 */
package com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity;

import listeners.ButtonClickListener;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garreza.makup.eyecolor.eyelashes.changer.R;
import androidx.viewbinding.ViewBindings;

import base.ActivityHost;

public class ThankYouActivity extends ActivityHost {

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The full-screen flag is set before the content view is attached, so the status bar is
        // hidden from the first frame.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        View root = getLayoutInflater().inflate(R.layout.activity_thankyou, null, false);
        ImageView closeButton = ViewBindings.findChildViewById(root, R.id.tyclose);
        // A layout without the close button fails at once with the view's resource name instead of
        // failing later on a null listener target.
        if (closeButton == null) {
            String resourceName = root.getResources().getResourceName(R.id.tyclose);
            throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
        }
        setContentView((RelativeLayout) root);
        closeButton.setOnClickListener(new ButtonClickListener(this, 7));
    }

    /**
     * The empty body swallows the back key, so it never leaves this screen.
     */
    @Override
    public final void onBackPressed() {
    }

    public void onCloseClicked(View v) {
        finish();
        // finishAffinity also closes the activities below this one in the task.
        finishAffinity();
    }
}
