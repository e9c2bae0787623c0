/*
 * Applies a value-returning continuation to a finished task and completes the listener's source. A
 * canceled input cancels the source without calling the continuation. Otherwise the returned
 * value, null included, becomes the result. A thrown exception becomes the failure; an
 * ExecutionException whose cause is an IOException, for example, fails the source with that
 * IOException.
 */
package tasks;

final class ContinuationRunnable implements Runnable {
    final ContinuationListener listener;
    final Task task;

    ContinuationRunnable(ContinuationListener listener, Task task) {
        this.listener = listener;
        this.task = task;
    }

    @Override
    public final void run() {
        if (this.task.isCanceled()) {
            ContinuationListener.getSource(this.listener).setCanceled();
            return;
        }
        Object then;
        try {
            then = ContinuationListener.getContinuation(this.listener).then(this.task);
        } catch (ExecutionException e) {
            if (e.getCause() instanceof Exception) {
                ContinuationListener.getSource(this.listener).setException((Exception) e.getCause());
            } else {
                ContinuationListener.getSource(this.listener).setException(e);
            }
            return;
        } catch (Exception e2) {
            ContinuationListener.getSource(this.listener).setException(e2);
            return;
        }
        ContinuationListener.getSource(this.listener).setResult(then);
    }
}
