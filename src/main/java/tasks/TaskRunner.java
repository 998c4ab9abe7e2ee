/*
 * Static entry point that queues a task on TaskExecutor's shared thread.
 */
package tasks;

public class TaskRunner {
    public static void run(Task task) {
        TaskExecutor.submit(task);
    }
}
