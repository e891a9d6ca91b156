package app.tasks.internal;

import java.util.concurrent.Executor;

/**
 * Responsible for dispatching success result to its success listener.
 * If task has failed throwing an error, there's nothing to be done here, just return immediately.
 */
class SuccessDispatcher<TResult> implements OnCompleteListener<TResult> {
    private final Object lock;
    private final Executor executor;
    private OnSuccessListener<? super TResult> successListener;

    public SuccessDispatcher(Executor executor, OnSuccessListener<? super TResult> successListener) {
        this.lock = new Object();
        this.executor = executor;
        this.successListener = successListener;
    }

    @Override
    public void onComplete(final Task<TResult> task) {
        // Failed tasks are ignored here, so getResult() is only read after isSuccessful() returned
        // true.
        if (!task.isSuccessful()) {
            return;
        }

        synchronized (lock) {
            if (successListener == null) {
                return;
            }
        }

        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Same check as the early return, repeated on the executor thread. onSuccess is
                // called while the lock is held.
                synchronized (lock) {
                    if (successListener != null) {
                        successListener.onSuccess(task.getResult());
                    }
                }
            }
        });
    }
}
