// Stand-in for AndroidX CardView (an AAR-only library): a FrameLayout with an elevation for its card.
package androidx.cardview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    private float cardElevation;

    public CardView(Context context) {
        this(context, null);
    }

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getCardElevation() {
        return cardElevation;
    }

    public void setCardElevation(float elevation) {
        cardElevation = elevation;
    }
}
