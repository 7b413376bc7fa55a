/*
 * Keeps the inflated views in final fields, so the activity reads them without searching the
 * layout again.
 */
package gallery;

import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * The views of the My Photos screen that its activity keeps after inflating the layout.
 */
public final class MyPhotosBinding {
    public final RelativeLayout root;
    public final GridView photoGrid;
    public final ImageView backButton;
    public final TextView emptyText;

    /**
     * Stores the arguments as given; nothing here checks them for null.
     */
    public MyPhotosBinding(RelativeLayout root, GridView photoGrid, ImageView backButton, TextView emptyText) {
        this.root = root;
        this.photoGrid = photoGrid;
        this.backButton = backButton;
        this.emptyText = emptyText;
    }
}
