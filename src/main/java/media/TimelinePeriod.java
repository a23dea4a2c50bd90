package media;

/** A period of a timeline: the window it belongs to and its duration. */
public final class TimelinePeriod {
    public int windowIndex;
    public long durationMs;
}
