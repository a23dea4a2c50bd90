// Stand-in for AndroidX core's WindowInsetsControllerCompat (served only as an AAR): field a is the soft-keyboard
// controller, through the InputMethodManager for a window (before API 30) or through an insets controller (API 30+).
package androidx.core.view;

import android.view.View;
import android.view.Window;
import android.view.WindowInsetsController;

public final class WindowInsetsControllerCompat {
    public final b0_2 a;

    public WindowInsetsControllerCompat(Window window, View view) {
        a = new b0_2(view);
    }

    public WindowInsetsControllerCompat(WindowInsetsController controller) {
        a = new d0_2(controller);
    }
}
