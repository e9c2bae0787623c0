/*
 * Under the holder's lock, passes the task's exception to the holder's failure listener when one
 * is set. checkNotNull throws NullPointerException if the task holds no exception, so this must
 * only run for a failed task.
 */
package tasks;

import com.google.android.gms.common.internal.Preconditions;

final class FailureNotifier implements Runnable {
    final FailureListenerHolder holder;
    final Task task;

    FailureNotifier(FailureListenerHolder failureListenerHolder, Task task) {
        this.holder = failureListenerHolder;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (FailureListenerHolder.getLock(this.holder)) {
            if (FailureListenerHolder.getListener(this.holder) != null) {
                FailureListenerHolder.getListener(this.holder).onFailure((Exception) Preconditions.checkNotNull(this.task.getException()));
            }
        }
    }
}
