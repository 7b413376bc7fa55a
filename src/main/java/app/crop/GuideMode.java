/*
 * Three display modes, each with a fixed integer code from 1 to 3.
 */
package app.crop;

public enum GuideMode {
    SHOW_ALWAYS(1),
    SHOW_ON_TOUCH(2),
    NOT_SHOW(3);

    public final int value;

    private GuideMode(int value) {
        this.value = value;
    }
}
