// Stand-in for AndroidX core's font style extractor (served only as an AAR): weight and italic of a font entry.
package extract;

public interface EntryReader {
    int getWeight(Object entry);

    boolean isItalic(Object entry);
}
