// Stand-in for Play services' dynamic module loader (served only as an AAR): a module's local version is the one its
// bundled descriptor class declares; no remote module service runs here, so the remote version is 0.
package common;

import android.content.Context;

public final class ModuleVersions {
    private ModuleVersions() {
    }

    public static int queryLocalVersion(Context context, String moduleId) {
        try {
            Class<?> descriptor = context.getClassLoader()
                .loadClass("com.google.android.gms.dynamite.descriptors." + moduleId + ".ModuleDescriptor");
            return descriptor.getDeclaredField("MODULE_VERSION").getInt(null);
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    public static int queryRemoteVersion(Context context, String moduleId, boolean useBundled) {
        return 0;
    }
}
