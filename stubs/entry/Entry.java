// Stand-in for AndroidX core's font file entry (served only as an AAR): its weight and whether it is italic.
package entry;

public class Entry {
    private final int offsetX;
    private final boolean selected;

    public Entry(int weight, boolean italic) {
        this.offsetX = weight;
        this.selected = italic;
    }

    public int getOffsetX() {
        return offsetX;
    }

    public boolean isSelected() {
        return selected;
    }
}
