// Stand-in for Play Core's logger (served only as an AAR), under its minified names: info lines under "PlayCore".
package gc;

import android.util.Log;

public final class l_2 {
    public static final l_2 e = new l_2("AppUpdateService");

    public final String a;

    public l_2(String a) {
        this.a = a;
    }

    public void e(String format, Object... args) {
        if (Log.isLoggable("PlayCore", Log.INFO)) Log.i("PlayCore", e1.v_2.f(a, format, args));
    }
}
