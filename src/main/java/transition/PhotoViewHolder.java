package transition;

/**
 * Holds the one helper that sets a view's transition alpha.
 */
public final class PhotoViewHolder {
    public static com.bumptech.glide.d_2 viewUtils = new com.bumptech.glide.d_2();
}
