// Stand-in for RecyclerView's LayoutParams (served only as an AAR), under its minified name: margin layout params.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class q0_2 extends ViewGroup.MarginLayoutParams {
    public q0_2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public q0_2(int width, int height) {
        super(width, height);
    }
}
