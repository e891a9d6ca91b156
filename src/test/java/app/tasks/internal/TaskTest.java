/*
 * Checks Task's completion rules with executors that only queue their work, so each test sees
 * which executor a listener was handed to and when it actually runs. listenedTask wires one
 * success and one failure listener that both write into the shared heard list; each test then
 * completes the task and drains one queue by hand. JUnit builds a fresh instance for each test, so
 * heard and both queues start empty every time.
 */
package app.tasks.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import org.junit.Test;

public class TaskTest {

    /** Runs what it is given when run() is called, so a test sees which executor was used. */
    static class QueueExecutor implements Executor {
        final List<Runnable> queued = new ArrayList<>();

        @Override
        public void execute(Runnable command) {
            queued.add(command);
        }

        /**
         * The queue is never cleared, so calling run twice would replay every command.
         */
        void run() {
            for (Runnable r : queued) {
                r.run();
            }
        }
    }

    private final List<Object> heard = new ArrayList<>();
    private final QueueExecutor successExecutor = new QueueExecutor();
    private final QueueExecutor failureExecutor = new QueueExecutor();

    private Task<String> listenedTask() {
        Task<String> task = new Task<>();
        task.addOnSuccessListener(successExecutor, result -> heard.add("success:" + result));
        task.addOnFailureListener(failureExecutor, e -> heard.add(e));
        return task;
    }

    @Test
    public void successReachesOnlyTheSuccessListenerOnItsExecutor() {
        Task<String> task = listenedTask();
        task.setResult("ok");
        // setResult only hands the listener to its executor; nothing has run yet, so heard stays
        // empty until run() below.
        assertEquals(0, heard.size());
        assertEquals(0, failureExecutor.queued.size());

        successExecutor.run();
        assertEquals(List.of("success:ok"), heard);
    }

    @Test
    public void failureReachesOnlyTheFailureListenerOnItsExecutor() {
        Task<String> task = listenedTask();
        Exception error = new IllegalArgumentException("bad");
        task.setException(error);
        assertEquals(0, successExecutor.queued.size());

        failureExecutor.run();
        assertEquals(1, heard.size());
        assertSame(error, heard.get(0));
    }

    @Test
    public void listenerAddedAfterCompletionHearsAtOnce() {
        Task<String> task = new Task<>();
        task.setResult("late");
        // The task is already complete, so each listener is dispatched during its add call; the
        // failure one queues nothing because the task succeeded.
        task.addOnFailureListener(failureExecutor, e -> heard.add(e));
        task.addOnSuccessListener(successExecutor, result -> heard.add("success:" + result));
        assertEquals(0, failureExecutor.queued.size());

        successExecutor.run();
        assertEquals(List.of("success:late"), heard);
    }

    @Test(expected = IllegalStateException.class)
    public void taskCompletesOnlyOnce() {
        Task<String> task = new Task<>();
        task.setResult("first");
        // The second completion throws IllegalStateException before writing anything, which is
        // what this test expects.
        task.setException(new RuntimeException("second"));
    }
}
