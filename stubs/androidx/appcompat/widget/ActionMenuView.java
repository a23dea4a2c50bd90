// Stand-in for AppCompat's ActionMenuView (served only as an AAR): t is its presenter.
package androidx.appcompat.widget;

import android.content.Context;
import android.widget.LinearLayout;

public class ActionMenuView extends LinearLayout {
    public n_2 t;

    public ActionMenuView(Context context) {
        super(context);
    }
}
