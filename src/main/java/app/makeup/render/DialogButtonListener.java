/*
 * Dialog button handlers whose behaviour is fixed by kind. Kind 0 does nothing on click, and every
 * other kind calls cancel on the dialog. The three shared instances hold no state besides kind, so
 * they can be reused across dialogs.
 */
package app.makeup.render;

import android.content.DialogInterface;

/**
 * Shared instances selected by kind: 0 leaves the dialog open, while 1 and any other value
 * cancel it.
 */
public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public static final DialogButtonListener IGNORE                             = new DialogButtonListener(0);
    public static final DialogButtonListener CANCEL                             = new DialogButtonListener(1);
    /**
     * This behaves the same as CANCEL, since kind 2 reaches the default branch.
     */
    public static final DialogButtonListener CANCEL_ALT                         = new DialogButtonListener(2);

    public final int kind;

    public DialogButtonListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                dialogInterface.cancel();
                return;
            default:
                dialogInterface.cancel();
                return;
        }
    }
}
