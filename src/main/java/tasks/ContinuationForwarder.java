/*
 * Holds a continuation that yields a Task, the executor to run it on, and the source standing for
 * the chained result. dispatch receives the finished input task and posts a
 * ContinuationChainRunnable to the executor. That runnable later registers this object on the
 * returned task, where onSuccess, onFailure and onCanceled copy its outcome into the source. The
 * static getters let the runnable reach the private fields.
 */
package tasks;

import java.util.concurrent.Executor;

final class ContinuationForwarder<TResult, TContinuationResult> implements OnSuccessListener<TContinuationResult>, OnFailureListener, OnCanceledListener, Dispatchable<TResult> {
    private final Executor executor;
    private final Continuation<TResult, Task<TContinuationResult>> continuation;
    private final TaskCompletionSource<TContinuationResult> source;

    public ContinuationForwarder(Executor executor, Continuation<TResult, Task<TContinuationResult>> continuation, TaskCompletionSource<TContinuationResult> source) {
        this.executor = executor;
        this.continuation = continuation;
        this.source = source;
    }

    static Continuation getContinuation(ContinuationForwarder f) {
        return f.continuation;
    }

    static TaskCompletionSource getSource(ContinuationForwarder f) {
        return f.source;
    }

    @Override
    public final void onCanceled() {
        this.source.setCanceled();
    }

    @Override
    public final void onSuccess(TContinuationResult result) {
        this.source.setResult(result);
    }

    @Override
    public final void dispatch(Task<TResult> task) {
        ContinuationChainRunnable r = new ContinuationChainRunnable(this, task);
        this.executor.execute(r);
    }

    @Override
    public final void onFailure(Exception e) {
        this.source.setException(e);
    }
}
