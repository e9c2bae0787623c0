/*
 * Runs a Callable and completes a TaskCompletionSource with its value, or with the exception it
 * throws. Throwables that are not Exceptions, such as Errors, are wrapped in RuntimeException, so
 * the source is completed however call() ends.
 */
package tasks;

import java.util.concurrent.Callable;

final class CallableRunnable<TResult> implements Runnable {
    final TaskCompletionSource source;
    final Callable callable;

    CallableRunnable(TaskCompletionSource source, Callable callable) {
        this.source = source;
        this.callable = callable;
    }

    @Override
    public final void run() {
        try {
            this.source.setResult(this.callable.call());
        } catch (Exception e) {
            this.source.setException(e);
        } catch (Throwable th) {
            TaskCompletionSource completion = this.source;
            completion.setException(new RuntimeException(th));
        }
    }
}
