package com.bumptech.glide;

import android.graphics.Typeface;
import android.view.View;

import androidx.viewbinding.ViewBindings;

/**
 * The view-binding lookup that every screen's onCreate uses, and the pending text, colour and font
 * of the editor's next text sticker.
 */
public final class c {
    // Pending text-sticker colour, text and font.
    public static int a = -1;
    public static String b = "";
    public static Typeface c;

    // The view with this id among the descendants of rootView (not rootView itself), or null.
    public static <T extends View> T j(View rootView, int id) {
        return ViewBindings.findChildViewById(rootView, id);
    }
}
