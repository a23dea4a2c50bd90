package viewtypes;

public final class CellGrid {

    public final com.google.android.gms.internal.ads.m5_2[] cells;

    public final int height;

    public final int width;

    /**
     * Makes width * height cells, e.g. 4 by 3 gives 12; zero gives an empty array, a negative
     * product throws.
     */
    public CellGrid(int width, int height) {
        this.width = width;
        this.height = height;
        com.google.android.gms.internal.ads.m5_2[] cells;
        int count = width * height;
        cells = new com.google.android.gms.internal.ads.m5_2[count];
        for (int i = 0; i < count; i++) {
            cells[i] = new com.google.android.gms.internal.ads.m5_2(3);
        }
        this.cells = cells;
    }
}
