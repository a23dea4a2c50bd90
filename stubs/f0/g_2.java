// Stand-in for AndroidX core's ContextCompat (minified): checkSelfPermission.
package f0;

import android.content.Context;

public final class g_2 {
    public static int a(Context context, String permission) {
        return context.checkPermission(permission, android.os.Process.myPid(), android.os.Process.myUid());
    }
}
