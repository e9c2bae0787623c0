/*
 * Holds pending Dispatchable listeners and, on drain, removes and dispatches them one at a time in
 * insertion order. The deque is created on the first add, so draining before any add returns at
 * once. Listeners added while a drain is looping are polled by that same loop. A second drain
 * started during that time returns immediately because of the running flag.
 */
package tasks;

import java.util.ArrayDeque;
import java.util.Queue;

final class ListenerQueue<TResult> {
    private Queue<Dispatchable<TResult>> listeners;
    private final Object lock = new Object();
    private boolean running;

    public final void addListener(Dispatchable<TResult> dispatchable) {
        synchronized (this.lock) {
            if (this.listeners == null) {
                this.listeners = new ArrayDeque<>();
            }
            this.listeners.add(dispatchable);
        }
    }

    public final void drain(Task<TResult> task) {
        synchronized (this.lock) {
            if (this.listeners == null || this.running) {
                return;
            }
            this.running = true;
        }
        // Only one caller drains at a time; listeners run outside the lock
        while (true) {
            Dispatchable<TResult> dispatchable;
            synchronized (this.lock) {
                dispatchable = this.listeners.poll();
                if (dispatchable == null) {
                    this.running = false;
                    return;
                }
            }
            dispatchable.dispatch(task);
        }
    }
}
