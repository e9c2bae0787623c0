/*
 * Checks that Tasks.call runs a callable on the executor it is given and passes the value or the
 * thrown exception to listeners, whether they were added before or after the callable ran.
 */
package tasks;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;

public class TasksTest {
    /**
     * Runs listeners on the calling thread, so their effects show on the very next line.
     */
    private final Executor direct = Runnable::run;

    /** Listeners added while the callable is still queued get its result once it has run. */
    @Test
    public void callHandsTheResultToTheListenersAddedBeforeItRan() {
        List<Runnable> queued = new ArrayList<>();
        List<Object> results = new ArrayList<>();
        List<Exception> failures = new ArrayList<>();

        // This executor only queues the runnable, so the callable has not run when the listeners
        // are added.
        Task task = Tasks.call(queued::add, () -> "done");
        task.addOnSuccessListener(direct, results::add);
        task.addOnFailureListener(direct, failures::add);
        assertTrue(results.isEmpty());

        // Running the queued job completes the task, which then notifies the listeners added
        // earlier.
        queued.get(0).run();

        assertEquals(List.of("done"), results);
        assertTrue(failures.isEmpty());
    }

    /** A thrown exception fails the task; a listener added after that still gets it. */
    @Test
    public void callHandsTheExceptionToTheFailureListener() {
        IOException thrown = new IOException("no disk");
        List<Object> results = new ArrayList<>();
        List<Exception> failures = new ArrayList<>();

        // With the direct executor the callable runs and fails inside call, before any listener
        // exists.
        Task task = Tasks.call(direct, () -> {
            throw thrown;
        });
        task.addOnSuccessListener(direct, results::add);
        task.addOnFailureListener(direct, failures::add);

        assertEquals(List.of(thrown), failures);
        assertTrue(results.isEmpty());
    }
}
