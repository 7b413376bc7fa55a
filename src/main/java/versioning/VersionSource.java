/*
 * Two int version lookups per module id, each reading through the given Context; the remote lookup
 * takes an extra flag.
 */
package versioning;

import android.content.Context;

/**
 * The versions of a module installed locally and available remotely.
 */
public interface VersionSource {
    int getRemoteVersion(Context context, String moduleId, boolean includeUninstalled);

    int getLocalVersion(Context context, String moduleId);
}
