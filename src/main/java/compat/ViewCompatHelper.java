package compat;

import java.util.WeakHashMap;

/**
 * The animators that run on views, each kept under its view.
 */
public final class ViewCompatHelper {
    public static WeakHashMap animatorMap = new WeakHashMap();
}
