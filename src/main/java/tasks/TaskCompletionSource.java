/*
 * Keeps the outcome under one lock and the listeners in a ListenerQueue. Each setter marks
 * completion inside the lock and drains the queue only after releasing it, so listener code never
 * runs while the lock is held. add queues the listener first and drains the queue itself if the
 * task is already complete.
 */
package tasks;

import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

/**
 * The task its producer completes: setResult, setException or setCanceled, once. Completion
 * hands the task to every listener queued so far; a listener added later is handed it at once.
 */
public class TaskCompletionSource<TResult> extends Task<TResult> {
    private final Object lock = new Object();
    private final ListenerQueue<TResult> listeners = new ListenerQueue<>();
    /**
     * complete is set once and never cleared; canceled and exception tell which outcome it was.
     */
    private boolean complete;
    private boolean canceled;
    private TResult result;
    private Exception exception;

    public void setResult(TResult result) {
        synchronized (this.lock) {
            // A second setResult or setException throws IllegalStateException, whereas setCanceled
            // on a completed task does nothing.
            checkNotComplete();
            this.complete = true;
            this.result = result;
        }
        this.listeners.drain(this);
    }

    public void setException(Exception exception) {
        synchronized (this.lock) {
            checkNotComplete();
            this.complete = true;
            this.exception = exception;
        }
        this.listeners.drain(this);
    }

    public void setCanceled() {
        synchronized (this.lock) {
            if (this.complete) {
                return;
            }
            this.complete = true;
            this.canceled = true;
        }
        this.listeners.drain(this);
    }

    private void checkNotComplete() {
        if (this.complete) {
            throw new IllegalStateException("Task is already complete");
        }
    }

    @Override
    public boolean isSuccessful() {
        synchronized (this.lock) {
            // A completed task with no cancellation and no exception counts as successful, even if
            // its result is null.
            return this.complete && !this.canceled && this.exception == null;
        }
    }

    @Override
    public boolean isCanceled() {
        synchronized (this.lock) {
            return this.canceled;
        }
    }

    @Override
    public TResult getResult() {
        synchronized (this.lock) {
            // The checks run in this order: unfinished throws IllegalStateException, canceled
            // throws CancellationException, and failed throws ExecutionException wrapping the
            // failure.
            if (!this.complete) {
                throw new IllegalStateException("Task is not yet complete");
            }
            if (this.canceled) {
                throw new CancellationException("Task is already canceled.");
            }
            if (this.exception != null) {
                throw new ExecutionException(this.exception);
            }
            return this.result;
        }
    }

    @Override
    public Exception getException() {
        synchronized (this.lock) {
            return this.exception;
        }
    }

    private Task<TResult> add(Dispatchable<TResult> dispatchable) {
        // The listener is queued before the completion check, so a setter that finishes between
        // the two steps still finds it queued; if the task was already complete, this call drains
        // the queue itself.
        this.listeners.addListener(dispatchable);
        synchronized (this.lock) {
            if (!this.complete) {
                return this;
            }
        }
        this.listeners.drain(this);
        return this;
    }

    @Override
    public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        return add(new SuccessListenerHolder<>(executor, listener));
    }

    @Override
    public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return add(new FailureListenerHolder<>(executor, listener));
    }

    @Override
    public Task<TResult> addOnCanceledListener(Executor executor, OnCanceledListener listener) {
        return add(new CanceledListenerHolder<>(executor, listener));
    }
}
