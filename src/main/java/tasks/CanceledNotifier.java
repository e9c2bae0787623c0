/*
 * Under the holder's lock, calls the holder's cancel listener when one is set. A null listener
 * makes the run do nothing.
 */
package tasks;

final class CanceledNotifier implements Runnable {
    final CanceledListenerHolder holder;

    CanceledNotifier(CanceledListenerHolder canceledListenerHolder) {
        this.holder = canceledListenerHolder;
    }

    @Override
    public final void run() {
        synchronized (CanceledListenerHolder.getLock(this.holder)) {
            if (CanceledListenerHolder.getListener(this.holder) != null) {
                CanceledListenerHolder.getListener(this.holder).onCanceled();
            }
        }
    }
}
