/*
 * Single-method callback that takes an untyped client and task, both passed as Object.
 */
package api;

/**
 * A call made on a connected service client, completing the task it is given.
 */
public interface RemoteCall {
    void accept(Object client, Object task);
}
