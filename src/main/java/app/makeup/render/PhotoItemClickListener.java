/*
 * Click listener for a grid cell's share or delete icon that asks for confirmation before acting.
 * The yes button gets a VideoItemClickListener carrying the same adapter, position and code, and
 * the no button gets one of two shared DialogButtonListener constants chosen by code.
 */
package app.makeup.render;

import android.view.View;

import androidx.appcompat.app.AlertDialog;

/**
 * Taps on the two icons of a grid cell. Code 0 asks whether to share the photo at position and code 1
 * whether to delete it; yes hands the code on to VideoItemClickListener.
 */
public final class PhotoItemClickListener implements View.OnClickListener {
    public final int position;
    public final int code;
    public final PhotoGridAdapter adapter;

    public PhotoItemClickListener(int position, int code, PhotoGridAdapter adapter) {
        this.position = position;
        this.code = code;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        // Any code other than 0 gets the delete wording.
        new AlertDialog.Builder(adapter.context)
                .setMessage(code == 0 ? "Share this photo?" : "Delete this photo?")
                .setPositiveButton("Yes", new VideoItemClickListener(adapter, position, code))
                .setNegativeButton("No", code == 0 ? DialogButtonListener.CANCEL : DialogButtonListener.CANCEL_ALT)
                .show();
    }
}
