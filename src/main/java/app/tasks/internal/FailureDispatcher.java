package app.tasks.internal;

import java.util.concurrent.Executor;

/**
 * Responsible for dispatching failed task's exception (if exist) to its failure listener.
 * If task has completed successfully, there's nothing to be done here, just return immediately.
 */
class FailureDispatcher<TResult> implements OnCompleteListener<TResult> {
    private final Object lock;
    private final Executor executor;
    private OnFailureListener failureListener;

    public FailureDispatcher(Executor executor, OnFailureListener failureListener) {
        this.lock = new Object();
        this.executor = executor;
        this.failureListener = failureListener;
    }

    @Override
    public void onComplete(final Task<TResult> task) {
        // If the task was successful, it means there is no error thrown actually,
        // so will not call the onFailure method()
        if (task.isSuccessful()) {
            return;
        }

        // The null check is made under the lock so it sees the listener as last written under that
        // lock. Returning here avoids scheduling a runnable that could only do nothing.
        synchronized (lock) {
            // If failure listener is null, then there is no use to send the Executor here since
            // it will call the onFailure() method and since failureListener = null, then
            // onFailure() method won't get called
            if (failureListener == null) {
                return;
            }
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The field is not final, so it is read again under the lock when the runnable
                // runs rather than captured when scheduled. onFailure is called while the lock is
                // held.
                synchronized (lock) {
                    if (
                        // The task failed, get it's exception message
                            failureListener != null) {
                        failureListener.onFailure(task.getException());
                    }
                }
            }
        });
    }
}
