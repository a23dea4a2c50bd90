// Stand-in for AndroidX core's HandlerCompat (minified): createAsync.
package oh;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

public final class a0_2 {
    public static Handler x(Looper looper) {
        return Build.VERSION.SDK_INT >= 28 ? Handler.createAsync(looper) : new Handler(looper);
    }
}
