package app.tasks.internal;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The result of some work, completed once by its caller with a result or with an exception.
 * Success and failure listeners each run on the Executor given with them; a listener added after
 * completion hears the outcome at once.
 */
public class Task<TResult> {
    private final Object lock = new Object();
    private final List<OnCompleteListener<TResult>> listeners = new ArrayList<>();
    private boolean complete;
    private TResult result;
    private Exception exception;

    public Task<TResult> addOnSuccessListener(Executor executor, OnSuccessListener<? super TResult> listener) {
        return addListener(new SuccessDispatcher<TResult>(executor, listener));
    }

    public Task<TResult> addOnFailureListener(Executor executor, OnFailureListener listener) {
        return addListener(new FailureDispatcher<TResult>(executor, listener));
    }

    /** Completes the task successfully with the result. */
    public void setResult(TResult result) {
        complete(result, null);
    }

    /** Completes the task as failed with the exception. */
    public void setException(Exception exception) {
        complete(null, exception);
    }

    public boolean isSuccessful() {
        synchronized (lock) {
            return complete && exception == null;
        }
    }

    public TResult getResult() {
        synchronized (lock) {
            return result;
        }
    }

    public Exception getException() {
        synchronized (lock) {
            return exception;
        }
    }

    private Task<TResult> addListener(OnCompleteListener<TResult> listener) {
        synchronized (lock) {
            if (!complete) {
                listeners.add(listener);
                return this;
            }
        }
        listener.onComplete(this);
        return this;
    }

    private void complete(TResult result, Exception exception) {
        List<OnCompleteListener<TResult>> heard;
        synchronized (lock) {
            if (complete) {
                throw new IllegalStateException("Task is already complete");
            }
            complete = true;
            this.result = result;
            this.exception = exception;
            heard = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnCompleteListener<TResult> listener : heard) {
            listener.onComplete(this);
        }
    }
}
