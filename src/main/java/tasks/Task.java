/*
 * Subclasses put their work in execute, which TaskExecutor calls on its thread.
 */
package tasks;

/**
 * A piece of analytics work run off the caller's thread.
 */
public abstract class Task {
    public abstract void execute();
}
