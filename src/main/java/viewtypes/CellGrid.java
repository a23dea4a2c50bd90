/*
 * Allocates a width-by-height grid as one flat array and fills every slot before the constructor
 * returns.
 */
package viewtypes;

public final class CellGrid {

    public final com.google.android.gms.internal.ads.m5_2[] cells;

    public final int height;

    public final int width;

    public CellGrid(int width, int height) {
        this.width = width;
        this.height = height;
        // A 4 by 3 grid yields 12 cells; a negative product makes array creation fail.
        int count = width * height;
        this.cells = new com.google.android.gms.internal.ads.m5_2[count];
        for (int i = 0; i < count; i++) {
            this.cells[i] = new com.google.android.gms.internal.ads.m5_2(3);
        }
    }
}
