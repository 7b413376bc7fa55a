/*
 * A single-call interface; the implementer decides how the selection is hidden.
 */
package sticker;

/**
 * Told by the editor when the sticker view's selection must be hidden.
 */
public interface TextStickerListener {
    void clearTextStickerSelection();
}
