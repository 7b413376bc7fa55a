/*
 * A fixed-capacity LIFO store of objects with no locking of its own. pop takes the most recently
 * added item, or returns null when the pool is empty. push and release both add to the top and
 * drop the item when the pool is full.
 */
package pool;

import pooled.PoolItem;

public class ObjectPool {

    public int size;
    public final Object[] elements;

    public Object pop() {
        if (size > 0) {
            Object object = elements[size - 1];
            elements[size - 1] = null;
            size--;
            return object;
        }
        return null;
    }

    public void push(PoolItem element) {
        if (size < elements.length) {
            elements[size] = element;
            size++;
        }
    }

    /**
     * Scans the held items by identity first and throws if this exact object is already pooled;
     * returns false when the pool is full.
     */
    public boolean release(Object element) {
        for (int i = 0; i < size; i++) {
            if (elements[i] == element) {
                throw new IllegalStateException("Already in the pool!");
            }
        }
        if (size < elements.length) {
            elements[size] = element;
            size++;
            return true;
        }
        return false;
    }

    public ObjectPool(int maxPoolSize) {
        if (maxPoolSize <= 0) {
            throw new IllegalArgumentException("The max pool size must be > 0");
        }
        elements = new Object[maxPoolSize];
    }

    /**
     * Creates an empty pool with a max pool size of {@code 256}.
     */
    public ObjectPool() {
        this(256);
    }
}
