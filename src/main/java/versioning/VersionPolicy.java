/*
 * A single strategy call: given a module id and its version source, the policy returns a
 * SelectionResult.
 */
package versioning;

import android.content.Context;

import common.SelectionResult;

/**
 * Chooses between a module's local and remote versions.
 */
public interface VersionPolicy {
    SelectionResult selectModule(Context context, String moduleId, VersionSource versions);
}
