// Stand-in for AppCompat's toolbar action bar (served only as an AAR): its decor toolbar and the window callback.
package compat;

import android.view.Window;

import androidx.appcompat.widget.ToolbarWidgetWrapper;

public class WindowDecorHolder {
    public final ToolbarWidgetWrapper decorToolbar;
    public final Window.Callback windowCallback;

    public WindowDecorHolder(ToolbarWidgetWrapper decorToolbar, Window.Callback windowCallback) {
        this.decorToolbar = decorToolbar;
        this.windowCallback = windowCallback;
    }
}
