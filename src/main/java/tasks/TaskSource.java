package tasks;

/**
 * The producer side of a task that a remote call completes.
 */
public class TaskSource {
}
