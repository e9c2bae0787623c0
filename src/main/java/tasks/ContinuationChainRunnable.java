/*
 * Runs a continuation that returns another Task and chains the forwarder's source onto it. The
 * continuation is called whatever state the input task is in. Exceptions it throws fail the source
 * at once, with an ExecutionException unwrapped to its cause when that cause is an Exception. A
 * null return fails the source with a NullPointerException. Otherwise the forwarder is subscribed
 * to the returned task's success, failure and cancel callbacks on TaskExecutors.b.
 */
package tasks;

import java.util.concurrent.Executor;

final class ContinuationChainRunnable<TResult, TContinuationResult> implements Runnable {
    final ContinuationForwarder forwarder;
    final Task task;

    ContinuationChainRunnable(ContinuationForwarder forwarder, Task task) {
        this.forwarder = forwarder;
        this.task = task;
    }

    @Override
    public final void run() {
        Task next;
        try {
            next = (Task) ContinuationForwarder.getContinuation(this.forwarder).then(this.task);
        } catch (ExecutionException e) {
            if (e.getCause() instanceof Exception) {
                ContinuationForwarder.getSource(this.forwarder).setException((Exception) e.getCause());
            } else {
                ContinuationForwarder.getSource(this.forwarder).setException(e);
            }
            return;
        } catch (Exception e2) {
            ContinuationForwarder.getSource(this.forwarder).setException(e2);
            return;
        }
        if (next == null) {
            this.forwarder.onFailure(new NullPointerException("Continuation returned null"));
            return;
        }
        // The forwarder passes the returned task's outcome on to its source
        ContinuationForwarder listener = this.forwarder;
        Executor executor = TaskExecutors.b;
        next.addOnSuccessListener(executor, listener);
        next.addOnFailureListener(executor, this.forwarder);
        next.addOnCanceledListener(executor, this.forwarder);
    }
}
