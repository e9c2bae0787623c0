/*
 * Pairs a success listener with its executor; on dispatch it posts a notifier only for a task that
 * succeeded.
 */
package tasks;

import java.util.concurrent.Executor;

/**
 * Runs its listener on its executor when the task succeeded.
 */
final class SuccessListenerHolder<TResult> implements Dispatchable<TResult> {
    private final Executor executor;
    private final Object lock = new Object();
    /**
     * The wildcard lets a listener for a supertype, such as OnSuccessListener<Object>, receive the
     * result of a Task<String>.
     */
    private final OnSuccessListener<? super TResult> listener;

    SuccessListenerHolder(Executor executor, OnSuccessListener<? super TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    static Object getLock(SuccessListenerHolder holder) {
        return holder.lock;
    }

    static OnSuccessListener getListener(SuccessListenerHolder holder) {
        return holder.listener;
    }

    @Override
    public void dispatch(Task<TResult> task) {
        if (task.isSuccessful() && !task.isCanceled()) {
            this.executor.execute(new SuccessNotifier(this, task));
        }
    }
}
