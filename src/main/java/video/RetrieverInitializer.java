/*
 * A single call that configures a MediaMetadataRetriever from a source of any type.
 */
package video;

import android.media.MediaMetadataRetriever;

/**
 * Points a media retriever at its data source.
 */
public interface RetrieverInitializer {
    void initialize(MediaMetadataRetriever retriever, Object source);
}
