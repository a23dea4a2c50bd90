package trackselection;

import collect.Ranking;

/** The track selector's shared parts. */
public final class TrackChooser {
    /** The ordering of formats. */
    public static final Ranking formatOrdering = new Ranking();

    private TrackChooser() {
    }
}
