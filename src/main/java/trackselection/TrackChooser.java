package trackselection;

import collect.Ranking;
import media.TrackFormat;

/** The track selector's shared parts. */
public final class TrackChooser {
    /** Orders formats by pixel count. */
    public static final Ranking<TrackFormat> formatOrdering = new Ranking<>((a, b) -> Integer.compare(a.pixelCount(), b.pixelCount()));

    private TrackChooser() {
    }
}
