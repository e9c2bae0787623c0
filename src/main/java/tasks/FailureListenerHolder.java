/*
 * Pairs a failure listener with its executor; on dispatch it posts a notifier only for a task that
 * failed.
 */
package tasks;

import java.util.concurrent.Executor;

/**
 * Runs its listener on its executor when the task failed (not when it was canceled).
 */
final class FailureListenerHolder<TResult> implements Dispatchable<TResult> {
    private final Executor executor;
    private final Object lock = new Object();
    private final OnFailureListener listener;

    FailureListenerHolder(Executor executor, OnFailureListener listener) {
        this.executor = executor;
        this.listener = listener;
    }

    static Object getLock(FailureListenerHolder holder) {
        return holder.lock;
    }

    static OnFailureListener getListener(FailureListenerHolder holder) {
        return holder.listener;
    }

    @Override
    public void dispatch(Task<TResult> task) {
        // isSuccessful is false for canceled tasks too, so cancellation is excluded explicitly to
        // keep this to real failures.
        if (!task.isSuccessful() && !task.isCanceled()) {
            this.executor.execute(new FailureNotifier(this, task));
        }
    }
}
