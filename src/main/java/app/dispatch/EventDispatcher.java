/*
 * Routes many unrelated callback interfaces through one object. The constructor stores a target,
 * an integer kind and an argument. Each interface method casts target and argument to the types
 * its callback needs, and methods that serve several callbacks switch on kind. Most of the logic
 * is in onIterationFinished, which turns one batch of player events into session updates and
 * playback-metrics reports: DRM type, errors, track formats, network type and playback state. The
 * other methods cover Sentry scope and ANR-marker handling, JSON number reading, track-choice
 * lists, upload-worker database work, pending-format tracking and task-completion answers to
 * method channels. The kind chosen at construction has to match the runtime types of target and
 * argument, or the casts throw ClassCastException.
 */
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
import android.media.metrics.TrackChangeEvent;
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
import collect.FixedList;
import collect.ItemSequence;
import collect.ListCursor;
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

    /**
     * Chooses the branch inside a, create, execute, g, invoke and onComplete. The methods accept,
     * configure, c, onIterationFinished and then never read it, so any kind behaves the same
     * there.
     */
    public final int kind;

    /**
     * First context object. Its runtime type depends on which interface method is called and on
     * kind, and each branch casts it on entry.
     */
    public final Object target;
    /**
     * Second context object, cast per branch like target. Some branches read it as a map, an int
     * array, a string, a reference or a channel result.
     */
    public final Object argument;

    /**
     * Stores the three values without checking them. A null target or argument fails only when a
     * branch later dereferences it or calls getClass on it.
     */
    public EventDispatcher(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Clears the scope's transaction (b) only when the given transaction is the very one held for
     * this kind; identity is compared, not equality.
     */
    @Override
    public final void a(u0_2 transaction) {
        // The three branches differ only in where the expected transaction comes from: the tracer
        // itself for kind 23, the target for kind 25, and the e field of the target for every
        // other kind.
        switch (kind) {
            case 23: {
                o4_2 tracer = (o4_2) target;
                p0_2 scope = (p0_2) argument;
                // getClass makes a null target throw NullPointerException here, so it can never
                // match a null transaction in the comparison below.
                tracer.getClass();
                if (transaction == tracer) {
                    ((l2_2) scope).b();
                }
                break;
            }
            case 25: {
                u0_2 expected = (u0_2) target;
                p0_2 scope = (p0_2) argument;
                // Kind 25 does no null check, so a null target and a null transaction compare
                // equal and the scope's b still runs.
                if (transaction == expected) {
                    ((l2_2) scope).b();
                }
                break;
            }
            default: {
                io.sentry.android.core.internal.gestures.e_2 gestureListener = (io.sentry.android.core.internal.gestures.e_2) target;
                p0_2 scope = (p0_2) argument;
                // Reading the e field throws NullPointerException when the target is null, before
                // any comparison.
                if (transaction == gestureListener.e) {
                    ((l2_2) scope).b();
                }
                break;
            }
        }
    }

    /**
     * Writes the timestamp of the reported item, as decimal text, to a file named last_anr_report
     * in the cache directory. The debug log comes from the options argument, while the directory
     * and the error logging come from the cache's own options.
     */
    @Override
    public final void accept(Object value) {
        io.sentry.cache.c_2 cache = (io.sentry.android.core.cache.a_2) this.target;
        SentryOptions options = (SentryAndroidOptions) this.argument;
        Object[] args = new Object[1];
        io.sentry.android.core.u_2 report = (io.sentry.android.core.u_2) value;
        int i = io.sentry.android.core.cache.a_2.i;
        cache.getClass();
        // The timestamp goes into args so the log pattern's %d has a value, and it is also kept as
        // a Long for the file content. A null Long would be written as the text null by
        // String.valueOf.
        Long timestamp = (Long) (args[0] = report.b());
        ILogger logger = options.getLogger();
        logger.log(SentryLevel.DEBUG, "Writing last reported ANR marker with timestamp %d", args);
        // The directory is taken from the cache's options, not from the options argument, so the
        // two may differ and the marker follows the cache's configuration.
        SentryOptions cacheOptions = cache.a;
        String dirPath = cacheOptions.getCacheDirPath();
        // When no cache directory is configured, the marker is skipped with a debug message and
        // nothing is thrown.
        if (dirPath == null) {
            cacheOptions.getLogger().log(SentryLevel.DEBUG, "Cache dir path is null, the ANR marker will not be written");
        } else {
            // FileOutputStream truncates any existing marker, so the file always holds only the
            // latest timestamp.
            File markerFile = new File(dirPath, "last_anr_report");
            // Try-with-resources closes the stream on success and on failure. Any Throwable,
            // including a failure to open the file, is logged at ERROR and swallowed, so the
            // caller never sees it.
            try (OutputStream outputStream = new FileOutputStream(markerFile)) {
                outputStream.write(String.valueOf(timestamp).getBytes(io.sentry.cache.c_2.g));
                outputStream.flush();
            } catch (Throwable th) {
                cacheOptions.getLogger().log(SentryLevel.ERROR, "Error writing the ANR marker to the disk", th);
            }
        }
    }

    /**
     * Forwards the plugin, the argument map and the options to the plugin's static c. The cast to
     * SentryAndroidOptions throws ClassCastException if the options passed in are some other
     * SentryOptions type.
     */
    @Override
    public final void configure(SentryOptions options) {
        SentryFlutterPlugin plugin = (SentryFlutterPlugin) this.target;
        Map arguments = (Map) this.argument;
        SentryAndroidOptions sentryAndroidOptions = (SentryAndroidOptions) options;
        SentryFlutterPlugin.c(plugin, arguments, sentryAndroidOptions);
    }

    /**
     * Reads the next JSON value as a number with up to three attempts: integer first, then double
     * if that throws, then long if the double read throws. The first read that returns wins, so
     * the result is an Integer, a Double, a Long or null.
     */
    @Override
    public final Object c() throws IOException {
        JsonObjectDeserializer deserializer = (JsonObjectDeserializer) this.target;
        JsonObjectReader reader = (JsonObjectReader) this.argument;
        // Throws NullPointerException for a null target before the reader is touched.
        deserializer.getClass();
        Number number;
        try {
            number = reader.nextIntegerOrNull();
        } catch (Exception e) {
            try {
                number = reader.nextDoubleOrNull();
            } catch (Exception ex) {
                // Nothing catches an exception from this last attempt, so it propagates to the
                // caller.
                number = reader.nextLongOrNull();
            }
        }
        return number;
    }

    /**
     * Handles the event flags of one player iteration, in a fixed order. Sessions are updated per
     * event first, then the DRM type, underruns, the pending error, removed tracks, pending
     * formats, network type and playback state are reported, and release is handled last. Empty
     * flags do nothing at all. Kind is ignored here.
     */
    @Override
    public final void onIterationFinished(Object listener, Flags flags) {
        EventCollector collector = (EventCollector) this.target;
        PlayerHandle playerHandle = (PlayerHandle) this.argument;

        // Pairs the flags (first) with the collector's sparse array of EventContext keyed by event
        // id (second). Later steps ask this pair whether an event occurred and read each event's
        // context from it.
        com.google.android.gms.internal.auth.ValuePair events = new com.google.android.gms.internal.auth.ValuePair(flags, collector.eventTimes);

        MetricsListener tracker = (MetricsListener) listener;
        tracker.getClass();
        // With no flags, none of the steps run, including the network-type and playback-state
        // checks.
        if (((Flags) events.first).size() != 0) {
            int j;
            for (j = 0; j < ((Flags) events.first).size(); j++) {
                int eventId = ((Flags) events.first).get(j);
                EventContext eventContext = (EventContext) ((SparseArray) events.second).get(eventId);
                // Every flagged id must have a context in eventTimes. A missing one throws
                // NullPointerException and stops the whole iteration.
                eventContext.getClass();

                // Event 0 carries a new timeline. It replaces the manager's timeline and prunes
                // sessions that no longer fit, while event 11 below prunes without changing the
                // timeline.
                if (eventId == 0) {
                    SessionManager manager = tracker.sessionManager;
                    // The manager's monitor guards currentTimeline, sessions and currentSessionId
                    // together, so the swap, the pruning and updateSessions happen as one step for
                    // other code that locks the manager.
                    synchronized (manager) {
                        // Throws for a null listener before any session is removed, so the
                        // unchecked listener calls below never see null.
                        manager.listener.getClass();
                        // The old timeline is kept so each session can resolve its position from
                        // the old timeline into the new one.
                        MediaTimeline previousTimeline = manager.currentTimeline;
                        manager.currentTimeline = eventContext.timeline;

                        Iterator iterator = manager.sessions.values().iterator();
                        while (iterator.hasNext()) {
                            SessionDescriptor session = (SessionDescriptor) iterator.next();
                            // A session is dropped if it cannot be resolved against the new
                            // timeline or if it has finished at this event. Only sessions marked
                            // created report a finish; uncreated ones disappear silently.
                            if (!session.resolveAgainst(previousTimeline, manager.currentTimeline) || session.isFinishedAt(eventContext)) {
                                iterator.remove();
                                if (session.created) {
                                    // The current session is cleared before its finish is
                                    // reported, so the finish callback runs after currentSessionId
                                    // no longer points at the removed session.
                                    if (session.sessionId.equals(manager.currentSessionId)) {
                                        manager.clearCurrentSession(session);
                                    }
                                    manager.listener.onSessionFinished(eventContext, session.sessionId);
                                }
                            }
                        }

                        // Runs after pruning, with the same context, so it works only on the
                        // surviving sessions.
                        manager.updateSessions(eventContext);
                    }
                } else if (eventId == 11) {
                    // Event 11 prunes only by isFinishedAt. No timeline resolution happens, and
                    // the manager's timeline stays as it was.
                    SessionManager manager = tracker.sessionManager;
                    synchronized (manager) {
                        manager.listener.getClass();
                        Iterator iterator = manager.sessions.values().iterator();
                        while (iterator.hasNext()) {
                            SessionDescriptor session = (SessionDescriptor) iterator.next();
                            if (session.isFinishedAt(eventContext)) {
                                iterator.remove();
                                if (session.created) {
                                    boolean isActive = session.sessionId.equals(manager.currentSessionId);
                                    if (isActive) {
                                        manager.clearCurrentSession(session);
                                    }

                                    manager.listener.onSessionFinished(eventContext, session.sessionId);
                                }
                            }
                        }
                        manager.updateSessions(eventContext);
                    }
                } else {
                    // Any other event id is passed to updateSessionsWithEvent without pruning.
                    tracker.sessionManager.updateSessionsWithEvent(eventContext);
                }
            }

            // One clock reading serves every report in this iteration, so all their
            // time-since-created values agree. For example, realtime 15000 and startTimeMs 12000
            // give 3000 ms.
            long realtime = SystemClock.elapsedRealtime();

            // The timeline metrics are updated only while metricsBuilder exists. Without it the
            // timeline event still changes sessions above but is not reported.
            if (events.hasEvent(0)) {
                EventContext timelineContext = (EventContext) ((SparseArray) events.second).get(0);
                timelineContext.getClass();
                if (tracker.metricsBuilder != null) {
                    tracker.updateMetricsTimeline(timelineContext.timeline, timelineContext.mediaPeriodId);
                }
            }

            // On event 2 the selected tracks are scanned in group order. The DRM data of the first
            // selected format that has any is reported, and later groups are not examined.
            if (events.hasEvent(2) && tracker.metricsBuilder != null) {
                PlayerEngine player = (PlayerEngine) playerHandle;
                player.checkThread();
                ListCursor cursor = player.playbackInfo.trackResult.tracks.groups.listIterator(0);

                DrmData drmData = null;
                while (cursor.hasNext()) {
                    TrackSelectionGroup group = (TrackSelectionGroup) cursor.next();
                    for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
                        if (group.selected[trackIndex]) {
                            TrackFormat format = group.trackGroup.formats[trackIndex];
                            drmData = format.drmData;
                            if (drmData != null) {
                                break;
                            }
                        }
                    }
                    // Ends the group scan as soon as the inner loop found DRM data; otherwise the
                    // next group is searched.
                    if (drmData != null) {
                        break;
                    }
                }

                // With no selected format carrying DRM data, no DRM type is set at all, not even
                // DRM_TYPE_OTHER.
                if (drmData != null) {
                    int schemeIndex = 0;
                    int matchedType = PlaybackMetrics.DRM_TYPE_OTHER;
                    boolean noMatch;

                    // The schemes are scanned in order and the first Widevine, PlayReady or
                    // ClearKey match wins. For example, schemes [other, PlayReady, Widevine] give
                    // PlayReady.
                    while (true) {
                        // The scan is bounded by schemeCount, not by the length of the schemes
                        // array.
                        if (schemeIndex >= drmData.schemeCount) {
                            noMatch = true;
                            break;
                        } else {
                            UUID schemeUuid = drmData.schemes[schemeIndex].uuid;

                            if (schemeUuid.equals(MediaConstants.WIDEVINE_UUID)) {
                                matchedType = PlaybackMetrics.DRM_TYPE_WIDEVINE_L1;
                                noMatch = false;
                                break;
                            } else if (schemeUuid.equals(MediaConstants.PLAYREADY_UUID)) {
                                matchedType = PlaybackMetrics.DRM_TYPE_PLAY_READY;
                                noMatch = false;
                                break;
                            } else if (schemeUuid.equals(MediaConstants.CLEARKEY_UUID)) {
                                matchedType = PlaybackMetrics.DRM_TYPE_CLEARKEY;
                                noMatch = false;
                                break;
                            }
                            ++schemeIndex;
                        }
                    }

                    // noMatch stays true only when no scheme matched, and then the type reported
                    // is DRM_TYPE_OTHER.
                    int drmType = noMatch ? PlaybackMetrics.DRM_TYPE_OTHER : matchedType;
                    MetricsEvents.setDrmType(tracker.metricsBuilder, drmType);
                }
            }

            // Event 1011 adds one to the underrun count per iteration that contains it, however
            // many underruns that event stood for.
            if (events.hasEvent(1011)) {
                ++tracker.underrunCount;
            }

            // A pending error is reported in the first iteration with non-empty flags and then
            // cleared, so each error produces exactly one error event.
            PlaybackFailure playerError = tracker.pendingError;
            if (playerError != null) {
                // 1 only when loadDataType is 4 (a manifest). It picks the manifest error rather
                // than the container one for content-type and parse failures.
                int isManifest = tracker.loadDataType == 4 ? 1 : 0;

                int errorCode;
                int subErrorCode;

                // Error code 1001 maps to ERROR_PLAYER_REMOTE without looking at the cause. Every
                // other path needs a non-null cause and throws NullPointerException without one.
                if (playerError.errorCode == 1001) {
                    errorCode = PlaybackErrorEvent.ERROR_PLAYER_REMOTE;
                    subErrorCode = 0;
                } else {
                    Throwable cause = playerError.getCause();
                    cause.getClass();

                    // IOException causes are classified by data-source failure type. Other causes
                    // are classified by renderer format support and then by decoder, audio and
                    // crypto failure types.
                    if (cause instanceof IOException) {
                        // ResponseCodeFailure is tested before the other IOException types. It
                        // gives ERROR_IO_BAD_HTTP_STATUS with the HTTP response code as sub code,
                        // for example 404.
                        if (!(cause instanceof ResponseCodeFailure)) {
                            if (cause instanceof ContentTypeFailure || cause instanceof ParseFailure) {
                                errorCode = isManifest != 0 ? PlaybackErrorEvent.ERROR_PARSING_MANIFEST_MALFORMED : PlaybackErrorEvent.ERROR_PARSING_CONTAINER_MALFORMED;
                                subErrorCode = 0;
                            } else if (!(cause instanceof HttpFailure) && !(cause instanceof UdpFailure)) {
                                // Error code 1002 is tested before the DRM and file checks, so a
                                // cause of those types under code 1002 still reports
                                // behind-live-window.
                                if (playerError.errorCode == 1002) {
                                    errorCode = PlaybackErrorEvent.ERROR_PLAYER_BEHIND_LIVE_WINDOW;
                                    subErrorCode = 0;
                                } else if (cause instanceof DrmSessionFailure) {
                                    // A DRM session failure is classified by its own cause, which
                                    // must be non-null or getClass throws NullPointerException.
                                    Throwable drmCause = cause.getCause();
                                    drmCause.getClass();
                                    int sdkInt = Platform.sdkInt;
                                    // Each platform DRM exception check is guarded by the API
                                    // level where that class exists: 21 for the state exception,
                                    // 23 for the reset exception and 18 for the provisioning and
                                    // server-denied ones.
                                    if (sdkInt >= 21 && drmCause instanceof MediaDrm.MediaDrmStateException) {
                                        // The sub code is computed from the diagnostic info by
                                        // Platform.errorCodeOf, and the main code is then chosen
                                        // from that sub code by drmErrorCode.
                                        subErrorCode = Platform.errorCodeOf(((MediaDrm.MediaDrmStateException) drmCause).getDiagnosticInfo());
                                        errorCode = MetricsListener.drmErrorCode(subErrorCode);
                                    } else if (sdkInt >= 23 && drmCause instanceof MediaDrmResetException) {
                                        errorCode = PlaybackErrorEvent.ERROR_DRM_SYSTEM_ERROR;
                                        subErrorCode = 0;
                                    } else if (sdkInt >= 18 && drmCause instanceof NotProvisionedException) {
                                        errorCode = PlaybackErrorEvent.ERROR_DRM_PROVISIONING_FAILED;
                                        subErrorCode = 0;
                                    } else if (sdkInt >= 18 && drmCause instanceof DeniedByServerException) {
                                        errorCode = PlaybackErrorEvent.ERROR_DRM_DEVICE_REVOKED;
                                        subErrorCode = 0;
                                    } else if (drmCause instanceof UnsupportedDrmFailure) {
                                        errorCode = PlaybackErrorEvent.ERROR_DRM_SCHEME_UNSUPPORTED;
                                        subErrorCode = 0;
                                    } else if (drmCause instanceof KeysExpiredFailure) {
                                        errorCode = PlaybackErrorEvent.ERROR_DRM_CONTENT_ERROR;
                                        subErrorCode = 0;
                                    } else {
                                        errorCode = PlaybackErrorEvent.ERROR_DRM_OTHER;
                                        subErrorCode = 0;
                                    }
                                } else if (cause instanceof FileSourceFailure && cause.getCause() instanceof FileNotFoundException) {
                                    Throwable fileNotFound = cause.getCause();
                                    fileNotFound.getClass();
                                    Throwable errnoCause = fileNotFound.getCause();
                                    // ErrnoException needs API 21. Only an errno of EACCES under
                                    // the not-found exception is reported as a permission problem.
                                    if (Platform.sdkInt >= 21 && errnoCause instanceof ErrnoException && ((ErrnoException) errnoCause).errno == OsConstants.EACCES) {
                                        errorCode = PlaybackErrorEvent.ERROR_IO_NO_PERMISSION;
                                        subErrorCode = 0;
                                    } else {
                                        errorCode = PlaybackErrorEvent.ERROR_IO_FILE_NOT_FOUND;
                                        subErrorCode = 0;
                                    }
                                } else {
                                    errorCode = PlaybackErrorEvent.ERROR_IO_OTHER;
                                    subErrorCode = 0;
                                }
                            } else {
                                // The network type is read under the monitor's lock. Type 1
                                // (offline) gives ERROR_IO_NETWORK_UNAVAILABLE whatever the cause
                                // was.
                                NetworkMonitor monitor = NetworkMonitor.getInstance(tracker.context);
                                int networkType;
                                synchronized (monitor.lock) {
                                    networkType = monitor.networkType;
                                }

                                if (networkType == 1) {
                                    errorCode = PlaybackErrorEvent.ERROR_IO_NETWORK_UNAVAILABLE;
                                    subErrorCode = 0;
                                } else {
                                    // netCause may be null. Then neither instanceof test matches,
                                    // and the HttpFailure type decides between connection failed
                                    // and connection closed.
                                    Throwable netCause = cause.getCause();
                                    // UnknownHostException gives a DNS failure,
                                    // SocketTimeoutException a timeout, an HttpFailure of type 1 a
                                    // failed connection, and anything else a closed connection.
                                    if (!(netCause instanceof UnknownHostException)) {
                                        if (netCause instanceof SocketTimeoutException) {
                                            errorCode = PlaybackErrorEvent.ERROR_IO_CONNECTION_TIMEOUT;
                                            subErrorCode = 0;
                                        } else if (cause instanceof HttpFailure && ((HttpFailure) cause).type == 1) {
                                            errorCode = PlaybackErrorEvent.ERROR_IO_NETWORK_CONNECTION_FAILED;
                                            subErrorCode = 0;
                                        } else {
                                            errorCode = PlaybackErrorEvent.ERROR_IO_CONNECTION_CLOSED;
                                            subErrorCode = 0;
                                        }
                                    } else {
                                        errorCode = PlaybackErrorEvent.ERROR_IO_DNS_FAILED;
                                        subErrorCode = 0;
                                    }
                                }
                            }
                        } else {
                            ResponseCodeFailure responseFailure = (ResponseCodeFailure) cause;
                            errorCode = PlaybackErrorEvent.ERROR_IO_BAD_HTTP_STATUS;
                            subErrorCode = responseFailure.responseCode;
                        }
                    } else {
                        int isRenderer;
                        int formatSupport;

                        // Only a PlayerFailure of type 1 uses its format support. Support 0 or 1
                        // gives an unsupported format, 3 one that exceeds the capabilities and 2
                        // an unsupported DRM scheme. These checks take precedence over the cause
                        // checks below.
                        if (playerError instanceof PlayerFailure) {
                            PlayerFailure playerFailure = (PlayerFailure) playerError;
                            // Only a PlayerFailure of type 1 sets isRenderer, and every other
                            // error has formatSupport 0. A non-renderer error therefore skips the
                            // three support checks below even though 0 is an unsupported value.
                            isRenderer = playerFailure.type == 1 ? 1 : 0;
                            formatSupport = playerFailure.formatSupport;
                        } else {
                            isRenderer = 0;
                            formatSupport = 0;
                        }

                        if (isRenderer != 0 && (formatSupport == 0 || formatSupport == 1)) {
                            errorCode = PlaybackErrorEvent.ERROR_DECODING_FORMAT_UNSUPPORTED;
                            subErrorCode = 0;
                        } else if (isRenderer != 0 && formatSupport == 3) {
                            errorCode = PlaybackErrorEvent.ERROR_DECODING_FORMAT_EXCEEDS_CAPABILITIES;
                            subErrorCode = 0;
                        } else if (isRenderer != 0 && formatSupport == 2) {
                            errorCode = PlaybackErrorEvent.ERROR_DRM_SCHEME_UNSUPPORTED;
                            subErrorCode = 0;
                        } else if (cause instanceof DecoderInitFailure) {
                            DecoderInitFailure decoderInitFailure = (DecoderInitFailure) cause;
                            errorCode = PlaybackErrorEvent.ERROR_DECODER_INIT_FAILED;
                            // The decoder's diagnostic info becomes the sub code through
                            // Platform.errorCodeOf, as in the DRM state case above.
                            subErrorCode = Platform.errorCodeOf(decoderInitFailure.diagnosticInfo);
                        } else if (cause instanceof DecoderFailure) {
                            DecoderFailure decoderFailure = (DecoderFailure) cause;
                            errorCode = PlaybackErrorEvent.ERROR_DECODING_FAILED;
                            subErrorCode = Platform.errorCodeOf(decoderFailure.diagnosticInfo);
                        } else if (cause instanceof OutOfMemoryError) {
                            errorCode = PlaybackErrorEvent.ERROR_DECODING_FAILED;
                            subErrorCode = 0;
                        } else if (cause instanceof AudioInitFailure) {
                            AudioInitFailure audioInitFailure = (AudioInitFailure) cause;
                            errorCode = PlaybackErrorEvent.ERROR_AUDIO_TRACK_INIT_FAILED;
                            // The audio track state is passed through unchanged as the sub code,
                            // just as the write failure's error code is below.
                            subErrorCode = audioInitFailure.audioTrackState;
                        } else if (cause instanceof AudioWriteFailure) {
                            AudioWriteFailure audioWriteFailure = (AudioWriteFailure) cause;
                            errorCode = PlaybackErrorEvent.ERROR_AUDIO_TRACK_WRITE_FAILED;
                            subErrorCode = audioWriteFailure.errorCode;
                        } else if (Platform.sdkInt >= 16 && cause instanceof MediaCodec.CryptoException) {
                            subErrorCode = ((MediaCodec.CryptoException) cause).getErrorCode();
                            errorCode = MetricsListener.drmErrorCode(subErrorCode);
                        } else {
                            errorCode = PlaybackErrorEvent.ERROR_PLAYER_OTHER;
                            subErrorCode = 0;
                        }
                    }
                }

                // The event carries the error itself and the time since the tracker started,
                // worked out from the shared realtime reading.
                PlaybackErrorEvent evt = MetricsEvents.errorEventBuilder()
                        .setTimeSinceCreatedMillis(realtime - tracker.startTimeMs)
                        .setErrorCode(errorCode)
                        .setSubErrorCode(subErrorCode)
                        .setException(playerError)
                        .build();
                tracker.playbackSession.reportPlaybackErrorEvent(evt);

                tracker.metricsChanged = true;
                // Cleared after reporting so the next iteration does not report the same error
                // again.
                tracker.pendingError = null;
            }

            // On a tracks event, each of video, audio and text that is no longer present has its
            // current format reset to null and a change to null reported. When none of the three
            // is present, nothing is reset.
            if (events.hasEvent(2)) {
                PlayerEngine player = (PlayerEngine) playerHandle;
                player.checkThread();
                TrackSet tracks = player.playbackInfo.trackResult.tracks;
                boolean hasVideo = tracks.containsType(2);
                boolean hasAudio = tracks.containsType(1);
                boolean hasText = tracks.containsType(3);
                if (!hasVideo && !hasAudio && !hasText) {
                    // Do nothing.
                } else {
                    if (!hasVideo) {
                        // Reached only when a video format is current, so the reason computed on
                        // the next line is always 0. The audio and text blocks below work the same
                        // way.
                        if (!Platform.areEqual(tracker.currentVideoFormat, null)) {
                            int reason = tracker.currentVideoFormat == null ? 1 : 0;
                            tracker.currentVideoFormat = null;
                            // reportFormatChange takes the platform's track types; containsType
                            // uses video 2, audio 1 and text 3.
                            tracker.reportFormatChange(TrackChangeEvent.TRACK_TYPE_VIDEO, realtime, null, reason);
                        }
                    }
                    if (!hasAudio) {
                        if (!Platform.areEqual(tracker.currentAudioFormat, null)) {
                            int reason = tracker.currentAudioFormat == null ? 1 : 0;
                            tracker.currentAudioFormat = null;
                            tracker.reportFormatChange(TrackChangeEvent.TRACK_TYPE_AUDIO, realtime, null, reason);
                        }
                    }
                    if (!hasText) {
                        if (!Platform.areEqual(tracker.currentTextFormat, null)) {
                            int reason = tracker.currentTextFormat == null ? 1 : 0;
                            tracker.currentTextFormat = null;
                            tracker.reportFormatChange(TrackChangeEvent.TRACK_TYPE_TEXT, realtime, null, reason);
                        }
                    }
                }
            }

            // A pending video format is reported only once its height is known. A height of -1
            // keeps it pending until invoke fills in the size from a frame-size callback.
            if (tracker.isPendingReady(tracker.pendingVideoFormat)) {
                PendingFormat pending = tracker.pendingVideoFormat;
                TrackFormat format = pending.format;
                if (format.height != -1) {
                    int reason = pending.reason;
                    if (!Platform.areEqual(tracker.currentVideoFormat, format)) {
                        // Reason 0 with no current format is reported as 1. For example, the first
                        // format with reason 0 reports 1, while a later switch with reason 0
                        // reports 0.
                        int reportedReason = tracker.currentVideoFormat == null && reason == 0 ? 1 : reason;
                        tracker.currentVideoFormat = format;
                        tracker.reportFormatChange(TrackChangeEvent.TRACK_TYPE_VIDEO, realtime, format, reportedReason);
                    }
                    // Cleared even when the format equals the current one, so an unchanged format
                    // is dropped without a duplicate report.
                    tracker.pendingVideoFormat = null;
                }
            }
            // Audio and text formats do not wait for a size and are handled as soon as
            // isPendingReady accepts them.
            if (tracker.isPendingReady(tracker.pendingAudioFormat)) {
                PendingFormat pending = tracker.pendingAudioFormat;
                TrackFormat format = pending.format;
                int reason = pending.reason;
                if (!Platform.areEqual(tracker.currentAudioFormat, format)) {
                    int reportedReason = tracker.currentAudioFormat == null && reason == 0 ? 1 : reason;
                    tracker.currentAudioFormat = format;
                    tracker.reportFormatChange(TrackChangeEvent.TRACK_TYPE_AUDIO, realtime, format, reportedReason);
                }
                tracker.pendingAudioFormat = null;
            }
            if (tracker.isPendingReady(tracker.pendingTextFormat)) {
                PendingFormat pending = tracker.pendingTextFormat;
                TrackFormat format = pending.format;
                int reason = pending.reason;
                if (!Platform.areEqual(tracker.currentTextFormat, format)) {
                    int reportedReason = tracker.currentTextFormat == null && reason == 0 ? 1 : reason;
                    tracker.currentTextFormat = format;
                    tracker.reportFormatChange(TrackChangeEvent.TRACK_TYPE_TEXT, realtime, format, reportedReason);
                }
                tracker.pendingTextFormat = null;
            }

            int networkType;
            // The monitor's network type is read under its lock every iteration, and a network
            // event is sent only when the mapped value differs from the last one reported.
            NetworkMonitor monitor = NetworkMonitor.getInstance(tracker.context);
            int monitorType;
            synchronized (monitor.lock) {
                monitorType = monitor.networkType;
            }

            // Maps the monitor's network type to the reported one. Types 6, 8 and any value not
            // listed fall to NETWORK_TYPE_OTHER.
            switch (monitorType) {
                case 0:
                    networkType = NetworkEvent.NETWORK_TYPE_UNKNOWN;
                    break;
                case 1:
                    networkType = NetworkEvent.NETWORK_TYPE_OFFLINE;
                    break;
                case 2:
                    networkType = NetworkEvent.NETWORK_TYPE_WIFI;
                    break;
                case 3:
                    networkType = NetworkEvent.NETWORK_TYPE_2G;
                    break;
                case 4:
                    networkType = NetworkEvent.NETWORK_TYPE_3G;
                    break;
                case 5:
                    networkType = NetworkEvent.NETWORK_TYPE_4G;
                    break;
                case 7:
                    networkType = NetworkEvent.NETWORK_TYPE_ETHERNET;
                    break;
                case 9:
                    networkType = NetworkEvent.NETWORK_TYPE_5G_SA;
                    break;
                case 10:
                    networkType = NetworkEvent.NETWORK_TYPE_5G_NSA;
                    break;
                default:
                    networkType = NetworkEvent.NETWORK_TYPE_OTHER;
                    break;
            }

            if (networkType != tracker.networkType) {
                tracker.networkType = networkType;
                NetworkEvent evt = MetricsEvents.networkEventBuilder()
                        .setNetworkType(networkType)
                        .setTimeSinceCreatedMillis(realtime - tracker.startTimeMs)
                        .build();
                tracker.playbackSession.reportNetworkEvent(evt);
            }

            PlayerEngine player = (PlayerEngine) playerHandle;
            // A seeking flag lasts only while the player stays in state 2 and is cleared as soon
            // as the player reports any other state.
            if (player.getPlaybackState() != 2) {
                tracker.seeking = false;
            }

            player.checkThread();
            // Failed is cleared whenever the player has no error. It is set only when event 10
            // arrives while an error exists, and an error without event 10 keeps the previous
            // value.
            if (player.playbackInfo.playerError == null) {
                tracker.failed = false;
            } else if (events.hasEvent(10)) {
                tracker.failed = true;
            }

            // Read after the seeking and failed flags are updated, so those flags win over this
            // state when the reported state is chosen.
            int playerState = player.getPlaybackState();

            // Seeking takes precedence over failed, and both take precedence over the player's
            // own state.
            int state;
            if (tracker.seeking) {
                state = PlaybackStateEvent.STATE_SEEKING;
            } else if (tracker.failed) {
                state = PlaybackStateEvent.STATE_FAILED;
            } else {
                if (playerState == 4) {
                    state = PlaybackStateEvent.STATE_ENDED;
                } else if (playerState == 2) {
                    // In player state 2, a previous state of not started or joining gives joining.
                    // Otherwise, paused gives paused buffering, playing gives buffering, and
                    // playing while suppressed gives suppressed buffering.
                    int previousState = tracker.playbackState;
                    if (previousState != PlaybackStateEvent.STATE_NOT_STARTED && previousState != PlaybackStateEvent.STATE_JOINING_FOREGROUND) {
                        if (!player.getPlayWhenReady()) {
                            state = PlaybackStateEvent.STATE_PAUSED_BUFFERING;
                        } else {
                            player.checkThread();
                            state = player.playbackInfo.suppressionReason == 0 ? PlaybackStateEvent.STATE_BUFFERING : PlaybackStateEvent.STATE_SUPPRESSED_BUFFERING;
                        }
                    } else {
                        state = PlaybackStateEvent.STATE_JOINING_FOREGROUND;
                    }
                } else if (playerState == 3) {
                    // In player state 3, paused gives paused, playing gives playing, and playing
                    // while suppressed gives suppressed.
                    if (!player.getPlayWhenReady()) {
                        state = PlaybackStateEvent.STATE_PAUSED;
                    } else {
                        player.checkThread();
                        state = player.playbackInfo.suppressionReason != 0 ? PlaybackStateEvent.STATE_SUPPRESSED : PlaybackStateEvent.STATE_PLAYING;
                    }
                } else if (playerState == 1 && tracker.playbackState != PlaybackStateEvent.STATE_NOT_STARTED) {
                    state = PlaybackStateEvent.STATE_STOPPED;
                } else {
                    // Any other player state keeps the previously reported state, so no event is
                    // sent for it.
                    state = tracker.playbackState;
                }
            }

            // A state event is sent only on change, and it carries the new state with the shared
            // time since creation.
            if (tracker.playbackState != state) {
                tracker.playbackState = state;
                tracker.metricsChanged = true;
                PlaybackStateEvent evt = StateEvents.stateEventBuilder()
                        .setState(tracker.playbackState)
                        .setTimeSinceCreatedMillis(realtime - tracker.startTimeMs)
                        .build();
                tracker.playbackSession.reportPlaybackStateEvent(evt);
            }

            // Event 1028 ends every session. The current session is cleared first, then all
            // sessions are removed, and each created one reports its finish with the event's
            // context.
            if (events.hasEvent(1028)) {
                SessionManager manager = tracker.sessionManager;
                EventContext releaseContext = (EventContext) ((SparseArray) events.second).get(1028);
                releaseContext.getClass();

                synchronized (manager) {
                    String sessionId = manager.currentSessionId;
                    if (sessionId != null) {
                        // The current session id must still be in the map. If it is missing,
                        // getClass throws NullPointerException while the manager lock is held.
                        SessionDescriptor session = manager.sessions.get(sessionId);
                        session.getClass();
                        manager.clearCurrentSession(session);
                    }

                    Iterator iterator = manager.sessions.values().iterator();
                    while (iterator.hasNext()) {
                        SessionDescriptor session = (SessionDescriptor) iterator.next();
                        iterator.remove();
                        if (session.created) {
                            SessionListener sessionListener = manager.listener;
                            // Unlike the timeline and event-11 paths, this path checks the
                            // listener for null and skips the notification when there is none.
                            if (sessionListener != null) {
                                sessionListener.onSessionFinished(releaseContext, session.sessionId);
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Builds one choice per track of the group, in track order, for the given renderer. Kind 11
     * builds video choices that are also told whether each track fits the viewport; every other
     * kind builds text choices that are given the selected audio language.
     */
    @Override
    public final ItemSequence create(int rendererIndex, FormatGroup group, int[] formatSupport) {
        switch (kind) {
            case 11: {
                SelectorParameters parameters = (SelectorParameters) target;
                int[] mixedMimeTypeSupports = (int[]) argument;
                // The target-side array is indexed by renderer, so it must hold an entry for every
                // rendererIndex passed in.
                int mixedMimeTypeSupport = mixedMimeTypeSupports[rendererIndex];
                int viewportWidth = parameters.viewportWidth;
                int viewportHeight;

                int maxVideoPixels;
                // The viewport limit applies only when both dimensions are bounded. Otherwise
                // maxVideoPixels stays Integer.MAX_VALUE and every track counts as within size.
                if (viewportWidth != Integer.MAX_VALUE && (viewportHeight = parameters.viewportHeight) != Integer.MAX_VALUE) {
                    maxVideoPixels = Integer.MAX_VALUE;
                    for (int index = 0; index < group.length; ++index) {
                        TrackFormat format = group.formats[index];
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

                                // Cross-multiplying compares aspect ratios without dividing. If
                                // the video is at least as wide relative to the frame, width is
                                // pinned to the frame and height is scaled.
                                int widthTimesFrameHeight = width * frameHeight;
                                int heightTimesFrameWidth = height * frameWidth;
                                Point fitted;
                                if (widthTimesFrameHeight >= heightTimesFrameWidth) {
                                    // Adding the divisor minus one rounds up. For 1920x1080 in a
                                    // 1280x720 frame, both products are 1382400, so height is
                                    // (1382400+1919)/1920 = 720 and the fitted size is 1280x720.
                                    int fittedHeight = (heightTimesFrameWidth + width - 1) / width;
                                    fitted = new Point(frameWidth, fittedHeight);
                                } else {
                                    int fittedWidth = (widthTimesFrameHeight + height - 1) / height;
                                    fitted = new Point(fittedWidth, frameHeight);
                                }

                                int pixelCount = width * height;

                                // Formats down to 98% of the fitted size still count as filling it.
                                float fillRatio = 0.98F;
                                // Keeps the smallest pixel count among formats that reach 98% of
                                // the fitted size. In the 1280x720 example, 1920x1080 passes
                                // (1920>=1254, 1080>=705), while 640x360 fails on width.
                                if (width >= (int) (fitted.x * fillRatio) && height >= (int) (fitted.y * fillRatio) && pixelCount < maxVideoPixels) {
                                    maxVideoPixels = pixelCount;
                                }
                            }
                        }
                    }
                } else {
                    maxVideoPixels = Integer.MAX_VALUE;
                }

                // The array starts with room for 4 and grows through Capacity.expand. Only the
                // first size slots are handed to the list.
                Checks.checkNonNegative(4, "initialCapacity");
                Object[] choices = new Object[4];
                int trackIndex = 0;
                int size = 0;

                while (trackIndex < group.length) {
                    boolean isWithinSize;

                    int trackPixelCount = group.formats[trackIndex].pixelCount();
                    // A track whose pixel count is unknown (-1) counts as within size only when
                    // there is no limit.
                    isWithinSize = maxVideoPixels == Integer.MAX_VALUE || trackPixelCount != -1 && trackPixelCount <= maxVideoPixels;
                    int support = formatSupport[trackIndex];
                    VideoTrackChoice choice = new VideoTrackChoice(rendererIndex, group, trackIndex, parameters, support, mixedMimeTypeSupport, isWithinSize);
                    int newSize = size + 1;
                    // The array grows through Capacity.expand only when it is full, and
                    // Arrays.copyOf keeps the entries already filled.
                    if (choices.length < newSize) {
                        choices = Arrays.copyOf(choices, Capacity.expand(choices.length, newSize));
                    }
                    choices[size] = choice;
                    ++trackIndex;
                    size = newSize;
                }
                // The list is built from the first size entries; an empty group gives an empty
                // list.
                return FixedList.fromArray(size, choices);
            }

            default: {
                SelectorParameters parameters = (SelectorParameters) target;
                String selectedAudioLanguage = (String) argument;
                // The text branch collects choices in the same growable array, without any size
                // filtering.
                Checks.checkNonNegative(4, "initialCapacity");
                Object[] choices = new Object[4];
                int trackIndex = 0;
                int size = 0;

                while (trackIndex < group.length) {
                    int support = formatSupport[trackIndex];
                    TextTrackChoice choice = new TextTrackChoice(rendererIndex, group, trackIndex, parameters, support, selectedAudioLanguage);
                    int newSize = size + 1;
                    if (choices.length < newSize) {
                        choices = Arrays.copyOf(choices, Capacity.expand(choices.length, newSize));
                    }
                    choices[size] = choice;
                    ++trackIndex;
                    size = newSize;
                }

                return FixedList.fromArray(size, choices);
            }
        }
    }

    /**
     * Both kinds run database work for the upload worker and return null. Kind 14 deletes event
     * rows by id, and every other kind records dropped-event counts.
     */
    @Override
    public final Object execute() {
        switch (kind) {
            case 14: {
                UploadWorker worker = (UploadWorker) target;
                Iterable rowIds = (Iterable) argument;
                SqlEventStore eventStore = worker.eventStore;
                eventStore.getClass();
                // An empty id collection runs no statement, so no query with an empty IN list is
                // built.
                if (rowIds.iterator().hasNext()) {
                    // The ids are joined into the IN clause by toIdList, and the statement is
                    // compiled and executed once per call.
                    String query = "DELETE FROM events WHERE _id in " + SqlEventStore.toIdList(rowIds);
                    eventStore.getDatabase().compileStatement(query).execute();
                }
                return null;
            }
            default: {
                UploadWorker worker = (UploadWorker) target;
                Map droppedCounts = (Map) argument;
                worker.getClass();
                // Each map entry gives a log source and its count. A null count throws
                // NullPointerException in intValue, and entries before it have already been
                // recorded.
                for (Map.Entry entry : (Set<Map.Entry>) droppedCounts.entrySet()) {
                    int count = ((Integer) entry.getValue()).intValue();
                    String logSource = (String) entry.getKey();
                    SqlEventStore droppedStore = worker.healthCounter;
                    droppedStore.getClass();
                    // Every count recorded here uses the same drop reason, whatever the source.
                    droppedStore.recordDropped(new DroppedEvents(count, logSource, DropReason.INVALID_PAYLOD));
                }
                return null;
            }
        }
    }

    /**
     * Kind 22 copies two values from the scope into the references. Every other kind registers a
     * callback on the scope.
     */
    @Override
    public final void g(p0_2 scope) {
        switch (kind) {
            case 22: {
                AtomicReference traceIdRef = (AtomicReference) target;
                AtomicReference replayIdRef = (AtomicReference) argument;
                l2_2 scopeImpl = (l2_2) scope;
                traceIdRef.set(scopeImpl.d);
                replayIdRef.set(scopeImpl.t);
                break;
            }
            default: {
                io.sentry.android.core.internal.gestures.e_2 gestureListener = (io.sentry.android.core.internal.gestures.e_2) target;
                u0_2 span = (u0_2) argument;
                gestureListener.getClass();
                // The callback receives the gesture listener, the scope, the span and the constant
                // 11, and is handed to the scope's f.
                androidx.transition.a0_2 callback = new androidx.transition.a0_2(gestureListener, scope, span, 11);
                ((l2_2) scope).f(callback);
                break;
            }
        }
    }

    /**
     * Kinds 0 to 3 and 5 to 8 only check that the listener is non-null. Kind 9 stores a pending format, and kind 4
     * with every other kind fills in a pending video format's size.
     */
    @Override
    public final void invoke(Object listener) {
        switch (kind) {
            case 0: {
                AnalyticsListener analyticsListener = (AnalyticsListener) listener;
                // The checking kinds throw NullPointerException for a null listener and otherwise
                // do nothing.
                analyticsListener.getClass();
                break;
            }
            case 1: {
                AnalyticsListener analyticsListener = (AnalyticsListener) listener;
                analyticsListener.getClass();
                break;
            }
            case 2: {
                AnalyticsListener analyticsListener = (AnalyticsListener) listener;
                analyticsListener.getClass();
                break;
            }
            case 3: {
                AnalyticsListener analyticsListener = (AnalyticsListener) listener;
                analyticsListener.getClass();
                break;
            }
            case 5: {
                AnalyticsListener analyticsListener = (AnalyticsListener) listener;
                analyticsListener.getClass();
                break;
            }
            case 6: {
                AnalyticsListener analyticsListener = (AnalyticsListener) listener;
                analyticsListener.getClass();
                break;
            }
            case 7: {
                AnalyticsListener analyticsListener = (AnalyticsListener) listener;
                analyticsListener.getClass();
                break;
            }
            case 8: {
                AnalyticsListener analyticsListener = (AnalyticsListener) listener;
                analyticsListener.getClass();
                break;
            }
            case 9: {
                EventContext eventContext = (EventContext) this.target;
                LoadData loadData = (LoadData) argument;
                MetricsListener metrics = (MetricsListener) listener;

                metrics.getClass();
                // Without a media period id, the event stores no pending format.
                if (eventContext.mediaPeriodId != null) {
                    TrackFormat format = loadData.trackFormat;
                    // The load must carry a track format; a null format throws before the session
                    // lookup.
                    format.getClass();
                    SessionManager manager = metrics.sessionManager;
                    PeriodId mediaPeriodId = eventContext.mediaPeriodId;
                    mediaPeriodId.getClass();
                    MediaTimeline timeline = eventContext.timeline;
                    String sessionId;

                    // Under the manager lock, the period's window index is found in the event's
                    // timeline, and the session for it is fetched or added. The pending format is
                    // then tagged with that session id.
                    synchronized (manager) {
                        int windowIndex = timeline.getPeriodByUid(mediaPeriodId.periodUid, manager.period).windowIndex;
                        SessionDescriptor descriptor = manager.getOrAddSession(windowIndex, mediaPeriodId);
                        sessionId = descriptor.sessionId;
                    }
                    PendingFormat pending = new PendingFormat(format, loadData.selectionReason, sessionId);

                    int trackType = loadData.trackType;
                    // Track types 0 and 2 both set the pending video format, 1 sets audio and 3
                    // sets text. Any other type stores nothing.
                    if (trackType != 0) {
                        if (trackType == 1) {
                            metrics.pendingAudioFormat = pending;
                        } else if (trackType == 2) {
                            metrics.pendingVideoFormat = pending;
                        } else if (trackType == 3) {
                            metrics.pendingTextFormat = pending;
                        }
                    } else {
                        // Type 0 replaces any pending video format, just as type 2 does.
                        metrics.pendingVideoFormat = pending;
                    }
                }

                break;
            }
            default: {
                FrameSize frameSize = (FrameSize) argument;
                MetricsListener metrics = (MetricsListener) listener;

                PendingFormat pending = metrics.pendingVideoFormat;
                if (pending != null) {
                    TrackFormat format = pending.format;
                    // The size is filled in only while the height is unknown (-1). A format that
                    // already has a size is left as it is, and that is what lets
                    // onIterationFinished report it.
                    if (format.height == -1) {
                        TrackFormatBuilder formatBuilder = new TrackFormatBuilder(format);
                        formatBuilder.width = frameSize.width;
                        formatBuilder.height = frameSize.height;
                        TrackFormat sizedFormat = new TrackFormat(formatBuilder);
                        // The rebuilt pending format keeps the original reason and session id and
                        // changes only the width and height.
                        metrics.pendingVideoFormat = new PendingFormat(sizedFormat, pending.reason, pending.sessionId);
                    }
                }

                // Read so that a null frame size always throws NullPointerException, even with no
                // pending format.
                int frameWidth = frameSize.width;
                break;
            }
        }
    }

    @Override
    public final void onComplete(Task task) {
        // Kind 16 passes the intent to the service's a. Kind 18 answers a review request, and
        // every other kind answers a messaging call, both through the channel result.
        switch (kind) {
            case 16: {
                com.google.firebase.messaging.g_2 service = (com.google.firebase.messaging.g_2) target;
                Intent intent = (Intent) argument;
                int code = com.google.firebase.messaging.g_2.a;
                service.a(intent);
                break;
            }
            case 18: {
                ReviewHandler reviewHandler = (ReviewHandler) target;
                ChannelResult result = (ChannelResult) argument;
                reviewHandler.getClass();
                // Both outcomes answer with success and a Boolean, so the caller learns of a
                // failed request from FALSE, never from an error.
                if (task.m()) {
                    Log.i("InAppReviewPlugin", "onComplete: Successfully requested review flow");
                    ReviewToken reviewInfo = (ReviewToken) task.i();
                    // The token is stored on the handler before the channel is answered, so it is
                    // already set by the time the caller sees TRUE.
                    reviewHandler.reviewInfo = reviewInfo;
                    result.success(Boolean.TRUE);
                } else {
                    Log.w("InAppReviewPlugin", "onComplete: Unsuccessfully requested review flow");
                    result.success(Boolean.FALSE);
                }
                break;
            }
            default: {
                MessagingHandler handler = (MessagingHandler) target;
                ChannelResult result = (ChannelResult) argument;
                handler.getClass();
                String msg = null;
                // On success the task's value is returned as is. Otherwise the error carries the
                // code firebase_messaging and a details map whose code is unknown.
                if (task.m()) {
                    result.success(task.i());
                } else {
                    Throwable e = task.h();
                    // When the task gives no exception, the error message is null while the
                    // details map gets fallback text.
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
     * Removes the request's key from the requests in flight, under their lock, and returns the same
     * task, so its outcome passes through unchanged.
     */
    @Override
    public final Object then(Task task) {
        com.google.firebase.messaging.x_2 requestsInFlight = (com.google.firebase.messaging.x_2) this.target;
        String key = (String) this.argument;

        // The key is removed whatever the task's outcome, because the task is never inspected.
        synchronized (requestsInFlight) {
            requestsInFlight.a.remove(key);
        }
        return task;
    }
}
