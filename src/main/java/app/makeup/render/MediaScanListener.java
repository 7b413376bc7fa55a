/*
 * A scan-completion callback for MediaScannerConnection. It stores kind and takes no action when a
 * scan finishes.
 */
package app.makeup.render;

import android.media.MediaScannerConnection;
import android.net.Uri;

public final class MediaScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final int kind;

    public MediaScanListener(int kind) {
        this.kind = kind;
    }

    /**
     * Scan completion is ignored for every kind value.
     */
    @Override
    public final void onScanCompleted(String str, Uri uri) {
    }
}
