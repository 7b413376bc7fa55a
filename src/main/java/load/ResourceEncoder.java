/*
 * Takes Glide's Options in both methods: one writes the resource to the given file and returns a
 * boolean, the other returns an int strategy code.
 */
package load;

import com.bumptech.glide.load.Options;

import java.io.File;

/**
 * Writes a decoded resource to a file; getEncodeStrategy tells which form of it is cached.
 */
public interface ResourceEncoder {
    boolean encode(Object source, File file, Options options);

    int getEncodeStrategy(Options options);
}
