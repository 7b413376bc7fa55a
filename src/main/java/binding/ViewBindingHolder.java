/*
 * Mutable holder for the editor's views. The constructor fixes only kind; every view field stays
 * null until assigned afterwards, so readers must not touch a field before the binding step has
 * filled it.
 */
package binding;

import android.view.View;

/**
 * The views of the editor screen (layout 0x7f0c001f), bound in EditActivity.onCreate. Readers cast
 * each field to its view type.
 */
public final class ViewBindingHolder {
    // Which screen's views these are; the editor is 0.
    public final int kind;
    public View previewImage;
    public View menuToggle;
    public View flipHorizontal;
    public View flipVertical;
    public View backButton;
    public View saveButton;
    public View optionsPanel;
    public View canvasFrame;
    public View toolList;
    public View stickerButton;
    public View textButton;
    public View textStickerView;

    public ViewBindingHolder(int kind) {
        this.kind = kind;
    }
}
