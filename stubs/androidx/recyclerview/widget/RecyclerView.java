// Stand-in for AndroidX RecyclerView (an AAR-only library): a ViewGroup that keeps its item decorations and state.
package androidx.recyclerview.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {
    final ArrayList<ItemDecoration> mItemDecorations = new ArrayList<>();
    final State mState = new State();

    public RecyclerView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
    }

    /** What the current layout pass knows. */
    public static class State {
    }

    /** Draws under (onDraw) and over (onDrawOver) the items. */
    public abstract static class ItemDecoration {
        public void onDraw(Canvas c, RecyclerView parent, State state) {
        }

        public void onDrawOver(Canvas c, RecyclerView parent, State state) {
        }
    }
}
