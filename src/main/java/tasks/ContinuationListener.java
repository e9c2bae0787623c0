/*
 * Pairs a value-returning continuation with its executor and the source for its result. dispatch
 * posts a ContinuationRunnable for the finished task to the executor, and that runnable completes
 * the source. The static getters expose the private continuation and source to the runnable.
 */
package tasks;

import java.util.concurrent.Executor;

final class ContinuationListener<TResult, TContinuationResult> implements Dispatchable<TResult> {
    private final Executor executor;
    private final Continuation<TResult, TContinuationResult> continuation;
    private final TaskCompletionSource<TContinuationResult> source;

    public ContinuationListener(Executor executor, Continuation<TResult, TContinuationResult> continuation, TaskCompletionSource<TContinuationResult> source) {
        this.executor = executor;
        this.continuation = continuation;
        this.source = source;
    }

    static Continuation getContinuation(ContinuationListener l) {
        return l.continuation;
    }

    static TaskCompletionSource getSource(ContinuationListener l) {
        return l.source;
    }

    @Override
    public final void dispatch(Task<TResult> task) {
        ContinuationRunnable r = new ContinuationRunnable(this, task);
        this.executor.execute(r);
    }
}
