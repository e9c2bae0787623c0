/*
 * Lets the listener queue notify any kind of listener holder through one call.
 */
package tasks;

/**
 * An entry of a task's ListenerQueue, handed the task once it is complete.
 */
interface Dispatchable<TResult> {
    void dispatch(Task<TResult> task);
}
