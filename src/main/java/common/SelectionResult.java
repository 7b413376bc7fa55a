/*
 * A plain holder of three public ints, set and read directly, with no checks.
 */
package common;

/**
 * A version policy's choice between the local and the remote module: -1 local, 1 remote, 0 none.
 */
public class SelectionResult {
    public int localVersion;
    public int remoteVersion;
    public int selection;
}
