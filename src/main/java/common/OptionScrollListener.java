/*
 * Adds nothing to ToolScrollListener; the callback it takes is passed up as the parent's
 * ItemCallback.
 */
package common;

import android.content.Context;

import callbacks.OptionSelectionCallback;

/**
 * The tap listener of the colour list of the lip colour, blush and foundation screen.
 */
public class OptionScrollListener extends ToolScrollListener {

    public OptionScrollListener(Context context, OptionSelectionCallback callback) {
        super(context, callback);
    }
}
