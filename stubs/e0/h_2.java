// Stand-in for AndroidX core's ActivityCompat (minified): shouldShowRequestPermissionRationale.
package e0;

import android.app.Activity;

public final class h_2 {
    public static boolean f(Activity activity, String permission) {
        return activity.shouldShowRequestPermissionRationale(permission);
    }
}
