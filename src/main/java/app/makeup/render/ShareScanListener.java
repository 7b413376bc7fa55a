/*
 * The share chooser is started from the adapter's context, so the adapter supplies both the caller
 * and nothing else; the listener keeps no state beyond it.
 */
package app.makeup.render;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Runs after the media scan and sends the scanned file's URI through a share chooser as an image.
 */
public final class ShareScanListener implements MediaScannerConnection.OnScanCompletedListener
{
	public final PhotoGridAdapter adapter;

	@Override
	public final void onScanCompleted(String path, Uri uri)
	{
		PhotoGridAdapter adapter = this.adapter;
		Intent intent = new Intent("android.intent.action.SEND");
		intent.setType("image/*");
		intent.putExtra("android.intent.extra.TEXT",
				"Beauty Camera Plus Created By : https://play.google.com/store/apps/details?id=com.garreza.makup.eyecolor.eyelashes.changer");
		intent.putExtra("android.intent.extra.TEXT",
				"Beauty Camera Plus Created By : https://play.google.com/store/apps/details?id=com.garreza.makup.eyecolor.eyelashes.changer");
		// The URI is the one the media scan reported for the file; a failed scan reports null,
		// which is then sent as the stream.
		intent.putExtra("android.intent.extra.STREAM", uri);
		// NEW_DOCUMENT makes the chosen share target open as its own task in the recent-apps list.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
		Intent chooser = Intent.createChooser(intent, "Share Image");
		adapter.context.startActivity(chooser);
	}

	public ShareScanListener(PhotoGridAdapter adapter)
	{
		super();
		this.adapter = adapter;
	}
}
