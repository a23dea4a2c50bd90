// Stand-in for AppCompat's ToolbarWidgetWrapper (served only as an AAR): a is the wrapped toolbar.
package androidx.appcompat.widget;

public class ToolbarWidgetWrapper {
    public final Toolbar a;

    public ToolbarWidgetWrapper(Toolbar toolbar) {
        this.a = toolbar;
    }
}
