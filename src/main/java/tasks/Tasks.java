/*
 * Factory methods for tasks backed by TaskCompletionSource. call rejects a null executor or
 * callable, hands a CallableRunnable to the executor and returns the source, which completes when
 * that runnable runs. forResult and forException return sources already completed with the given
 * value or exception.
 */
package tasks;

import com.google.android.gms.common.internal.Preconditions;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public abstract class Tasks {
    public static Task call(Executor executor, Callable callable) {
        Preconditions.checkNotNull(executor, "Executor must not be null");
        Preconditions.checkNotNull(callable, "Callback must not be null");
        TaskCompletionSource source = new TaskCompletionSource();
        // If the executor runs the runnable inline, the returned task is already complete.
        // Otherwise it completes later, on the executor's thread.
        executor.execute(new CallableRunnable(source, callable));
        return source;
    }

    public static Task forException(Exception exc) {
        TaskCompletionSource source = new TaskCompletionSource();
        source.setException(exc);
        return source;
    }

    public static Task forResult(Object result) {
        TaskCompletionSource source = new TaskCompletionSource();
        source.setResult(result);
        return source;
    }
}
