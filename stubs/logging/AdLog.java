// Stand-in for the ads SDK's client log (served only as an AAR).
package logging;

import android.util.Log;

public final class AdLog {
    private AdLog() {
    }

    public static void warn(String message) {
        Log.w("Ads", message == null ? "" : message);
    }

    public static void debug(String message) {
        Log.d("Ads", message);
    }
}
