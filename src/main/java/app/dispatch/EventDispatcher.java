package app.dispatch;

import android.content.Intent;
import android.graphics.Point;
import android.media.DeniedByServerException;
import android.media.MediaCodec;
import android.media.MediaDrm;
import android.media.MediaDrmResetException;
import android.media.NotProvisionedException;
import android.media.metrics.NetworkEvent;
import android.media.metrics.PlaybackErrorEvent;
import android.media.metrics.PlaybackMetrics;
import android.media.metrics.PlaybackStateEvent;
import android.os.SystemClock;
import android.system.ErrnoException;
import android.system.OsConstants;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import io.sentry.ILogger;
import io.sentry.JsonObjectDeserializer;
import io.sentry.JsonObjectReader;
import io.sentry.Sentry;
import io.sentry.SentryLevel;
import io.sentry.SentryOptions;
import io.sentry.android.core.SentryAndroidOptions;
import io.sentry.d1_2;
import io.sentry.flutter.SentryFlutterPlugin;
import io.sentry.k2_2;
import io.sentry.l2_2;
import io.sentry.m2_2;
import io.sentry.o4_2;
import io.sentry.p0_2;
import io.sentry.u0_2;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicReference;

import arrays.Capacity;
import audio.AudioInitFailure;
import audio.AudioWriteFailure;
import base.Checks;
import channel.ChannelResult;
import codec.DecoderFailure;
import codec.DecoderInitFailure;
import collect.DataStoreImpl;
import collect.FixedList;
import collect.ItemSequence;
import collect.ListCursor;
import collect.Ranking;
import common.PendingFormat;
import datasource.ContentTypeFailure;
import datasource.FileSourceFailure;
import datasource.HttpFailure;
import datasource.ResponseCodeFailure;
import datasource.UdpFailure;
import drm.DrmSessionFailure;
import drm.KeysExpiredFailure;
import drm.UnsupportedDrmFailure;
import inappreview.ReviewHandler;
import media.DrmData;
import media.Flags;
import media.FormatGroup;
import media.FrameSize;
import media.MediaConstants;
import media.MediaTimeline;
import media.ParseFailure;
import media.PlaybackFailure;
import media.PlayerHandle;
import media.TrackFormat;
import media.TrackFormatBuilder;
import media.TrackSelectionGroup;
import media.TrackSet;
import messaging.MessagingHandler;
import metrics.DropReason;
import persistence.SqlEventStore;
import player.PlayerEngine;
import player.PlayerFailure;
import review.ReviewToken;
import scheduling.UploadWorker;
import source.LoadData;
import source.PeriodId;
import synchronization.GuardedWork;
import tasks.TaskContinuation;
import trackselection.SelectorParameters;
import trackselection.TextTrackChoice;
import trackselection.TrackChooser;
import trackselection.TrackInfoFactory;
import trackselection.VideoTrackChoice;
import util.IterationListener;
import util.ListenerAction;
import util.NetworkMonitor;
import util.Platform;
import util.StateEvents;

