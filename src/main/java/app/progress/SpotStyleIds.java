/*
 * Holds a fixed array of four styleable attribute IDs.
 */
package app.progress;

public abstract class SpotStyleIds {
    public static final int[] styleableIds = {2130903040, 2130903041, 2130903042, 2130903043};
}
