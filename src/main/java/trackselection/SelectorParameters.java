package trackselection;

/** The track selector's limits; Integer.MAX_VALUE for a viewport side means it is not set. */
public final class SelectorParameters {
    public int viewportWidth = Integer.MAX_VALUE;
    public int viewportHeight = Integer.MAX_VALUE;
    public boolean viewportOrientationMayChange = true;
}
