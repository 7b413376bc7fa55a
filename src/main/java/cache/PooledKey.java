package cache;

/**
 * A cache key object kept in a pool for reuse.
 */
public class PooledKey {
}
