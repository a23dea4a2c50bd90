/*
 * Mutable fields for building a TrackFormat, with both sizes starting at -1 (unknown).
 */
package media;

/** Builds a TrackFormat; -1 is an unknown size. */
public final class TrackFormatBuilder {
    public int width = -1;
    public int height = -1;
    public DrmData drmData;

    public TrackFormatBuilder() {
    }

    /**
     * Copies all three fields, sharing the same DrmData reference, so a format can be rebuilt with
     * some fields changed.
     */
    public TrackFormatBuilder(TrackFormat format) {
        width = format.width;
        height = format.height;
        drmData = format.drmData;
    }
}
