/*
 * Callback that receives the task when a completion notification runs.
 */
package tasks;

public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
