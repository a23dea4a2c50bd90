package media;

/** The periods of the media in play order; each belongs to a window (an item of the playlist). */
public final class MediaTimeline {
    private final Object[] periodUids;
    private final int[] periodWindows;
    private final long[] periodDurationsMs;

    /** Durations below 0 are unknown (live). */
    public MediaTimeline(Object[] periodUids, int[] periodWindows, long[] periodDurationsMs) {
        this.periodUids = periodUids;
        this.periodWindows = periodWindows;
        this.periodDurationsMs = periodDurationsMs;
    }

    public int windowCount() {
        return periodWindows.length == 0 ? 0 : periodWindows[periodWindows.length - 1] + 1;
    }

    /** The index of the period with this uid, or -1. */
    public int indexOfPeriod(Object uid) {
        for (int i = 0; i < periodUids.length; i++) {
            if (periodUids[i].equals(uid)) {
                return i;
            }
        }
        return -1;
    }

    /** The uid of the window's first period, or null. */
    public Object firstPeriodUidOf(int windowIndex) {
        for (int i = 0; i < periodWindows.length; i++) {
            if (periodWindows[i] == windowIndex) {
                return periodUids[i];
            }
        }
        return null;
    }

    /** Fills period with the period of this uid, which must be in the timeline. */
    public TimelinePeriod getPeriodByUid(Object uid, TimelinePeriod period) {
        int index = indexOfPeriod(uid);
        period.windowIndex = periodWindows[index];
        period.durationMs = periodDurationsMs[index];
        return period;
    }
}
