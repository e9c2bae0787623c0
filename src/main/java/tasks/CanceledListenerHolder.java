/*
 * Pairs a cancel listener with its executor. The task's queue calls dispatch once the task
 * completes, and only a canceled task makes it post a notifier.
 */
package tasks;

import java.util.concurrent.Executor;

/**
 * Runs its listener on its executor when the task was canceled.
 */
final class CanceledListenerHolder<TResult> implements Dispatchable<TResult> {
    private final Executor executor;
    private final Object lock = new Object();
    private final OnCanceledListener listener;

    CanceledListenerHolder(Executor executor, OnCanceledListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    static Object getLock(CanceledListenerHolder holder) {
        return holder.lock;
    }

    static OnCanceledListener getListener(CanceledListenerHolder holder) {
        return holder.listener;
    }

    @Override
    public void dispatch(Task<TResult> task) {
        if (task.isCanceled()) {
            // The notifier gets only this holder, not the task, since onCanceled takes no
            // argument.
            this.executor.execute(new CanceledNotifier(this));
        }
    }
}
