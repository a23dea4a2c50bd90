package app.dispatch;

import metrics.DropReason;

/** A number of events of one log source dropped for one reason. */
public final class DroppedEvents {
    public final long count;
    public final String logSource;
    public final DropReason reason;

    public DroppedEvents(long count, String logSource, DropReason reason) {
        this.count = count;
        this.logSource = logSource;
        this.reason = reason;
    }
}
