package app.makeup.render;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int _marker;

    public MediaScanListener(int i) {
        this._marker = i;
    }

    /**
     * Scan completion is ignored for every _marker value.
     */
    @Override
    public final void onScanCompleted(String str, Uri uri) {
        switch (this._marker) {
        }
    }

    private final void notifyAdded(Uri uri, String str) {
    }

    private final void notifyRemoved(Uri uri, String str) {
    }
}
