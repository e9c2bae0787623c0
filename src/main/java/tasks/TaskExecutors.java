/*
 * Holds the executors shared by the task classes; the private constructor prevents instances.
 */
package tasks;

import java.util.concurrent.Executor;

public final class TaskExecutors {
    /**
     * Runs each runnable at once on the calling thread.
     */
    static final Executor b = Runnable::run;

    private TaskExecutors() {
    }
}
