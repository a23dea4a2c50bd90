// Stand-in for Google's FlexboxLayoutManager (served only as an AAR): direction, wrap, layout direction, size and
// padding, under the minified member names the code reads.
package com.google.android.flexbox;

public class FlexboxLayoutManager {
    /** Flex direction: 0 row, 1 row reverse, 2 column, 3 column reverse. */
    public int b;
    /** Flex wrap: 0 no wrap, 1 wrap, 2 wrap reverse. */
    public int c;
    /** Laid out right to left. */
    public boolean g;
    /** The orientation helper of the axis that lines are stacked on. */
    public final OrientationHelper o;
    int paddingLeft, paddingTop, paddingRight, paddingBottom;
    private final int width, height;

    public FlexboxLayoutManager(int flexDirection, int flexWrap, boolean rtl, int width, int height, int paddingLeft, int paddingTop, int paddingRight, int paddingBottom) {
        this.b = flexDirection;
        this.c = flexWrap;
        this.g = rtl;
        this.width = width;
        this.height = height;
        this.paddingLeft = paddingLeft;
        this.paddingTop = paddingTop;
        this.paddingRight = paddingRight;
        this.paddingBottom = paddingBottom;
        this.o = new OrientationHelper(this, y() == (flexWrap == 0));
    }

    /** Whether the main axis is horizontal. */
    public boolean y() {
        return b == 0 || b == 1;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }
}
