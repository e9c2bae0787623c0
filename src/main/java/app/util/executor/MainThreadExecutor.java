/*
 * Executor that posts each Runnable to the given Looper's thread through a Handler subclass;
 * execute returns before the command runs.
 */
package app.util.executor;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.common.zzi;

import java.util.concurrent.Executor;

public class MainThreadExecutor implements Executor {

    private final Handler handler;

    public MainThreadExecutor(Looper mainLooper) {
        handler = new zzi(mainLooper);
    }

    @Override
    public final void execute(Runnable command) {
        handler.post(command);
    }

}
