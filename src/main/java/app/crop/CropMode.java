/*
 * Eight crop frame shapes, listed with the ratio modes first, then FREE, CUSTOM and CIRCLE.
 */
package app.crop;

/**
 * Shapes of the crop frame. The ratio modes fix the frame's width to height; FREE takes the whole
 * image, CUSTOM the crop view's own ratio, and CIRCLE a square frame cut out as a circle.
 */
public enum CropMode {
    RATIO_4_3,
    RATIO_3_4,
    SQUARE,
    RATIO_16_9,
    RATIO_9_16,
    FREE,
    CUSTOM,
    CIRCLE
}
