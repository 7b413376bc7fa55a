/*
 * Builds an explicit intent to FullScreenViewActivity carrying only the tapped grid position, and
 * starts it from the My Photos activity.
 */
package listeners;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.FullScreenViewActivity;
import com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.MyPhotosActivity;

/**
 * Opens the tapped photo of the My Photos grid full screen, at its position in the list.
 */
public final class GridItemClickListener implements AdapterView.OnItemClickListener {
    public final MyPhotosActivity activity;
    public final int code;

    public GridItemClickListener(MyPhotosActivity activity, int code) {
        this.activity = activity;
        this.code = code;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(activity, FullScreenViewActivity.class);
        // The position indexes the grid's list, so it names the same photo only if the full-screen
        // screen reads the photos in the same order.
        intent.putExtra("ImagePosition", position);
        activity.startActivity(intent);
    }
}
