// Stand-in for AndroidX core's ViewCompat (served only as an AAR), under its minified name: a view's insets controller.
package androidx.core.view;

import android.os.Build;
import android.view.View;
import android.view.WindowInsetsController;

public final class t0_2 {
    private t0_2() {
    }

    /** The insets controller of the view's window on API 30+, or null. */
    public static WindowInsetsControllerCompat c(View view) {
        if (Build.VERSION.SDK_INT < 30) return null;
        WindowInsetsController controller = view.getWindowInsetsController();
        return controller != null ? new WindowInsetsControllerCompat(controller) : null;
    }
}
