/*
 * Dialog fragment that shows a caller-supplied AlertDialog and forwards cancellation to an
 * optional listener.
 */
package app.installer;

import androidx.core.util.Preconditions;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

public class ErrorDialogFragment extends DialogFragment {

    public AlertDialog dialog = null;
    public DialogInterface.OnCancelListener cancelListener = null;
    public AlertDialog defaultDialog;

    @Override
    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        // When no dialog was supplied, setShowsDialog(false) stops the fragment from showing one.
        // A blank AlertDialog is then built once and reused, so onCreateDialog still returns
        // non-null.
        Dialog dialog2 = this.dialog;
        if (dialog2 == null) {
            setShowsDialog(false);
            if (this.defaultDialog == null) {
                Context context = getContext();
                // Throws if the fragment is not attached to a context.
                Preconditions.checkNotNull(context);
                defaultDialog = new AlertDialog.Builder(context).create();
            }
            dialog2 = this.defaultDialog;
        }
        return dialog2;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        DialogInterface.OnCancelListener cancelListener = this.cancelListener;
        if (cancelListener != null) {
            cancelListener.onCancel(dialogInterface);
        }
    }
}
