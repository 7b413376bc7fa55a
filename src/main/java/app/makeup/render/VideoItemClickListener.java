/*
 * Handles a dialog button for one grid entry, chosen by the mode fixed at construction. Mode 0
 * shares the file at that position: a media scan runs first and its listener sends the result to a
 * chooser. Any other mode deletes the file, drops its path from the adapter's list, then refreshes
 * the adapter and the activity's grid.
 */
package app.makeup.render;

import android.content.DialogInterface;
import android.media.MediaScannerConnection;

import java.io.File;
import java.util.ArrayList;

public final class VideoItemClickListener implements android.content.DialogInterface.OnClickListener
{
	public final int mode;
	public final PhotoGridAdapter adapter;
	public final int position;

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		// The index is fixed when the dialog is built, so if the list changes before the click it
		// names whatever entry now sits there.
		int position = this.position;
		PhotoGridAdapter adapter = this.adapter;

		switch (mode)
		{
		case 0:
			String[] value = new String[]{(String) adapter.paths.get(position)};
			ShareScanListener listener = new ShareScanListener(adapter);
			MediaScannerConnection.scanFile(adapter.context, value, null, listener);
			break;

		default:
			ArrayList paths = adapter.paths;
			File file = new File((String) paths.get(position));
			if (file.exists())
			{
				// The delete result is ignored; the path below is removed from the list whether or
				// not the file went away.
				file.delete();
			}

			// position is an int, so this removes by index and shifts every later entry down by
			// one.
			paths.remove(position);
			adapter.notifyDataSetChanged();
			adapter.activity.updateGridView();
			break;
		}
	}

	public VideoItemClickListener(PhotoGridAdapter adapter, int position, int mode)
	{
		this.mode = mode;
		this.adapter = adapter;
		this.position = position;
	}
}
