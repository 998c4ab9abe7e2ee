/*
 * Receives whatever a queued task threw, on TaskExecutor's worker thread.
 */
package tasks;

public interface ErrorCallback {
    void onError(Throwable t);
}
