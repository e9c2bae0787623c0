/*
 * A fixed-capacity object pool whose acquire returns null once the pool is empty.
 */
package sync.pool;

import androidx.core.util.Pools;

/**
 * androidx's SimplePool under the name this package uses.
 */
public class SimplePool extends Pools.SimplePool<Object> {
    public SimplePool(int maxPoolSize) {
        super(maxPoolSize);
    }
}
