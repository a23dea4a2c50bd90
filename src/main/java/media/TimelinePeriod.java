package media;

/** A period of a timeline: its uid and the window it belongs to. */
public final class TimelinePeriod {
    public Object uid;
    public int windowIndex;
    public long durationMs;
}
