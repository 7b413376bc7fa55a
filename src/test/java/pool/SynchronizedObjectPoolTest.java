/*
 * The test checks that push blocks while another thread holds pool.lock. The main thread takes the
 * lock, starts a pushing thread and waits up to 300 ms; size must still be 0. Once the lock is
 * released, the push completes and size becomes 1.
 */
package pool;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import pooled.PoolItem;

public class SynchronizedObjectPoolTest {

    // A push waits while another thread holds the pool's lock, as pop and release do.
    @Test
    public void pushWaitsForTheLock() throws Exception {
        SynchronizedObjectPool pool = new SynchronizedObjectPool(4);
        // An empty anonymous PoolItem is enough here, since only the count is checked.
        Thread pusher = new Thread(() -> pool.push(new PoolItem() {
        }));
        synchronized (pool.lock) {
            pusher.start();
            // The pusher is blocked on the lock, so this join only returns when its 300 ms timeout
            // runs out.
            pusher.join(300);
            assertEquals(0, pool.size);
        }
        // Leaving the synchronized block frees the lock, and the push can finish.
        pusher.join();
        assertEquals(1, pool.size);
    }
}
