/*
 * Queues tasks on one shared single-thread executor, so they run in the order they were submitted.
 * Any Throwable is caught, so one failing task does not stop the tasks behind it.
 */
package tasks;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs tasks one after another on a single background thread; a task that throws is handed to
 * the error callback.
 */
public class TaskExecutor {
    private static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * The field is static, so setting it through any instance affects every task. While it is
     * null, errors are dropped.
     */
    private static ErrorCallback errorCallback;

    public void setErrorCallback(ErrorCallback callback) {
        errorCallback = callback;
    }

    static void submit(final Task task) {
        executor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    task.execute();
                } catch (Throwable t) {
                    if (errorCallback != null) {
                        errorCallback.onError(t);
                    }
                }
            }
        });
    }
}
