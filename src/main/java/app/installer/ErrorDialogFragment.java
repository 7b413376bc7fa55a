package app.installer;

import checks.Preconditions;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import androidx.fragment.app.j_2;

public class ErrorDialogFragment extends j_2 {

    public AlertDialog dialog = null;
    public DialogInterface.OnCancelListener cancelListener = null;
    public AlertDialog defaultDialog;

    /**
     * Returns the supplied dialog if one was set; otherwise it builds one blank AlertDialog on
     * first use and returns that same one every time.
     */
    @Override
    public final Dialog A() {
        Dialog dialog2 = this.dialog;
        if (dialog2 == null) {
            this.a0 = false;
            if (this.defaultDialog == null) {
                Context context = g();
                // A null context fails here, before the builder is reached.
                Preconditions.checkNotNull(context);
                defaultDialog = new AlertDialog.Builder(context).create();
            }
            dialog2 = this.defaultDialog;
        }
        return dialog2;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // With no listener set, a cancel is ignored.
        DialogInterface.OnCancelListener cancelListener = this.cancelListener;
        if (cancelListener != null) {
            cancelListener.onCancel(dialogInterface);
        }
    }
}
