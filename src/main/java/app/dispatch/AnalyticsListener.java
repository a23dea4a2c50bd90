package app.dispatch;

import media.PlaybackFailure;
import source.LoadData;

/** A listener of the player's analytics events; each event does nothing unless overridden. */
public interface AnalyticsListener {
    default void onPlayerError(EventContext context, PlaybackFailure error) {
    }

    default void onPositionDiscontinuity(EventContext context, int reason) {
    }

    default void onLoadError(EventContext context, LoadData loadData) {
    }
}
