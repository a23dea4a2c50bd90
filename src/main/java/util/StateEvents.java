/*
 * Creates a fresh PlaybackStateEvent builder on each call; the class itself cannot be
 * instantiated.
 */
package util;

import android.media.metrics.PlaybackStateEvent;

/** Builders of playback state events. */
public final class StateEvents {
    private StateEvents() {
    }

    public static PlaybackStateEvent.Builder stateEventBuilder() {
        return new PlaybackStateEvent.Builder();
    }
}
