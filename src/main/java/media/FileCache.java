/*
 * Keeps entries under Glide Key values, fills them through a Glide DiskCache.Writer, and answers
 * later getFile lookups for the same key.
 */
package media;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;

/**
 * A cache of files by key: put writes an entry through the writer, getFile returns it or null.
 */
public interface FileCache {
    void put(Key key, DiskCache.Writer writer);

    File getFile(Key key);
}
