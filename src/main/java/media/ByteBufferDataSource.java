/*
 * Serves random-access reads for a media reader from a ByteBuffer, treating positions as absolute
 * offsets from 0 and ignoring the buffer's own current position.
 */
package media;

import android.media.MediaDataSource;

import java.nio.ByteBuffer;

/**
 * Media data read from an in-memory buffer, from position 0 up to its limit.
 */
public final class ByteBufferDataSource extends MediaDataSource {
    public final ByteBuffer buffer;

    public ByteBufferDataSource(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int readAt(long position, byte[] bytes, int offset, int size) {
        // At or past the limit is the end of the data: with limit 100, position 100 returns -1.
        if (position >= buffer.limit()) {
            return -1;
        }
        // Reads through a duplicate, so the caller's buffer keeps its position.
        ByteBuffer source = buffer.duplicate();
        source.position((int) position);
        // Clamps to what is left: limit 100, position 90 and size 20 copy 10 bytes and return 10.
        int count = Math.min(size, source.remaining());
        source.get(bytes, offset, count);
        return count;
    }

    @Override
    public long getSize() {
        return buffer.limit();
    }

    @Override
    public void close() {
    }
}
