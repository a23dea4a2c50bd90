package app.dispatch;

import media.MediaTimeline;
import media.TimelinePeriod;
import source.PeriodId;

/** A playback session: one window of the timeline, played once (one window sequence number). */
final class SessionDescriptor {
    final String sessionId;
    int windowIndex;
    long windowSequenceNumber;
    boolean created;
    boolean active;
    /** Whether the session ended by moving on to the next item by itself. */
    boolean transitioned;

    SessionDescriptor(String sessionId, int windowIndex, PeriodId periodId) {
        this.sessionId = sessionId;
        this.windowIndex = windowIndex;
        this.windowSequenceNumber = periodId == null ? -1 : periodId.windowSequenceNumber;
    }

    /** Whether an event of this window (and period) belongs to this session. */
    boolean belongsTo(int eventWindowIndex, PeriodId periodId) {
        if (periodId == null || windowSequenceNumber == -1) {
            return eventWindowIndex == windowIndex;
        }
        return periodId.windowSequenceNumber == windowSequenceNumber;
    }

    /** Finds the session's window in the new timeline; false when it is gone. */
    boolean resolveAgainst(MediaTimeline oldTimeline, MediaTimeline newTimeline) {
        if (oldTimeline == null || windowIndex >= oldTimeline.windowCount()) {
            return windowIndex < newTimeline.windowCount();
        }
        Object uid = oldTimeline.firstPeriodUidOf(windowIndex);
        if (newTimeline.indexOfPeriod(uid) == -1) {
            return false;
        }
        windowIndex = newTimeline.getPeriodByUid(uid, new TimelinePeriod()).windowIndex;
        return true;
    }

    /** Whether playback has passed this session at the event: another window, or a later play of it. */
    boolean isFinishedAt(EventContext context) {
        if (context.mediaPeriodId == null || windowSequenceNumber == -1) {
            return context.windowIndex != windowIndex;
        }
        return context.mediaPeriodId.windowSequenceNumber > windowSequenceNumber;
    }
}
