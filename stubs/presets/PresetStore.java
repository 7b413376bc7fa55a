// Stand-in for the photo-filter library's ThumbnailsManager (com.zomato.photofilters.utils), which
// no registry here serves: its two lists, the previews added and the ones with a finished thumbnail.
package presets;

import java.util.ArrayList;

public class PresetStore {
    public static ArrayList allPreviews = new ArrayList<>();
    public static ArrayList readyPreviews = new ArrayList<>();
}
