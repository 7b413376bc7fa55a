// Stands in for Google Play services' dynamic module lookup (DynamiteModule), which is not on the class
// path: no Play services module is installed here, so both versions are 0.
package dynamic;

import android.content.Context;

public final class ModuleVersions {
    public static int getRemoteVersion(Context context, String moduleId, boolean includeUninstalled) {
        return 0;
    }

    public static int getLocalVersion(Context context, String moduleId) {
        return 0;
    }
}
