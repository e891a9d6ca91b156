package app.tasks.internal;

/**
 * Hears a task when it completes, successfully or not.
 */
public interface OnCompleteListener<TResult> {
    void onComplete(Task<TResult> task);
}
