/*
 * Dispatches StartActivity menu clicks by action code. Code 0 closes the activity, and codes 1 and
 * 2 set pickPhoto to true or false before the same permission request, so the activity can tell
 * which path started it. Code 3 and every other code first call AppConstants.markExternalLaunch
 * and then hand off to another app, either sharing a text message or viewing a web page.
 */
package app.makeup.render;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.StartActivity;

import common.AppConstants;

public final class StartMenuClickListener implements View.OnClickListener {
    public final int action;
    public final StartActivity activity;

    public StartMenuClickListener(StartActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int action = this.action;
        StartActivity activity = this.activity;
        switch (action) {
            case 0:
                activity.finish();
                return;
            case 1:
                // The flag is set before requestPermissions so that it is already in place for
                // whatever the request triggers.
                activity.pickPhoto = true;
                activity.requestPermissions();
                return;
            case 2:
                activity.pickPhoto = false;
                activity.requestPermissions();
                return;
            case 3:
                AppConstants.markExternalLaunch();
                try {
                    Intent intent = new Intent("android.intent.action.SEND");
                    intent.setType("text/plain");
                    StringBuilder sb = new StringBuilder();
                    // The message is a string resource followed by a store listing URL that ends
                    // in this app's package name.
                    sb.append(activity.getResources().getString(2131820725));
                    sb.append("https://play.google.com/store/apps/details?id=");
                    sb.append(activity.getPackageName());
                    intent.putExtra("android.intent.extra.TEXT", sb.toString());
                    activity.startActivity(Intent.createChooser(intent, "Share via"));
                } catch (Exception e) {
                    // A failure, such as no app able to handle the intent, is printed and
                    // otherwise ignored, so the click does nothing.
                    e.printStackTrace();
                }
                return;
            default:
                AppConstants.markExternalLaunch();
                try {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://studio.example/p/privacy-policy-welcome-to.html")));
                } catch (Exception e) {
                    e.printStackTrace();
                }
        }
    }
}
