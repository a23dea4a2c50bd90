package common;

import media.TrackFormat;

/** A format change waiting to be reported: the format, its selection reason and the session it belongs to. */
public final class PendingFormat {
    public final TrackFormat format;
    public final int reason;
    public final String sessionId;

    public PendingFormat(TrackFormat format, int reason, String sessionId) {
        this.format = format;
        this.reason = reason;
        this.sessionId = sessionId;
    }
}
