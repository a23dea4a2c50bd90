// Stand-in for AndroidX core's soft-keyboard controller on API 30+ (served only as an AAR), under its minified name:
// shows the keyboard through the window's insets controller, else as before API 30.
package androidx.core.view;

import android.view.View;
import android.view.WindowInsets;
import android.view.WindowInsetsController;

public class d0_2 extends b0_2 {
    private final WindowInsetsController controller;

    public d0_2(View view) {
        super(view);
        this.controller = null;
    }

    public d0_2(WindowInsetsController controller) {
        super(null);
        this.controller = controller;
    }

    @Override
    public void R() {
        WindowInsetsController c = controller != null ? controller : view != null ? view.getWindowInsetsController() : null;
        if (c != null) {
            c.show(WindowInsets.Type.ime());
        } else {
            super.R();
        }
    }
}
