package pooled;

/**
 * An object that can be pushed into a pool.ObjectPool.
 */
public interface PoolItem {
}
