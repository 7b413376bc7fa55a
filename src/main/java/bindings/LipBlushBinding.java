/*
 * Immutable holder of the screen's root and eight views, each set once by the constructor and
 * typed as plain View. The constructor's parameter types record what each field really holds:
 * optionsList is a RecyclerView, seekBar a SeekBar, titleText a TextView and canvasContainer a
 * LinearLayout. Those are the casts a reader must use.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of the lip colour, blush and foundation screen (layout 0x7f0c0023).
 */
public final class LipBlushBinding {
    public final View root;
    public final View backButton;
    public final View compareButton;
    public final View saveButton;
    public final View canvasContainer;
    public final View optionsList;
    public final View seekBar;
    public final View titleText;
    public final View separator;

    public LipBlushBinding(RelativeLayout root, ImageView backButton, ImageView compareButton, ImageView saveButton,
                           LinearLayout canvasContainer, RecyclerView optionsList, SeekBar seekBar, TextView titleText,
                           View separator) {
        this.root = root;
        this.backButton = backButton;
        this.compareButton = compareButton;
        this.saveButton = saveButton;
        this.canvasContainer = canvasContainer;
        this.optionsList = optionsList;
        this.seekBar = seekBar;
        this.titleText = titleText;
        this.separator = separator;
    }
}
