/*
 * Under the holder's lock, passes the task's result to the holder's success listener when one is
 * set. getResult is read only at run time and only if a listener exists.
 */
package tasks;

final class SuccessNotifier implements Runnable {
    final SuccessListenerHolder holder;
    final Task task;

    SuccessNotifier(SuccessListenerHolder successListenerHolder, Task task) {
        this.holder = successListenerHolder;
        this.task = task;
    }

    @Override
    public final void run() {
        synchronized (SuccessListenerHolder.getLock(this.holder)) {
            if (SuccessListenerHolder.getListener(this.holder) != null) {
                SuccessListenerHolder.getListener(this.holder).onSuccess(this.task.getResult());
            }
        }
    }
}