// Shared implementation of several callbacks; kind selects which behaviour runs.
public final class EventDispatcher implements IterationListener, ListenerAction, TrackInfoFactory, GuardedWork,
        OnCompleteListener, TaskContinuation, d1_2, m2_2, k2_2, io.sentry.util.HintUtils.SentryConsumer<Object>,
        Sentry.OptionsConfiguration<SentryOptions> {

    public final int kind;

    public final Object target;
    public final Object argument;

    public EventDispatcher(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Calls b on the hint only when the value is the very instance held for this kind; identity is
     * compared, not equality.
     */
    @Override
    public final void a(u0_2 value) {
        int id = this.kind;
        Object arg = this.argument;
        Object owner = this.target;
        switch (id) {
            case 23: {
                o4_2 sentryOptions = (o4_2) owner;
                p0_2 hint = (p0_2) arg;
                // getClass throws NullPointerException on a null target, so null is rejected
                // before the comparison.
                sentryOptions.getClass();
                if (value == sentryOptions) {
                    ((l2_2) hint).b();
                }
                break;
            }
            case 25: {
                u0_2 expected = (u0_2) owner;
                p0_2 hint = (p0_2) arg;
                if (value == expected) {
                    ((l2_2) hint).b();
                }
                break;
            }
            default: {
                io.sentry.android.core.internal.gestures.e_2 gestureListener = (io.sentry.android.core.internal.gestures.e_2) owner;
                p0_2 hint = (p0_2) arg;
                if (value == gestureListener.e) {
                    ((l2_2) hint).b();
                }
                break;
            }
        }
    }

    /**
     * Writes the report timestamp as decimal text to "last_anr_report" in the cache dir. Nothing
     * is written when the dir path is null.
     */
    @Override
    public final void accept(Object value) {
        io.sentry.cache.c_2 cache = (io.sentry.android.core.cache.a_2) this.target;
        SentryOptions options = (SentryAndroidOptions) this.argument;
        Object[] args = new Object[1];
        io.sentry.android.core.u_2 report = (io.sentry.android.core.u_2) value;
        int i = io.sentry.android.core.cache.a_2.i;
        cache.getClass();
        // The timestamp fills args so the debug message can format it with %d.
        Long timestamp = (Long) (args[0] = report.b());
        ILogger logger = options.getLogger();
        SentryLevel debug = SentryLevel.DEBUG;
        logger.log(debug, "Writing last reported ANR marker with timestamp %d", args);
        SentryOptions options2 = cache.a;
        String dirPath = options2.getCacheDirPath();
        if (dirPath == null) {
            options2.getLogger().log(debug, "Cache dir path is null, the ANR marker will not be written");
        } else {
            File markerFile = new File(dirPath, "last_anr_report");
            // The stream is closed even when the write fails. Any Throwable is logged at ERROR and
            // not rethrown.
            try (OutputStream outputStream = new FileOutputStream(markerFile)) {
                outputStream.write(String.valueOf(timestamp).getBytes(io.sentry.cache.c_2.g));
                outputStream.flush();
            } catch (Throwable th) {
                options2.getLogger().log(SentryLevel.ERROR, "Error writing the ANR marker to the disk", th);
            }
        }
    }

    @Override
    public final void configure(SentryOptions options) {
        SentryFlutterPlugin plugin = (SentryFlutterPlugin) this.target;
        Map arguments = (Map) this.argument;
        SentryAndroidOptions sentryAndroidOptions = (SentryAndroidOptions) options;
        SentryFlutterPlugin.c(plugin, arguments, sentryAndroidOptions);
    }

    /**
     * Tries three readings in turn and returns the first that does not throw. An exception from
     * the third escapes to the caller.
     */
    @Override
    public final Object c() throws IOException {
        JsonObjectDeserializer gson = (JsonObjectDeserializer) this.target;
        JsonObjectReader reader = (JsonObjectReader) this.argument;
        gson.getClass();
        Number number;
        try {
            number = reader.nextIntegerOrNull();
        } catch (Exception e) {
            try {
                number = reader.nextDoubleOrNull();
            } catch (Exception ex) {
                number = reader.nextLongOrNull();
            }
        }
        return number;
    }

    /**
     * Runs once per player iteration. Sessions are updated for every event first, and only then
     * are the timeline, DRM type, underruns, pending error, track removals, pending formats,
     * network type and playback state reported. Event 1028 ends all sessions last.
     */
    @Override
    public final void onIterationFinished(Object obj, Flags flags) {
        EventCollector collector = (EventCollector) this.target;
        PlayerHandle playerHandle = (PlayerHandle) this.argument;
        StoreValue listener = (StoreValue) obj;

        com.google.android.gms.internal.auth.n_2 events = new com.google.android.gms.internal.auth.n_2(flags, collector.eventTimes);

        MetricsListener tracker = (MetricsListener) listener;
        tracker.getClass();
        // An iteration with no events changes nothing, not even the network type or playback
        // state.
        if (((Flags) events.b).size() != 0) {
            int j;
            for (j = 0; j < ((Flags) events.b).size(); j++) {
                int eventId = ((Flags) events.b).get(j);
                EventContext params = (EventContext) ((SparseArray) events.c).get(eventId);
                params.getClass();

                // Event 0 carries a new timeline. A session is dropped when it cannot be resolved
                // from the previous timeline onto the new one, or when it is finished at this
                // event.
                if (eventId == 0) {
                    SessionManager activeSessions = tracker.sessionManager;
                    synchronized (activeSessions) {
                        activeSessions.listener.getClass();
                        MediaTimeline previousTimeline = activeSessions.currentTimeline;
                        activeSessions.currentTimeline = params.timeline;

                        Iterator iterator = activeSessions.sessions.values().iterator();
                        while (iterator.hasNext()) {
                            SessionDescriptor info = (SessionDescriptor) iterator.next();
                            if (!info.resolveAgainst(previousTimeline, activeSessions.currentTimeline) || info.isFinishedAt(params)) {
                                // Removal goes through the iterator so the sessions map is not
                                // changed behind the loop.
                                iterator.remove();
                                // Only created sessions are reported as finished. The current
                                // session is cleared before the listener hears about it.
                                if (info.created) {
                                    if (info.sessionId.equals(activeSessions.currentSessionId)) {
                                        activeSessions.clearCurrentSession(info);
                                    }
                                    SessionListener sessionListener = activeSessions.listener;
                                    String sessionId = info.sessionId;
                                    ((MetricsListener) sessionListener).onSessionFinished(params, sessionId);
                                }
                            }
                        }

                        // Runs after the removals, so only the sessions that remain are updated
                        // with this event.
                        activeSessions.updateSessions(params);
                    }
                } else if (eventId == 11) {
                    SessionManager activeSessionsc = tracker.sessionManager;
                    int reason = tracker.discontinuityReason;
                    synchronized (activeSessionsc) {
                        activeSessionsc.listener.getClass();
                        boolean isFinishAll = reason == 0;
                        Iterator iter = activeSessionsc.sessions.values().iterator();
                        while (iter.hasNext()) {
                            SessionDescriptor sessionInfo = (SessionDescriptor) iter.next();
                            if (sessionInfo.isFinishedAt(params)) {
                                iter.remove();
                                if (sessionInfo.created) {
                                    boolean isActive = sessionInfo.sessionId.equals(activeSessionsc.currentSessionId);
                                    if (isFinishAll && isActive) {
                                        boolean isTransition = sessionInfo.transitioned;
                                    }
                                    if (isActive) {
                                        activeSessionsc.clearCurrentSession(sessionInfo);
                                    }

                                    SessionListener logger0 = activeSessionsc.listener;
                                    String id0 = sessionInfo.sessionId;
                                    ((MetricsListener) logger0).onSessionFinished(params, id0);
                                }
                            }
                        }
                        activeSessionsc.updateSessions(params);
                    }
                } else {
                    tracker.sessionManager.updateSessionsWithEvent(params);
                }
            }

            // Taken once, so every event reported in this pass carries the same elapsed time.
            long realtime = SystemClock.elapsedRealtime();

            if (events.q(0)) {
                EventContext flagp = (EventContext) ((SparseArray) events.c).get(0);
                flagp.getClass();
                if (tracker.metricsBuilder != null) {
                    tracker.updateMetricsTimeline(flagp.timeline, flagp.mediaPeriodId);
                }
            }

            // Uses the DRM data of the first selected format that has any. The second break leaves
            // the outer loop as soon as it is found.
            if (events.q(2) && tracker.metricsBuilder != null) {
                PlayerEngine player = (PlayerEngine) playerHandle;
                player.checkThread();
                ListCursor cursor = player.playbackInfo.trackResult.tracks.groups.listIterator(0);

                DrmData dmInitData = null;
                while (cursor.hasNext()) {
                    TrackSelectionGroup group = (TrackSelectionGroup) cursor.next();
                    for (int s = 0; s < group.length; s++) {
                        if (group.selected[s]) {
                            TrackFormat rForm = group.trackGroup.formats[s];
                            dmInitData = rForm.drmData;
                            if (dmInitData != null) {
                                break;
                            }
                        }
                    }
                    if (dmInitData != null) {
                        break;
                    }
                }

                if (dmInitData != null) {
                    PlaybackMetrics.Builder metricsBuilder = (PlaybackMetrics.Builder) tracker.metricsBuilder;

                    int u = 0;
                    int uuid = 1;
                    boolean shouldMap;

                    // The schemes are scanned in order and the first Widevine, PlayReady or
                    // ClearKey match wins. For example, schemes [other, PlayReady, Widevine] give
                    // 2.
                    while (true) {
                        if (u >= dmInitData.schemeCount) {
                            shouldMap = true;
                            break;
                        } else {
                            UUID matchDmUUID = dmInitData.schemes[u].uuid;

                            if (matchDmUUID.equals(MediaConstants.WIDEVINE_UUID)) {
                                uuid = 3;
                                shouldMap = false;
                                break;
                            } else if (matchDmUUID.equals(MediaConstants.PLAYREADY_UUID)) {
                                uuid = 2;
                                shouldMap = false;
                                break;
                            } else if (matchDmUUID.equals(MediaConstants.CLEARKEY_UUID)) {
                                uuid = 6;
                                shouldMap = false;
                                break;
                            }
                            ++u;
                        }
                    }

                    // shouldMap stays true only when no scheme matched, and then the type reported
                    // is 1.
                    int res = shouldMap ? 1 : uuid;
                    MetricsEvents.setDrmType(metricsBuilder, res);
                }
            }

            if (events.q(1011)) {
                ++tracker.underrunCount;
            }

            // A pending error becomes one error event with a code and a sub code. It is then
            // cleared so it is reported only once.
            PlaybackFailure playerError = tracker.pendingError;
            if (playerError != null) {
                // 1 only when loadDataType is 4. It picks 10 rather than 11 for content-type and
                // parse failures.
                int errorViewState = tracker.loadDataType == 4 ? 1 : 0;

                int errorCode;
                int subErrorCode;

                // Error code 1001 maps to 20 without looking at the cause. Every other path needs
                // a non-null cause and throws NullPointerException without one.
                if (playerError.errorCode == 1001) {
                    errorCode = 20;
                    subErrorCode = 0;
                } else {
                    Throwable throwableCause = playerError.getCause();
                    throwableCause.getClass();

                    // Causes that are IOExceptions are classified by their type. All other causes
                    // go to the renderer branch further down.
                    if (throwableCause instanceof IOException) {
                        if (!(throwableCause instanceof ResponseCodeFailure)) {
                            if (throwableCause instanceof ContentTypeFailure || throwableCause instanceof ParseFailure) {
                                errorCode = errorViewState != 0 ? 10 : 11;
                                subErrorCode = 0;
                            } else if (!(throwableCause instanceof HttpFailure) && !(throwableCause instanceof UdpFailure)) {
                                if (playerError.errorCode == 1002) {
                                    errorCode = 21;
                                    subErrorCode = 0;
                                } else if (throwableCause instanceof DrmSessionFailure) {
                                    // A DrmSessionFailure must have a cause. Each platform DRM
                                    // exception is tested only on SDK levels where that class
                                    // exists: 21, 23, 18 and 18.
                                    Throwable l = throwableCause.getCause();
                                    l.getClass();
                                    int n = Platform.sdkInt;
                                    if (n >= 21 && l instanceof MediaDrm.MediaDrmStateException) {
                                        // The sub code comes from the diagnostic info, and the
                                        // error code is derived from that sub code.
                                        subErrorCode = Platform.errorCodeOf(((MediaDrm.MediaDrmStateException) l).getDiagnosticInfo());
                                        errorCode = MetricsListener.drmErrorCode(subErrorCode);
                                    } else if (n >= 23 && l instanceof MediaDrmResetException) {
                                        errorCode = 27;
                                        subErrorCode = 0;
                                    } else if (n >= 18 && l instanceof NotProvisionedException) {
                                        errorCode = 24;
                                        subErrorCode = 0;
                                    } else if (n >= 18 && l instanceof DeniedByServerException) {
                                        errorCode = 29;
                                        subErrorCode = 0;
                                    } else if (l instanceof UnsupportedDrmFailure) {
                                        errorCode = 23;
                                        subErrorCode = 0;
                                    } else if (l instanceof KeysExpiredFailure) {
                                        errorCode = 28;
                                        subErrorCode = 0;
                                    } else {
                                        errorCode = 30;
                                        subErrorCode = 0;
                                    }
                                } else if (throwableCause instanceof FileSourceFailure && throwableCause.getCause() instanceof FileNotFoundException) {
                                    Throwable loadError = throwableCause.getCause();
                                    loadError.getClass();
                                    Throwable loadCause = loadError.getCause();
                                    if (Platform.sdkInt >= 21 && loadCause instanceof ErrnoException && ((ErrnoException) loadCause).errno == OsConstants.EACCES) {
                                        errorCode = 32;
                                        subErrorCode = 0;
                                    } else {
                                        errorCode = 31;
                                        subErrorCode = 0;
                                    }
                                } else {
                                    errorCode = 9;
                                    subErrorCode = 0;
                                }
                            } else {
                                // The network type is read under the monitor's lock. Type 1 gives
                                // 3 whatever the cause was.
                                NetworkMonitor instance = NetworkMonitor.getInstance(tracker.context);
                                int linkStatus;
                                synchronized (instance.lock) {
                                    linkStatus = instance.networkType;
                                }

                                if (linkStatus == 1) {
                                    errorCode = 3;
                                    subErrorCode = 0;
                                } else {
                                    Throwable netCause = throwableCause.getCause();
                                    // UnknownHostException gives 6, SocketTimeoutException gives
                                    // 7, an HttpFailure of type 1 gives 4, and anything else gives
                                    // 8.
                                    if (!(netCause instanceof UnknownHostException)) {
                                        if (netCause instanceof SocketTimeoutException) {
                                            errorCode = 7;
                                            subErrorCode = 0;
                                        } else if (throwableCause instanceof HttpFailure && ((HttpFailure) throwableCause).type == 1) {
                                            errorCode = 4;
                                            subErrorCode = 0;
                                        } else {
                                            errorCode = 8;
                                            subErrorCode = 0;
                                        }
                                    } else {
                                        errorCode = 6;
                                        subErrorCode = 0;
                                    }
                                }
                            }
                        } else {
                            // The sub code carries the failure's response code as it is.
                            ResponseCodeFailure l1 = (ResponseCodeFailure) throwableCause;
                            errorCode = 5;
                            subErrorCode = l1.responseCode;
                        }
                    } else {
                        int gi;
                        int destructor;

                        // Only a PlayerFailure of type 1 uses its format support. Support 0 or 1
                        // gives 35, 3 gives 15 and 2 gives 23. These checks take precedence over
                        // the cause checks below.
                        if (playerError instanceof PlayerFailure) {
                            PlayerFailure destructivePlayerboolean = (PlayerFailure) playerError;
                            gi = destructivePlayerboolean.type == 1 ? 1 : 0;
                            destructor = destructivePlayerboolean.formatSupport;
                        } else {
                            gi = 0;
                            destructor = 0;
                        }

                        if (gi != 0 && (destructor == 0 || destructor == 1)) {
                            errorCode = 35;
                            subErrorCode = 0;
                        } else if (gi != 0 && destructor == 3) {
                            errorCode = 15;
                            subErrorCode = 0;
                        } else if (gi != 0 && destructor == 2) {
                            errorCode = 23;
                            subErrorCode = 0;
                        } else if (throwableCause instanceof DecoderInitFailure) {
                            DecoderInitFailure vsd = (DecoderInitFailure) throwableCause;
                            errorCode = 13;
                            subErrorCode = Platform.errorCodeOf(vsd.diagnosticInfo);
                        } else if (throwableCause instanceof DecoderFailure) {
                            DecoderFailure adsv = (DecoderFailure) throwableCause;
                            errorCode = 14;
                            subErrorCode = Platform.errorCodeOf(adsv.diagnosticInfo);
                        } else if (throwableCause instanceof OutOfMemoryError) {
                            errorCode = 14;
                            subErrorCode = 0;
                        } else if (throwableCause instanceof AudioInitFailure) {
                            AudioInitFailure csg = (AudioInitFailure) throwableCause;
                            errorCode = 17;
                            // Audio failures pass their own state or error code through as the sub
                            // code.
                            subErrorCode = csg.audioTrackState;
                        } else if (throwableCause instanceof AudioWriteFailure) {
                            AudioWriteFailure csf = (AudioWriteFailure) throwableCause;
                            errorCode = 18;
                            subErrorCode = csf.errorCode;
                        } else if (Platform.sdkInt >= 16 && throwableCause instanceof MediaCodec.CryptoException) {
                            subErrorCode = ((MediaCodec.CryptoException) throwableCause).getErrorCode();
                            errorCode = MetricsListener.drmErrorCode(subErrorCode);
                        } else {
                            errorCode = 22;
                            subErrorCode = 0;
                        }
                    }
                }

                // Time is measured from session creation. For example, a start of 10,000 ms and
                // now 12,500 ms give 2,500.
                PlaybackErrorEvent evt = MetricsEvents.errorEventBuilder()
                        .setTimeSinceCreatedMillis(realtime - tracker.startTimeMs)
                        .setErrorCode(errorCode)
                        .setSubErrorCode(subErrorCode)
                        .setException(playerError)
                        .build();
                tracker.playbackSession.reportPlaybackErrorEvent(evt);

                // Marks the metrics as changed so the next report includes them.
                tracker.metricsChanged = true;
                tracker.pendingError = null;
            }

            // After a track change, each of video, audio and text that is no longer present has
            // its current format set to null and reported. If none of the three is present,
            // nothing is reset.
            if (events.q(2)) {
                PlayerEngine capturePlayer = (PlayerEngine) playerHandle;
                capturePlayer.checkThread();
                TrackSet tracks = capturePlayer.playbackInfo.trackResult.tracks;
                boolean isVideo = tracks.containsType(2);
                boolean isAud = tracks.containsType(1);
                boolean isTxt = tracks.containsType(3);
                if (!isVideo && !isAud && !isTxt) {
                    // Do nothing.
                } else {
                    if (!isVideo) {
                        if (!Platform.areEqual(tracker.currentVideoFormat, null)) {
                            int reasonf = tracker.currentVideoFormat == null ? 1 : 0;
                            tracker.currentVideoFormat = null;
                            // reportFormatChange numbers the types as video 1, audio 0 and text 2.
                            // containsType uses video 2, audio 1 and text 3.
                            tracker.reportFormatChange(1, realtime, null, reasonf);
                        }
                    }
                    if (!isAud) {
                        if (!Platform.areEqual(tracker.currentAudioFormat, null)) {
                            int reaso = tracker.currentAudioFormat == null ? 1 : 0;
                            tracker.currentAudioFormat = null;
                            tracker.reportFormatChange(0, realtime, null, reaso);
                        }
                    }
                    if (!isTxt) {
                        if (!Platform.areEqual(tracker.currentTextFormat, null)) {
                            int reasonFormat = tracker.currentTextFormat == null ? 1 : 0;
                            tracker.currentTextFormat = null;
                            tracker.reportFormatChange(2, realtime, null, reasonFormat);
                        }
                    }
                }
            }

            // A pending video format is applied only once its height is known. Until then it stays
            // pending, and invoke may fill in its size from the frame size.
            if (tracker.isPendingReady(tracker.pendingVideoFormat)) {
                PendingFormat bandwidthMetrics = tracker.pendingVideoFormat;
                TrackFormat query = (TrackFormat) bandwidthMetrics.format;
                if (query.height != -1) {
                    int reasonb = bandwidthMetrics.reason;
                    if (!Platform.areEqual(tracker.currentVideoFormat, query)) {
                        // With no current format, reason 0 is reported as 1. For example, a first
                        // video format with reason 0 reports 1, while later ones keep their own
                        // reason.
                        int flag = tracker.currentVideoFormat == null && reasonb == 0 ? 1 : reasonb;
                        tracker.currentVideoFormat = query;
                        tracker.reportFormatChange(1, realtime, query, flag);
                    }
                    // The pending format is cleared even when it equals the current one, so
                    // nothing is reported twice.
                    tracker.pendingVideoFormat = null;
                }
            }
            if (tracker.isPendingReady(tracker.pendingAudioFormat)) {
                PendingFormat bandwdith = tracker.pendingAudioFormat;
                TrackFormat query = (TrackFormat) bandwdith.format;
                int reasone = bandwdith.reason;
                if (!Platform.areEqual(tracker.currentAudioFormat, query)) {
                    int query2 = tracker.currentAudioFormat == null && reasone == 0 ? 1 : reasone;
                    tracker.currentAudioFormat = query;
                    tracker.reportFormatChange(0, realtime, query, query2);
                }
                // Audio and text have no height check, so they are applied on the first pass they
                // are ready.
                tracker.pendingAudioFormat = null;
            }
            if (tracker.isPendingReady(tracker.pendingTextFormat)) {
                PendingFormat bandvwidth3 = tracker.pendingTextFormat;
                TrackFormat query = (TrackFormat) bandvwidth3.format;
                int reason4v = bandvwidth3.reason;
                if (!Platform.areEqual(tracker.currentTextFormat, query)) {
                    int fd = tracker.currentTextFormat == null && reason4v == 0 ? 1 : reason4v;
                    tracker.currentTextFormat = query;
                    tracker.reportFormatChange(2, realtime, query, fd);
                }
                tracker.pendingTextFormat = null;
            }

            int conf;
            NetworkMonitor r2v = NetworkMonitor.getInstance(tracker.context);
            int r2type;
            synchronized (r2v.lock) {
                r2type = r2v.networkType;
            }

            // Maps the monitor's network type to the reported one. Types 6, 8 and any value not
            // listed fall to 1.
            switch (r2type) {
                case 0:
                    conf = 0;
                    break;
                case 1:
                    conf = 9;
                    break;
                case 2:
                    conf = 2;
                    break;
                case 3:
                    conf = 4;
                    break;
                case 4:
                    conf = 5;
                    break;
                case 5:
                    conf = 6;
                    break;
                case 7:
                    conf = 3;
                    break;
                case 9:
                    conf = 8;
                    break;
                case 10:
                    conf = 7;
                    break;
                default:
                    conf = 1;
                    break;
            }

            // A network event is sent only when the mapped type differs from the last one sent.
            if (conf != tracker.networkType) {
                tracker.networkType = conf;
                NetworkEvent evt = MetricsEvents.networkEventBuilder()
                        .setNetworkType(conf)
                        .setTimeSinceCreatedMillis(realtime - tracker.startTimeMs)
                        .build();
                tracker.playbackSession.reportNetworkEvent(evt);
            }

            PlayerEngine e = (PlayerEngine) playerHandle;
            // Seeking is cleared as soon as the player leaves state 2.
            if (e.getPlaybackState() != 2) {
                tracker.seeking = false;
            }

            e.checkThread();
            // The failed flag is cleared whenever the player has no error. It is set only when
            // event 10 arrives while an error is present.
            if (e.playbackInfo.playerError == null) {
                tracker.failed = false;
            } else if (events.q(10)) {
                tracker.failed = true;
            }

            int playerState = e.getPlaybackState();

            // Seeking (5) takes precedence over failed (13), and both take precedence over the
            // player's own state.
            int state;
            if (tracker.seeking) {
                state = 5;
            } else if (tracker.failed) {
                state = 13;
            } else {
                if (playerState == 4) {
                    state = 11;
                } else if (playerState == 2) {
                    // In player state 2, a previous state of 0 or 2 gives 2. Otherwise, paused
                    // gives 7, playing gives 6, and playing while suppressed gives 10.
                    int jState = tracker.playbackState;
                    if (jState != 0 && jState != 2) {
                        if (!e.getPlayWhenReady()) {
                            state = 7;
                        } else {
                            e.checkThread();
                            state = e.playbackInfo.suppressionReason == 0 ? 6 : 10;
                        }
                    } else {
                        state = 2;
                    }
                } else if (playerState == 3) {
                    // In player state 3, paused gives 4, playing gives 3, and playing while
                    // suppressed gives 9.
                    if (!e.getPlayWhenReady()) {
                        state = 4;
                    } else {
                        e.checkThread();
                        state = e.playbackInfo.suppressionReason != 0 ? 9 : 3;
                    }
                } else if (playerState == 1 && tracker.playbackState != 0) {
                    state = 12;
                } else {
                    state = tracker.playbackState;
                }
            }

            // A state event is sent only when the state actually changes.
            if (tracker.playbackState != state) {
                tracker.playbackState = state;
                tracker.metricsChanged = true;
                PlaybackStateEvent evt = StateEvents.stateEventBuilder()
                        .setState(tracker.playbackState)
                        .setTimeSinceCreatedMillis(realtime - tracker.startTimeMs)
                        .build();
                tracker.playbackSession.reportPlaybackStateEvent(evt);
            }

            // Event 1028 ends every session. The current session is cleared first, then each
            // session is removed, and created ones are reported if a listener is set.
            if (events.q(1028)) {
                SessionManager lll = tracker.sessionManager;
                EventContext pd = (EventContext) ((SparseArray) events.c).get(1028);
                pd.getClass();

                synchronized (lll) {
                    String sessionId = lll.currentSessionId;
                    if (sessionId != null) {
                        SessionDescriptor sessionInfo = (SessionDescriptor) lll.sessions.get(sessionId);
                        // The current id must have an entry in the map, or this throws
                        // NullPointerException.
                        sessionInfo.getClass();
                        lll.clearCurrentSession(sessionInfo);
                    }

                    Iterator iterator = lll.sessions.values().iterator();
                    while (iterator.hasNext()) {
                        SessionDescriptor sessionInfo = (SessionDescriptor) iterator.next();
                        iterator.remove();
                        if (sessionInfo.created) {
                            SessionListener sessionListener = lll.listener;
                            if (sessionListener != null) {
                                String id = sessionInfo.sessionId;
                                ((MetricsListener) sessionListener).onSessionFinished(pd, id);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one track choice per format in the group. Kind 11 builds video choices, and every
     * other kind builds text choices.
     */
    @Override
    public final ItemSequence create(int rendererIndex, FormatGroup groups, int[] mixedSupport) {
        int id = this.kind;
        Object arg = this.argument;
        Object owner = this.target;
        switch (id) {
            case 11: {
                SelectorParameters parameters = (SelectorParameters) owner;
                int[] maxVideoFormat = (int[]) arg;
                Ranking objects = TrackChooser.formatOrdering;
                int overridePixelCount2 = maxVideoFormat[rendererIndex];
                int viewportWidth = parameters.viewportWidth;
                int viewportHeight;

                int maxVideoPixels;
                // A size cap is computed only when both viewport sides are set. Integer.MAX_VALUE
                // on either side means no cap.
                if (viewportWidth != Integer.MAX_VALUE && (viewportHeight = parameters.viewportHeight) != Integer.MAX_VALUE) {
                    maxVideoPixels = Integer.MAX_VALUE;
                    for (int index = 0; index < groups.length; ++index) {
                        TrackFormat format = groups.formats[index];
                        int width = format.width;
                        if (width > 0) {
                            int height = format.height;
                            if (height > 0) {
                                int frameWidth;
                                int frameHeight;
                                // Turn the viewport when its orientation differs from the video's.
                                if (parameters.viewportOrientationMayChange && (width > height) != (viewportWidth > viewportHeight)) {
                                    frameWidth = viewportHeight;
                                    frameHeight = viewportWidth;
                                } else {
                                    frameWidth = viewportWidth;
                                    frameHeight = viewportHeight;
                                }

                                // Fits the video into the frame while keeping its aspect ratio,
                                // rounding the short side up. For example, 1280x720 in 1000x1000
                                // compares 1,280,000 with 720,000 and gives (720,000 + 1,279) /
                                // 1,280 = 563, so the fit is 1000x563.
                                int multiplied = width * frameHeight;
                                int multiplied2 = height * frameWidth;
                                Point vc;
                                if (multiplied >= multiplied2) {
                                    int l1 = Platform.sdkInt;
                                    int f = (multiplied2 + width - 1) / width;
                                    vc = new Point(frameWidth, f);
                                } else {
                                    int k1 = Platform.sdkInt;
                                    int farm = (multiplied + height - 1) / height;
                                    vc = new Point(farm, frameHeight);
                                }

                                // The smallest format that still fills the fitted size becomes the
                                // cap. For 1000x563, the limits are 980 and 551, so a 1280x720
                                // format qualifies.
                                int pixelCount = width * height;

                                // Formats down to 98% of the fitted size still count as filling it.
                                float m = 0.98F;
                                if (width >= (int) ((float) vc.x * m) && height >= (int) ((float) vc.y * m) && pixelCount < maxVideoPixels) {
                                    maxVideoPixels = pixelCount;
                                }
                            }
                        }
                    }
                } else {
                    // With no viewport, every format counts as within size.
                    maxVideoPixels = Integer.MAX_VALUE;
                }

                // The array starts with room for 4 and grows through Capacity.expand. Only the
                // first supportIndex slots are handed to the list.
                Checks.checkNonNegative(4, "initialCapacity");
                Object[] elementData = new Object[4];
                int supportedTrackIndexMix = 0;
                int supportIndex = 0;

                while (supportedTrackIndexMix < groups.length) {
                    boolean isWithinSize;

                    int supportedA = groups.formats[supportedTrackIndexMix].pixelCount();
                    // When a cap exists, a format with an unknown pixel count (-1) is not within
                    // size.
                    isWithinSize = maxVideoPixels == Integer.MAX_VALUE || supportedA != -1 && supportedA <= maxVideoPixels;
                    int supportIndexMix = mixedSupport[supportedTrackIndexMix];
                    VideoTrackChoice choice = new VideoTrackChoice(rendererIndex, groups, supportedTrackIndexMix, parameters, supportIndexMix, overridePixelCount2, isWithinSize);
                    int newSize = supportIndex + 1;
                    if (elementData.length < newSize) {
                        elementData = Arrays.copyOf(elementData, Capacity.expand(elementData.length, newSize));
                    }
                    elementData[supportIndex] = choice;
                    ++supportedTrackIndexMix;
                    supportIndex = newSize;
                }
                return FixedList.fromArray(supportIndex, elementData);
            }

            // Text choices all share the same language string argument and carry no size check.
            default: {
                SelectorParameters parameters = (SelectorParameters) owner;
                String languageOverride2 = (String) arg;
                Ranking objects = TrackChooser.formatOrdering;
                DataStoreImpl d = FixedList.empty;
                Checks.checkNonNegative(4, "initialCapacity");
                Object[] trackIndex = new Object[4];
                int languageSupportIndex = 0;
                int size = 0;

                while (languageSupportIndex < groups.length) {
                    int supportedLanguageIndex = mixedSupport[languageSupportIndex];
                    TextTrackChoice l = new TextTrackChoice(rendererIndex, groups, languageSupportIndex, parameters, supportedLanguageIndex, languageOverride2);
                    int newSize = size + 1;
                    if (trackIndex.length < newSize) {
                        trackIndex = Arrays.copyOf(trackIndex, Capacity.expand(trackIndex.length, newSize));
                    }
                    trackIndex[size] = l;
                    ++languageSupportIndex;
                    size = newSize;
                }

                return FixedList.fromArray(size, trackIndex);
            }
        }
    }

    /**
     * Kind 14 deletes the given event rows, and every other kind records dropped counts.
     */
    @Override
    public final Object execute() {
        int id = this.kind;
        Object arg = this.argument;
        Object owner = this.target;
        switch (id) {
            case 14: {
                UploadWorker uploader = (UploadWorker) owner;
                Iterable rowIds = (Iterable) arg;
                SqlEventStore storeEvents = (SqlEventStore) uploader.eventStore;
                storeEvents.getClass();
                // No statement is run for an empty id list.
                if (rowIds.iterator().hasNext()) {
                    String query = "DELETE FROM events WHERE _id in " + SqlEventStore.toIdList(rowIds);
                    storeEvents.getDatabase().compileStatement(query).execute();
                }
                return null;
            }
            default: {
                UploadWorker uploader = (UploadWorker) owner;
                Map spanBacklog = (Map) arg;
                uploader.getClass();
                // Each entry records its count as dropped under its key with the INVALID_PAYLOD
                // reason. The values must be Integers and the keys Strings, or the casts throw.
                for (Map.Entry entry : (Set<Map.Entry>) spanBacklog.entrySet()) {
                    Object valObj = entry.getValue();
                    int spanBacklogValue = ((Integer) valObj).intValue();
                    long l = spanBacklogValue;
                    DropReason reason2 = DropReason.INVALID_PAYLOD;
                    String valType = (String) entry.getKey();
                    SqlEventStore storeSpans = (SqlEventStore) uploader.healthCounter;
                    storeSpans.getClass();
                    storeSpans.recordDropped(new StoreFailure(l, valType, reason2));
                }
                return null;
            }
        }
    }

    /**
     * Kind 22 copies two values from the hint into the references. Every other kind registers a
     * callback on the hint.
     */
    @Override
    public final void g(p0_2 hint) {
        int id = this.kind;
        Object arg = this.argument;
        Object owner = this.target;
        switch (id) {
            case 22: {
                AtomicReference traceIdRef = (AtomicReference) owner;
                AtomicReference dscLazy = (AtomicReference) arg;
                l2_2 sessionEndHint = (l2_2) hint;
                traceIdRef.set(sessionEndHint.d);
                dscLazy.set(sessionEndHint.t);
                break;
            }
            default: {
                io.sentry.android.core.internal.gestures.e_2 gestureListener = (io.sentry.android.core.internal.gestures.e_2) owner;
                u0_2 span = (u0_2) arg;
                gestureListener.getClass();
                androidx.transition.a0_2 callback = new androidx.transition.a0_2(gestureListener, hint, span, 11);
                ((l2_2) hint).f(callback);
                break;
            }
        }
    }

    /**
     * Kinds 0 to 3 and 5 to 8 only check that the session is non-null. Kind 9 stores a pending format, and kind 4
     * with every other kind fills in a pending video format's size.
     */
    @Override
    public final void invoke(Object session) {
        int id = this.kind;
        Object arg = this.argument;
        switch (id) {
            case 0: {
                StoreValue sessionMeta = (StoreValue) session;
                sessionMeta.getClass();
                break;
            }
            case 1: {
                StoreValue player = (StoreValue) session;
                player.getClass();
                break;
            }
            case 2: {
                StoreValue player = (StoreValue) session;
                player.getClass();
                break;
            }
            case 3: {
                StoreValue player = (StoreValue) session;
                player.getClass();
                break;
            }
            case 5: {
                StoreValue player = (StoreValue) session;
                player.getClass();
                break;
            }
            case 6: {
                StoreValue windowM = (StoreValue) session;
                windowM.getClass();
                break;
            }
            case 7: {
                StoreValue windows = (StoreValue) session;
                windows.getClass();
                break;
            }
            case 8: {
                StoreValue sys = (StoreValue) session;
                sys.getClass();
                break;
            }
            // Kind 9 stores a pending format for the load's track type. Nothing is stored when the
            // event has no media period.
            case 9: {
                EventContext sessionInfo = (EventContext) this.target;
                LoadData l1 = (LoadData) arg;
                MetricsListener sessionAnalyt = (MetricsListener) (StoreValue) session;

                sessionAnalyt.getClass();
                if (sessionInfo.mediaPeriodId != null) {
                    TrackFormat f = l1.trackFormat;
                    f.getClass();
                    SessionManager manager = sessionAnalyt.sessionManager;
                    PeriodId mediaPeriodId = sessionInfo.mediaPeriodId;
                    mediaPeriodId.getClass();
                    MediaTimeline timeline = sessionInfo.timeline;
                    String argumentThree;

                    // The session id is resolved under the manager's lock, the same lock the
                    // iteration handler takes.
                    synchronized (manager) {
                        int windowIndex = timeline.getPeriodByUid(mediaPeriodId.periodUid, manager.period).windowIndex;
                        SessionDescriptor descriptor = manager.getOrAddSession(windowIndex, mediaPeriodId);
                        argumentThree = descriptor.sessionId;
                    }
                    PendingFormat gm = new PendingFormat(f, l1.selectionReason, argumentThree);

                    int trackType = l1.trackType;
                    // Types 0 and 2 both fill the pending video format. Types above 3 are ignored.
                    if (trackType != 0) {
                        if (trackType == 1) {
                            sessionAnalyt.pendingAudioFormat = gm;
                        } else if (trackType == 2) {
                            sessionAnalyt.pendingVideoFormat = gm;
                        } else if (trackType == 3) {
                            sessionAnalyt.pendingTextFormat = gm;
                        }
                    } else {
                        sessionAnalyt.pendingVideoFormat = gm;
                    }
                }

                break;
            }
            // When the frame size is known, it fills in a pending video format that still has
            // height -1. The reason and session id are kept, so the iteration handler can then
            // apply it.
            default: {
                FrameSize formatOutput = (FrameSize) arg;
                MetricsListener sessionFormat = (MetricsListener) (StoreValue) session;

                PendingFormat touchQuery = sessionFormat.pendingVideoFormat;
                if (touchQuery != null) {
                    TrackFormat query = (TrackFormat) touchQuery.format;
                    if (query.height == -1) {
                        TrackFormatBuilder formatBuilder = new TrackFormatBuilder(query);
                        formatBuilder.width = formatOutput.width;
                        formatBuilder.height = formatOutput.height;
                        TrackFormat formatBuff = new TrackFormat(formatBuilder);
                        String id0 = (String) touchQuery.sessionId;
                        int oldArgs = touchQuery.reason;
                        sessionFormat.pendingVideoFormat = new PendingFormat(formatBuff, oldArgs, id0);
                    }
                }

                int newFormat = formatOutput.width;
                break;
            }
        }
    }

    /**
     * Kind 16 hands the intent over whatever the task's outcome. Kind 18 answers the review
     * request, and every other kind answers the messaging call.
     */
    @Override
    public final void onComplete(Task task) {
        int id = this.kind;
        Object arg = this.argument;
        Object owner = this.target;
        switch (id) {
            case 16: {
                com.google.firebase.messaging.g_2 receiver = (com.google.firebase.messaging.g_2) owner;
                Intent intent = (Intent) arg;
                int code = com.google.firebase.messaging.g_2.a;
                receiver.a(intent);
                break;
            }
            case 18: {
                ReviewHandler iar = (ReviewHandler) owner;
                ChannelResult flutterResultp1 = (ChannelResult) arg;
                iar.getClass();
                // The review request always answers through success, with true or false, and never
                // through error. The token is stored only on success.
                if (task.m()) {
                    Log.i("InAppReviewPlugin", "onComplete: Successfully requested review flow");
                    ReviewToken reviewInfos = (ReviewToken) task.i();
                    iar.reviewInfo = reviewInfos;
                    flutterResultp1.success(Boolean.TRUE);
                } else {
                    Log.w("InAppReviewPlugin", "onComplete: Unsuccessfully requested review flow");
                    flutterResultp1.success(Boolean.FALSE);
                }
                break;
            }
            default: {
                MessagingHandler handler = (MessagingHandler) owner;
                ChannelResult result = (ChannelResult) arg;
                handler.getClass();
                String msg = null;
                if (task.m()) {
                    result.success(task.i());
                } else {
                    // A failure is reported with code "unknown". The message falls back to a fixed
                    // text only when there is no exception, so an exception without a message
                    // leaves both messages null.
                    Throwable e = task.h();
                    msg = e != null ? e.getMessage() : null;
                    HashMap errorMap = new HashMap();
                    errorMap.put("code", "unknown");

                    if (e != null) {
                        String message = e.getMessage();
                        errorMap.put("message", message);
                    } else {
                        errorMap.put("message", "An unknown error has occurred.");
                    }
                    result.error("firebase_messaging", msg, errorMap);
                }
                break;
            }
        }
    }

    /**
     * Removes the topic under the subscriber's lock and returns the same task, so its outcome
     * passes through unchanged.
     */
    @Override
    public final Object then(Task task) {
        com.google.firebase.messaging.x_2 coalescedTopicSubscriber = (com.google.firebase.messaging.x_2) this.target;
        String topic = (String) this.argument;

        synchronized (coalescedTopicSubscriber) {
            coalescedTopicSubscriber.a.remove(topic);
        }
        return task;
    }
}
