/*
 * Pairs a complete listener with its executor and posts a notifier for every completed task it is
 * dispatched.
 */
package tasks;

import java.util.concurrent.Executor;

/**
 * Runs its listener on its executor whatever the outcome.
 */
final class CompleteListenerHolder<TResult> implements Dispatchable<TResult> {
    private final Executor executor;
    private final Object lock = new Object();
    private final OnCompleteListener<TResult> listener;

    CompleteListenerHolder(Executor executor, OnCompleteListener<TResult> listener) {
        this.executor = executor;
        this.listener = listener;
    }

    static Object getLock(CompleteListenerHolder holder) {
        return holder.lock;
    }

    static OnCompleteListener getListener(CompleteListenerHolder holder) {
        return holder.listener;
    }

    @Override
    public void dispatch(Task<TResult> task) {
        // There is no outcome check, so success, failure and cancellation all post; the notifier
        // is given the task itself so its outcome can be read.
        this.executor.execute(new CompleteNotifier(this, task));
    }
}
