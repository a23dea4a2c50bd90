// Stand-in for AndroidX core's WindowInsetsControllerCompat (served only as an AAR): field a is the soft-keyboard
// controller for the window (insets controller on API 30+, InputMethodManager before).
package androidx.core.view;

import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class WindowInsetsControllerCompat {
    public final b0_2 a;

    public WindowInsetsControllerCompat(Window window, View view) {
        a = Build.VERSION.SDK_INT >= 30 ? new d0_2(window.getInsetsController()) : new b0_2(view);
    }

    public WindowInsetsControllerCompat(WindowInsetsController controller) {
        a = new d0_2(controller);
    }
}
