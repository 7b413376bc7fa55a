package pool;

import pooled.PoolItem;

/**
 * pop, push and release run under one shared lock object, so concurrent callers see a consistent
 * size.
 */
public final class SynchronizedObjectPool extends ObjectPool {

    public final Object lock;

    @Override
    public final Object pop() {
        synchronized (this.lock) {
            return super.pop();
        }
    }

    @Override
    public final void push(PoolItem element) {
        synchronized (this.lock) {
            super.push(element);
        }
    }

    @Override
    public final boolean release(Object object) {
        synchronized (this.lock) {
            return super.release(object);
        }
    }

    public SynchronizedObjectPool(int maxPoolSize) {
        super(maxPoolSize);
        lock = new Object();
    }

}
