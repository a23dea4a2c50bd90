// Stand-in for AndroidX core's font file entry (served only as an AAR): its weight and whether it is italic.
package entry;

public class Entry {
    private final int weight;
    private final boolean italic;

    public Entry(int weight, boolean italic) {
        this.weight = weight;
        this.italic = italic;
    }

    public int getWeight() {
        return weight;
    }

    public boolean isItalic() {
        return italic;
    }
}
