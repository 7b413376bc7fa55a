/*
 * A two-call listener for profile installs, where the result's argument can be any Serializable
 * the caller chooses.
 */
package profile;

import java.io.Serializable;

/**
 * Receives the outcome of a profile install: a compressed-profile notice, and a result code with its
 * argument.
 */
public interface ResultCallback {
    void onProfileCompressed();

    void onResultReceived(int resultCode, Serializable arg);
}
