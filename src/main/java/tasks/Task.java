/*
 * Defines what a task reports and how listeners attach to it; TaskCompletionSource is the
 * implementation that producers complete.
 */
package tasks;

import java.util.concurrent.Executor;

/**
 * The outcome of an asynchronous operation: a result, a failure or a cancellation. Listeners
 * added before or after completion are each called once, on their executor.
 */
public abstract class Task<TResult> {
    public abstract boolean isSuccessful();

    public abstract boolean isCanceled();

    /**
     * Throws ExecutionException with the failure as its cause when the task failed.
     */
    public abstract TResult getResult();

    public abstract Exception getException();

    /**
     * Each add method returns the task so calls can be chained; the executor decides which thread
     * the listener runs on.
     */
    public abstract Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener);

    public abstract Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener);

    public abstract Task<TResult> addOnCanceledListener(Executor executor, OnCanceledListener listener);
}
