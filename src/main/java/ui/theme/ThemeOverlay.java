package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.view.ContextThemeWrapper;

/**
 * Wraps a View's Context with an overlay theme, as specified via its XML
 * theme attributes. If a {@code android:theme} value is found, that precedes
 * the second theme attribute.
 */
public abstract class ThemeOverlay {

    /**
     * Single attribute, read at index 0 as the view-type overlay theme; a value of 0 there means
     * no wrapping.
     */
    public static final int[] WRAPPER_ATTRS = new int[] {
            2130903750
    };

    /**
     * Order matters: index 0 (android:theme) takes precedence, and index 1 is used only when index
     * 0 resolves to 0.
     */
    public static final int[] THEME_ATTRS = new int[] {
            android.R.attr.theme,
            2130904104
    };

    /**
     * Parses {@code set} for theme-related attributes and returns a themed
     * wrapper around {@code context} if necessary.
     *
     * @param context The base context.
     * @param set The set of attributes from which to obtain themes.
     * @param defStyleAttr An attribute in the current theme that contains a
     *            reference to a style resource that supplies default values for
     *            the view. Can be 0 to not look for defaults.
     * @param defStyleRes A resource identifier of a style resource that
     *            supplies default values for the view, used only if
     *            defStyleAttr is 0 or can not be found in the theme. Can be 0
     *            to not look for defaults.
     * @return A themed wrapper around {@code context}, or {@code context}
     *         itself if no wrapping is needed.
     */
    public static Context wrapWithTheme(
            Context context,
            AttributeSet set,
            int defStyleAttr,
            int defStyleRes) {
        // Obtain the view-type-specific overlay theme.
        int baseTheme = 0;
        // The overlay may come from the XML set or from the defStyleAttr and defStyleRes defaults,
        // so both are passed.
        final TypedArray baseAttrs = context.obtainStyledAttributes(
                set, WRAPPER_ATTRS, defStyleAttr, defStyleRes);
        baseTheme = baseAttrs.getResourceId(0, 0);
        // The array goes back to the pool here and must not be read after this line.
        baseAttrs.recycle();

        // Replace the context with a ThemeContextWrapper if necessary.
        boolean wrap = baseTheme != 0;
        // If the context already wraps the same theme, it is reused rather than wrapped again in
        // an identical layer.
        if (wrap && context instanceof ContextThemeWrapper) {
            final ContextThemeWrapper wrapper = (ContextThemeWrapper) context;
            wrap = wrapper.getThemeResId() != baseTheme;
        }

        if (wrap) {
            ContextThemeWrapper wrapper = new ContextThemeWrapper(context, baseTheme);

            // Apply the inlined theme attribute overrides via the framework API.
            final TypedArray themeAttrs = context.obtainStyledAttributes(set, THEME_ATTRS);
            int innerTheme = themeAttrs.getResourceId(0, 0);
            final int secondTheme = themeAttrs.getResourceId(1, 0);
            themeAttrs.recycle();
            // Falls back to the second theme attribute only when android:theme is absent.
            if (innerTheme == 0) {
                innerTheme = secondTheme;
            }

            if (innerTheme != 0) {
                // force=true, so values from the inline theme override those from baseTheme.
                wrapper.getTheme().applyStyle(innerTheme, true);
            }

            return wrapper;
        } else {
            // Returned as is when there is no overlay, or the overlay is already applied.
            return context;
        }
    }
}
