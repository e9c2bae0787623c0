/*
 * Runs the inherited acquire and release each inside a synchronized block on one private lock, so
 * threads sharing a pool take turns.
 */
package sync.pool;

import kotlin.jvm.internal.Intrinsics;

/**
 * A simple thread-safe object pool.
 */
public class SynchronizedPool extends SimplePool {
  private final Object lock = new Object();

  public SynchronizedPool(int maxPoolSize) {
    super(maxPoolSize);
  }

  @Override
  public boolean release(Object instance) {
   // A null instance throws here, before the lock is taken.
   Intrinsics.checkNotNullParameter(instance, "instance");
   synchronized (lock) {
     return super.release(instance);
   }
  }

  @Override
  public Object acquire() {
    synchronized (lock) {
      return super.acquire();
    }
  }
}
