/*
 * Binder subclass that holds the TaskSource the service's answer should complete; it overrides no
 * transaction handling itself.
 */
package appset;

import android.os.Binder;

import tasks.TaskSource;

/**
 * The binder the app-set id service answers on; the answer completes the task.
 */
public class AppSetIdCallback extends Binder {
    public final TaskSource taskSource;

    public AppSetIdCallback(TaskSource taskSource) {
        this.taskSource = taskSource;
    }
}
