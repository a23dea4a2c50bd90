package app.dispatch;

import media.MediaTimeline;
import source.PeriodId;

/** Where an event happened: the timeline, the window and, if known, the media period. */
public final class EventContext {
    public final MediaTimeline timeline;
    public final int windowIndex;
    public final PeriodId mediaPeriodId;

    public EventContext(MediaTimeline timeline, int windowIndex, PeriodId mediaPeriodId) {
        this.timeline = timeline;
        this.windowIndex = windowIndex;
        this.mediaPeriodId = mediaPeriodId;
    }
}
