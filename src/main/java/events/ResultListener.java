/*
 * A callback taking a numeric result code and a Serializable payload.
 */
package events;

import java.io.Serializable;

/**
 * Told the result code of an operation, with its extra.
 */
public interface ResultListener {
    void onResult(int code, Serializable extra);
}
