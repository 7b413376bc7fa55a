/*
 * Keeps the layout's views in final fields, so the screen and its background tasks read them
 * without looking each one up again. Nothing here inflates the layout or checks for null; whatever
 * the caller passes is kept as given.
 */
package databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * The views of the beauty screen's layout that the screen and its tasks use.
 */
public final class ViewBindings {
    public final RelativeLayout rootView;
    // The frame around the preview that "done" renders into the editor's bitmap.
    public final FrameLayout canvasLayout;
    public final ImageView actionButton;
    public final LinearLayout blurLayout;
    public final LinearLayout blushLayout;
    public final LinearLayout lipColorLayout;
    public final LinearLayout eyesLayout;
    public final LinearLayout foundationLayout;
    public final LinearLayout whitenLayout;
    public final ImageView previewImage;
    public final View bottomView;

    /**
     * Several parameters share the type LinearLayout, so two swapped arguments still compile and
     * show up only as the wrong view responding.
     */
    public ViewBindings(RelativeLayout rootView, FrameLayout canvasLayout, ImageView actionButton, LinearLayout blurLayout, LinearLayout blushLayout, LinearLayout lipColorLayout, LinearLayout eyesLayout, LinearLayout foundationLayout, LinearLayout whitenLayout, ImageView previewImage, View bottomView) {
        this.rootView = rootView;
        this.canvasLayout = canvasLayout;
        this.actionButton = actionButton;
        this.blurLayout = blurLayout;
        this.blushLayout = blushLayout;
        this.lipColorLayout = lipColorLayout;
        this.eyesLayout = eyesLayout;
        this.foundationLayout = foundationLayout;
        this.whitenLayout = whitenLayout;
        this.previewImage = previewImage;
        this.bottomView = bottomView;
    }
}
