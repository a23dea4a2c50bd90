// Stand-in for RecyclerView's OrientationHelper as the flexbox layout manager uses it (served only as an AAR): the
// start and end of one axis inside the padding, under the minified member names the code calls.
package com.google.android.flexbox;

public final class OrientationHelper {
    private final FlexboxLayoutManager manager;
    private final boolean horizontal;

    OrientationHelper(FlexboxLayoutManager manager, boolean horizontal) {
        this.manager = manager;
        this.horizontal = horizontal;
    }

    /** The end of the axis after padding. */
    public int i() {
        return horizontal ? manager.getWidth() - manager.paddingRight : manager.getHeight() - manager.paddingBottom;
    }

    /** The start of the axis after padding. */
    public int l() {
        return horizontal ? manager.paddingLeft : manager.paddingTop;
    }
}
