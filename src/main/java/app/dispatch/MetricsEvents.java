/*
 * Static helpers that create the platform's error and network event builders and set a DRM type on
 * a metrics builder; the private constructor keeps the class from being instantiated.
 */
package app.dispatch;

import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;

/** Builders of the platform's playback metrics events. */
final class MetricsEvents {
    private MetricsEvents() {
    }

    static PlaybackErrorEvent.Builder errorEventBuilder() {
        return new PlaybackErrorEvent.Builder();
    }

    static NetworkEvent.Builder networkEventBuilder() {
        return new NetworkEvent.Builder();
    }

    static void setDrmType(PlaybackMetrics.Builder builder, int drmType) {
        builder.setDrmType(drmType);
    }
}
