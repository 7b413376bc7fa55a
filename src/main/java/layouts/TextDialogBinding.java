/*
 * Keeps the dialog's views in final fields, all typed as plain View, so callers cast each one to
 * its widget type before using widget methods.
 */
package layouts;

import android.view.View;

/**
 * The views of the editor's text dialog (layout 0x7f0c0041).
 */
public final class TextDialogBinding {
    public final View root;
    public final View doneButton;
    public final View textInput;
    public final View fontFrame;
    public final View closeButton;
    public final View fontList;
    public final View colorButton;

    /**
     * Every parameter has the same type, so swapping two arguments compiles and fails only at run
     * time.
     */
    public TextDialogBinding(View root, View doneButton, View textInput, View fontFrame, View closeButton, View fontList, View colorButton) {
        this.root = root;
        this.doneButton = doneButton;
        this.textInput = textInput;
        this.fontFrame = fontFrame;
        this.closeButton = closeButton;
        this.fontList = fontList;
        this.colorButton = colorButton;
    }
}
