/*
 * Under the holder's lock, passes the finished task to the holder's completion listener. If no
 * listener is set, nothing happens and the task is not touched.
 */
package tasks;

final class CompleteNotifier implements Runnable {
    final CompleteListenerHolder holder;
    final Task task;

    CompleteNotifier(CompleteListenerHolder completeListenerHolder, Task task) {
        this.holder = completeListenerHolder;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (CompleteListenerHolder.getLock(this.holder)) {
            if (CompleteListenerHolder.getListener(this.holder) != null) {
                CompleteListenerHolder.getListener(this.holder).onComplete(this.task);
            }
        }
    }
}
