// Stand-in for AndroidX CardView (an AAR-only library): a FrameLayout whose card elevation is its view elevation.
package androidx.cardview.widget;

import android.content.Context;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    public CardView(Context context) {
        super(context);
    }

    public float getCardElevation() {
        return getElevation();
    }
}
