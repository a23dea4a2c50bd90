package app.dispatch;

import android.content.Context;
import android.media.MediaDrm;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackSession;
import android.media.metrics.TrackChangeEvent;
import android.os.SystemClock;

import common.PendingFormat;
import media.MediaTimeline;
import media.PlaybackFailure;
import media.TimelinePeriod;
import media.TrackFormat;
import source.LoadData;
import source.PeriodId;

/**
 * Reports a player's playback to the platform's media metrics: events as they come (through EventDispatcher at
 * the end of each player iteration) and one metrics record per active session when it finishes.
 */
public final class MetricsListener implements AnalyticsListener, SessionListener {
    final Context context;
    final PlaybackSession playbackSession;
    final SessionManager sessionManager = new SessionManager();
    final long startTimeMs = SystemClock.elapsedRealtime();
    String activeSessionId;
    PlaybackMetrics.Builder metricsBuilder;
    /** Whether events were reported for the active session, so its metrics are worth reporting. */
    boolean metricsChanged;
    int discontinuityReason;
    int loadDataType;
    int underrunCount;
    PlaybackFailure pendingError;
    PendingFormat pendingVideoFormat;
    PendingFormat pendingAudioFormat;
    PendingFormat pendingTextFormat;
    TrackFormat currentVideoFormat;
    TrackFormat currentAudioFormat;
    TrackFormat currentTextFormat;
    int networkType;
    int playbackState;
    boolean seeking;
    boolean failed;

    public MetricsListener(Context context, PlaybackSession playbackSession) {
        this.context = context.getApplicationContext();
        this.playbackSession = playbackSession;
        sessionManager.setListener(this);
    }

    @Override
    public void onPlayerError(EventContext context, PlaybackFailure error) {
        pendingError = error;
    }

    /** Reason 0 is a move to the next item by itself, 1 a seek. */
    @Override
    public void onPositionDiscontinuity(EventContext context, int reason) {
        if (reason == 1) {
            seeking = true;
        }
        discontinuityReason = reason;
    }

    @Override
    public void onLoadError(EventContext context, LoadData loadData) {
        loadDataType = loadData.dataType;
    }

    @Override
    public void onSessionCreated(EventContext context, String sessionId) {
    }

    @Override
    public void onSessionActive(EventContext context, String sessionId) {
        activeSessionId = sessionId;
        metricsBuilder = new PlaybackMetrics.Builder();
        updateMetricsTimeline(context.timeline, context.mediaPeriodId);
    }

    @Override
    public void onSessionFinished(EventContext context, String sessionId) {
        if (sessionId.equals(activeSessionId)) {
            if (metricsChanged) {
                metricsBuilder.setAudioUnderrunCount(underrunCount);
                playbackSession.reportPlaybackMetrics(metricsBuilder.build());
            }
            activeSessionId = null;
            metricsBuilder = null;
            metricsChanged = false;
            underrunCount = 0;
        }
    }

    /** Puts the period's duration and playback type (live when the duration is unknown) into the metrics. */
    void updateMetricsTimeline(MediaTimeline timeline, PeriodId periodId) {
        if (periodId == null || timeline.indexOfPeriod(periodId.periodUid) == -1) {
            return;
        }
        long durationMs = timeline.getPeriodByUid(periodId.periodUid, new TimelinePeriod()).durationMs;
        metricsBuilder.setPlaybackType(durationMs < 0 ? PlaybackMetrics.PLAYBACK_TYPE_LIVE : PlaybackMetrics.PLAYBACK_TYPE_VOD);
        if (durationMs >= 0) {
            metricsBuilder.setMediaDurationMillis(durationMs);
        }
    }

    /** Whether a pending format belongs to the active session. */
    boolean isPendingReady(PendingFormat pending) {
        return pending != null && pending.sessionId.equals(activeSessionId);
    }

    /** Reports a track of type 0 audio, 1 video or 2 text as on with the format, or off when it is null. */
    void reportFormatChange(int trackType, long realtime, TrackFormat format, int reason) {
        TrackChangeEvent.Builder event = new TrackChangeEvent.Builder(trackType).setTimeSinceCreatedMillis(realtime - startTimeMs);
        if (format == null) {
            event.setTrackState(TrackChangeEvent.TRACK_STATE_OFF);
        } else {
            // The player's selection reasons are 1 initial, 2 manual and 3 adaptive.
            event.setTrackState(TrackChangeEvent.TRACK_STATE_ON).setTrackChangeReason(reason >= 1 && reason <= 3
                    ? reason + 1 : TrackChangeEvent.TRACK_CHANGE_REASON_OTHER);
            if (format.width != -1) {
                event.setWidth(format.width);
            }
            if (format.height != -1) {
                event.setHeight(format.height);
            }
        }
        metricsChanged = true;
        playbackSession.reportTrackChangeEvent(event.build());
    }

    /** The playback error code of a MediaDrm error code. */
    static int drmErrorCode(int mediaDrmErrorCode) {
        switch (mediaDrmErrorCode) {
            case MediaDrm.ErrorCodes.ERROR_PROVISIONING_CONFIG, MediaDrm.ErrorCodes.ERROR_PROVISIONING_PARSE,
                    MediaDrm.ErrorCodes.ERROR_PROVISIONING_REQUEST_REJECTED, MediaDrm.ErrorCodes.ERROR_PROVISIONING_CERTIFICATE,
                    MediaDrm.ErrorCodes.ERROR_PROVISIONING_RETRY:
                return PlaybackErrorEvent.ERROR_DRM_PROVISIONING_FAILED;
            case MediaDrm.ErrorCodes.ERROR_LICENSE_PARSE, MediaDrm.ErrorCodes.ERROR_LICENSE_RELEASE,
                    MediaDrm.ErrorCodes.ERROR_LICENSE_REQUEST_REJECTED, MediaDrm.ErrorCodes.ERROR_LICENSE_RESTORE,
                    MediaDrm.ErrorCodes.ERROR_LICENSE_STATE, MediaDrm.ErrorCodes.ERROR_CERTIFICATE_MALFORMED:
                return PlaybackErrorEvent.ERROR_DRM_LICENSE_ACQUISITION_FAILED;
            case MediaDrm.ErrorCodes.ERROR_LICENSE_POLICY, MediaDrm.ErrorCodes.ERROR_INSUFFICIENT_OUTPUT_PROTECTION,
                    MediaDrm.ErrorCodes.ERROR_INSUFFICIENT_SECURITY, MediaDrm.ErrorCodes.ERROR_KEY_EXPIRED,
                    MediaDrm.ErrorCodes.ERROR_KEY_NOT_LOADED:
                return PlaybackErrorEvent.ERROR_DRM_DISALLOWED_OPERATION;
            case MediaDrm.ErrorCodes.ERROR_INIT_DATA, MediaDrm.ErrorCodes.ERROR_FRAME_TOO_LARGE:
                return PlaybackErrorEvent.ERROR_DRM_CONTENT_ERROR;
            default:
                return PlaybackErrorEvent.ERROR_DRM_SYSTEM_ERROR;
        }
    }
}
