/*
 * Holds the views of two different screens and is filled by one of two constructors. Every final
 * field is set by both constructors, but each non-final field is set by only one and stays null on
 * the other screen. The crop constructor stores views under field names that fit the eyes screen,
 * so the same field holds different view types depending on which constructor built the instance.
 * Code reading a field must know the screen before casting.
 */
package binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.isseiaoki.simplecropview.CropImageView;

/**
 * The views of the crop screen and of the eyes screen, bound from their layouts. Each screen has
 * its own constructor and reads the fields through casts to the view types it passed in.
 */
public final class EditorBinding {
    public final RelativeLayout rootView;
    // The crop view on the crop screen, the intensity seek bar on the eyes screen.
    public final View mainControl;
    // The crop view again, under the name the crop screen's click listener reads.
    public View cropView;
    /**
     * Set only by the crop constructor; null on the eyes screen.
     */
    public View toolScroll;
    public final View backButton;
    public final View doneButton;
    /**
     * compareButton, like bottomView, is set only by the eyes constructor and is null on the crop
     * screen.
     */
    public View compareButton;
    public final View toolsView;
    public View bottomView;
    public final View contentLayout;
    public final View menuLayout;
    public final View optionsLayout;
    public final View firstButton;
    public final View secondButton;
    public final View thirdButton;
    public final View fourthButton;
    public final View fifthButton;
    public final View sixthButton;
    /**
     * Set only by the crop constructor, where it holds the rotate-right button.
     */
    public View seventhButton;

    // Crop screen (layout 0x7f0c001e): the eight ratio buttons, the crop view, the ratio strip, back,
    // done, and the strip toggle and the two rotate buttons.
    public EditorBinding(RelativeLayout rootView, LinearLayout ratio1x1, LinearLayout ratio16x9, LinearLayout ratio3x4,
                         LinearLayout ratio4x3, LinearLayout ratio9x16, LinearLayout ratioCircle, LinearLayout ratioCustom,
                         LinearLayout ratioFree, CropImageView cropImageView, HorizontalScrollView toolScroll,
                         ImageView backButton, ImageView doneButton, RelativeLayout stripToggle,
                         RelativeLayout rotateLeft, RelativeLayout rotateRight) {
        this.rootView = rootView;
        // The ratio buttons are spread over the generic fields: 1:1 in contentLayout, 16:9 in
        // menuLayout, 3:4 in firstButton, 4:3 in secondButton and 9:16 in optionsLayout.
        this.contentLayout = ratio1x1;
        this.menuLayout = ratio16x9;
        this.firstButton = ratio3x4;
        this.secondButton = ratio4x3;
        this.optionsLayout = ratio9x16;
        // Circle goes to fifthButton, custom to fourthButton and free to thirdButton, so the
        // button order does not follow the field numbering.
        this.fifthButton = ratioCircle;
        this.fourthButton = ratioCustom;
        this.thirdButton = ratioFree;
        this.mainControl = cropImageView;
        this.cropView = cropImageView;
        this.toolScroll = toolScroll;
        this.backButton = backButton;
        this.doneButton = doneButton;
        // sixthButton holds the strip toggle, and toolsView holds the rotate-left button here, a
        // RelativeLayout, whereas on the eyes screen it is a RecyclerView.
        this.sixthButton = stripToggle;
        this.toolsView = rotateLeft;
        this.seventhButton = rotateRight;
    }

    // Eyes screen (layout 0x7f0c0020): the seek bar, back, done and compare, the content, menu and
    // options layouts, the six tool buttons, the style list and the bottom separator.
    public EditorBinding(RelativeLayout rootView, SeekBar seekBar, ImageView backButton, ImageView doneButton,
                         ImageView compareButton, LinearLayout contentLayout, LinearLayout menuLayout,
                         LinearLayout optionsLayout, LinearLayout firstButton, LinearLayout secondButton,
                         LinearLayout thirdButton, LinearLayout fourthButton, LinearLayout fifthButton,
                         LinearLayout sixthButton, RecyclerView toolsView, View bottomView) {
        this.rootView = rootView;
        // mainControl is a SeekBar here, so code shared with the crop screen cannot assume it is a
        // CropImageView.
        this.mainControl = seekBar;
        this.backButton = backButton;
        this.doneButton = doneButton;
        this.compareButton = compareButton;
        this.contentLayout = contentLayout;
        this.menuLayout = menuLayout;
        this.optionsLayout = optionsLayout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.fourthButton = fourthButton;
        this.fifthButton = fifthButton;
        this.sixthButton = sixthButton;
        this.toolsView = toolsView;
        this.bottomView = bottomView;
    }
}
