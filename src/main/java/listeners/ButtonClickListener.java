/*
 * Maps a numeric code to a handler call on an owner cast to the type that code expects: 3 is
 * BeautyActivity's done, 4 EyesActivity's back, 5 MyPhotosActivity's back, 6 dismisses a Dialog,
 * and any other value closes ThankYouActivity.
 */
package listeners;

import android.app.Dialog;
import android.view.View;

import com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.BeautyActivity;
import com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.EyesActivity;
import com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.MyPhotosActivity;
import com.garreza.makup.eyecolor.eyelashes.changer.presentation.activity.ThankYouActivity;

/**
 * One click listener for the plain buttons of several screens; the code tells which handler of the
 * owner it calls.
 */
public final class ButtonClickListener implements View.OnClickListener {
    public final Object owner;
    public final int code;

    public ButtonClickListener(Object owner, int code) {
        this.owner = owner;
        this.code = code;
    }

    @Override
    public final void onClick(View view) {
        // The owner's type must match the code; a mismatch compiles but throws ClassCastException
        // when the button is clicked.
        switch (code) {
            case 3:
                ((BeautyActivity) owner).onDoneClicked(view);
                return;
            case 4:
                ((EyesActivity) owner).onBackClick(view);
                return;
            case 5:
                ((MyPhotosActivity) owner).onBackClicked(view);
                return;
            case 6:
                ((Dialog) owner).dismiss();
                return;
            default:
                ((ThankYouActivity) owner).onCloseClicked(view);
        }
    }
}
