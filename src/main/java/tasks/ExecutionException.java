/*
 * Being unchecked, it needs no throws clause on getResult or on its callers.
 */
package tasks;

/**
 * Unchecked: thrown by getResult of a failed task, with the failure as its cause.
 */
public class ExecutionException extends RuntimeException {
    public ExecutionException(Throwable cause) {
        super(cause);
    }
}
