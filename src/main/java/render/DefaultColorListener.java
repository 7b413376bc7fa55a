/*
 * A shared no-op OnColorSelectedListener: its single static instance can be passed wherever a
 * wheel listener is required, since taps need no handling.
 */
package render;

import colorwheel.OnColorSelectedListener;

/**
 * The editor's colour-picker listener for a colour tapped on the wheel: it does nothing, the colour
 * is taken when "Select" is pressed.
 */
public final class DefaultColorListener implements OnColorSelectedListener {
    public static final DefaultColorListener instance = new DefaultColorListener();

    @Override
    public void onColorSelected(int color) {
    }
}
