// Stand-in for the Google Mobile Ads SDK's thread pools (not rebuilt): a background executor.
package app.threads;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public final class ThreadPools {
    public static final Executor backgroundExecutor = Executors.newCachedThreadPool();

    private ThreadPools() {
    }
}
