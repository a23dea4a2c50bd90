/*
 * Tests that playback events sent to EventCollector reach MetricsListener and come out as platform
 * media-metrics reports. A dynamic proxy takes the place of the metrics service and records every
 * reported object in `reported`, which the tests filter by type. The first test plays two windows
 * and checks session, track, state, network and per-session metrics. The second maps each kind of
 * failure to an error code and a sub code. The third calls EventDispatcher directly with each
 * event kind to fill the listener's pending formats. Reports appear only after finishIteration().
 */
package app.dispatch

import android.media.DeniedByServerException
import android.media.MediaCodec
import android.media.MediaDrm
import android.media.MediaDrmResetException
import android.media.NotProvisionedException
import android.media.metrics.IMediaMetricsManager
import android.media.metrics.MediaMetricsManager
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackSession
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.system.ErrnoException
import android.system.OsConstants
import audio.AudioInitFailure
import audio.AudioWriteFailure
import codec.DecoderFailure
import codec.DecoderInitFailure
import datasource.ContentTypeFailure
import datasource.FileSourceFailure
import datasource.HttpFailure
import datasource.ResponseCodeFailure
import datasource.UdpFailure
import drm.DrmSessionFailure
import drm.KeysExpiredFailure
import drm.UnsupportedDrmFailure
import media.DrmData
import media.DrmScheme
import media.FormatGroup
import media.FrameSize
import media.MediaConstants
import media.MediaTimeline
import media.ParseFailure
import media.PlaybackFailure
import media.TrackFormat
import media.TrackFormatBuilder
import media.TrackSelectionGroup
import media.TrackSet
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import player.PlayerEngine
import player.PlayerFailure
import source.LoadData
import source.PeriodId
import java.io.FileNotFoundException
import java.io.IOException
import java.lang.reflect.Proxy
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.UUID

/** The playback metrics jobs: iteration reports and player listener events, through EventDispatcher. */
@RunWith(RobolectricTestRunner::class)
class EventDispatcherMetricsTest {
    /**
     * Holds the second argument of every report call made to the proxied service, in call order.
     */
    private val reported = mutableListOf<Any>()
    private val player = PlayerEngine()
    private val collector = EventCollector(player)
    /**
     * The listener is registered with the collector at construction, so every collector call below
     * reaches it.
     */
    private val metrics = MetricsListener(RuntimeEnvironment.getApplication(), recordingSession()).also { collector.addListener(it) }
    /**
     * Two periods, p0 at 60 000 ms and p1 at 30 000 ms; these durations come back as each
     * session's mediaDurationMillis.
     */
    private val timeline = MediaTimeline(arrayOf("p0", "p1"), intArrayOf(0, 1), longArrayOf(60_000, 30_000))
    private val first = EventContext(timeline, 0, PeriodId("p0", 0))

    /** A real PlaybackSession whose metrics service records what it is sent. */
    private fun recordingSession(): PlaybackSession {
        val service = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(IMediaMetricsManager::class.java)) { _, method, args ->
            if (method.name.startsWith("report")) reported.add(args[1])
            null
        } as IMediaMetricsManager
        // A PlaybackSession built over a MediaMetricsManager that wraps the recording proxy.
        return PlaybackSession("session", MediaMetricsManager(service, 0))
    }

    private inline fun <reified T> reports() = reported.filterIsInstance<T>()

    private fun format(width: Int, height: Int, drm: DrmData? = null) =
        TrackFormat(TrackFormatBuilder().apply { this.width = width; this.height = height; drmData = drm })

    @Test
    fun iterationReportsSessionEventsAndMetrics() {
        // The unknown random scheme is passed over, and PlayReady, listed before Widevine, is
        // reported as the DRM type.
        val drm = DrmData(DrmScheme(UUID.randomUUID()), DrmScheme(MediaConstants.PLAYREADY_UUID), DrmScheme(MediaConstants.WIDEVINE_UUID))
        val video = format(-1, -1, drm)
        player.playbackInfo.trackResult.tracks = TrackSet(TrackSelectionGroup(FormatGroup(2, video), booleanArrayOf(true)))
        // This state together with playWhenReady is reported as STATE_PLAYING.
        player.playbackState = 3
        player.playWhenReady = true
        collector.onTimelineChanged(first)
        collector.onTracksChanged(first)
        collector.onDownstreamFormatChanged(first, LoadData(1, 2, video, 0))
        // The 1280×720 size fills in the track event, since the format itself has -1 for width and
        // height.
        collector.onVideoSizeChanged(first, FrameSize(1280, 720))
        collector.onAudioUnderrun(first)
        // Player error code 1001 is reported as error code 20.
        collector.onPlayerError(first, PlaybackFailure("remote", null, 1001))
        collector.finishIteration()

        assertEquals(20, reports<PlaybackErrorEvent>().single().errorCode)
        val track = reports<TrackChangeEvent>().single()
        assertEquals(listOf(TrackChangeEvent.TRACK_TYPE_VIDEO, 1280, 720, TrackChangeEvent.TRACK_CHANGE_REASON_INITIAL),
            listOf(track.trackType, track.width, track.height, track.trackChangeReason))
        assertEquals(PlaybackStateEvent.STATE_PLAYING, reports<PlaybackStateEvent>().single().state)
        // Robolectric's network is mobile EDGE: a 2G network event, sent once.
        assertEquals(NetworkEvent.NETWORK_TYPE_2G, reports<NetworkEvent>().single().networkType)

        // The next window plays with video deselected: the first session finishes with its metrics, the video
        // track goes off, and releasing ends the second session.
        val second = EventContext(timeline, 1, PeriodId("p1", 1))
        player.playbackInfo.trackResult.tracks = TrackSet(TrackSelectionGroup(FormatGroup(2, video), booleanArrayOf(false)),
            TrackSelectionGroup(FormatGroup(1, format(-1, -1)), booleanArrayOf(true)))
        // Moving to the second window ends the first session and makes its PlaybackMetrics report.
        collector.onPositionDiscontinuity(second, 0)
        collector.onTracksChanged(second)
        collector.finishIteration()
        val off = reports<TrackChangeEvent>().last()
        assertEquals(listOf(TrackChangeEvent.TRACK_TYPE_VIDEO, TrackChangeEvent.TRACK_STATE_OFF), listOf(off.trackType, off.trackState))
        // The first session has PlayReady DRM, one underrun from onAudioUnderrun, p0's 60 000 ms
        // duration and the VOD playback type.
        val firstMetrics = reports<PlaybackMetrics>().single()
        assertEquals(listOf(PlaybackMetrics.DRM_TYPE_PLAY_READY, 1, 60_000L, PlaybackMetrics.PLAYBACK_TYPE_VOD),
            listOf(firstMetrics.drmType, firstMetrics.audioUnderrunCount, firstMetrics.mediaDurationMillis, firstMetrics.playbackType))
        // The network type has not changed, so no second network event is sent.
        assertEquals(1, reports<NetworkEvent>().size)
        player.playbackState = 4
        // Releasing with the ended state closes the second session: STATE_ENDED, p1's 30 000 ms,
        // and no active session.
        collector.onReleased(second)
        collector.finishIteration()
        assertEquals(PlaybackStateEvent.STATE_ENDED, reports<PlaybackStateEvent>().last().state)
        assertEquals(30_000L, reports<PlaybackMetrics>().last().mediaDurationMillis)
        assertNull(metrics.activeSessionId)
    }

    @Test
    fun eachFailureGivesItsErrorCode() {
        // Clears earlier reports, sends a load error with the given data type and then the
        // failure, flushes, and returns the single error event's code and sub code.
        fun code(error: PlaybackFailure, loadDataType: Int = 1): List<Int> {
            reported.clear()
            collector.onLoadError(first, LoadData(loadDataType, 2, null, 0))
            collector.onPlayerError(first, error)
            collector.finishIteration()
            return reports<PlaybackErrorEvent>().single().let { listOf(it.errorCode, it.subErrorCode) }
        }
        fun cause(cause: Throwable, errorCode: Int = 0) = PlaybackFailure("failed", cause, errorCode)
        // Wraps the cause in a DrmSessionFailure, so the DRM branch of the mapping is taken.
        fun drm(cause: Throwable) = cause(DrmSessionFailure("drm", cause))

        // The HTTP response code 404 becomes the sub code.
        assertEquals(listOf(5, 404), code(cause(ResponseCodeFailure("not found", 404))))
        assertEquals(listOf(11, 0), code(cause(ContentTypeFailure("text/html"))))
        // Parse failures are checked with load data type 4.
        assertEquals(listOf(10, 0), code(cause(ParseFailure("manifest")), loadDataType = 4))
        assertEquals(listOf(6, 0), code(cause(HttpFailure("dns", UnknownHostException(), 1))))
        assertEquals(listOf(7, 0), code(cause(UdpFailure("slow", SocketTimeoutException()))))
        // The same IOException gives 4 or 8 depending on HttpFailure's last argument.
        assertEquals(listOf(4, 0), code(cause(HttpFailure("open", IOException(), 1))))
        assertEquals(listOf(8, 0), code(cause(HttpFailure("read", IOException(), 2))))
        // With failure code 1002 a plain IOException maps to 21, while with code 0 it maps to 9
        // below, so the failure code is checked before the cause type.
        assertEquals(listOf(21, 0), code(cause(IOException("behind"), 1002)))
        // The MediaDrm diagnostic code is passed through as the sub code.
        assertEquals(listOf(PlaybackErrorEvent.ERROR_DRM_LICENSE_ACQUISITION_FAILED, MediaDrm.ErrorCodes.ERROR_LICENSE_PARSE),
            code(drm(MediaDrm.MediaDrmStateException(MediaDrm.ErrorCodes.ERROR_LICENSE_PARSE, "license"))))
        assertEquals(listOf(27, 0), code(drm(MediaDrmResetException("reset"))))
        assertEquals(listOf(24, 0), code(drm(NotProvisionedException("provision"))))
        assertEquals(listOf(29, 0), code(drm(DeniedByServerException("denied"))))
        assertEquals(listOf(23, 0), code(drm(UnsupportedDrmFailure("scheme", null))))
        assertEquals(listOf(28, 0), code(drm(KeysExpiredFailure("keys", null))))
        assertEquals(listOf(30, 0), code(drm(IllegalStateException())))
        // A FileNotFoundException caused by EACCES gives 32, while one with no cause gives 31.
        val denied = FileNotFoundException().apply { initCause(ErrnoException("open", OsConstants.EACCES)) }
        assertEquals(listOf(32, 0), code(cause(FileSourceFailure("file", denied))))
        assertEquals(listOf(31, 0), code(cause(FileSourceFailure("file", FileNotFoundException()))))
        assertEquals(listOf(9, 0), code(cause(IOException("other"))))
        // For PlayerFailure, only the last argument differs across these three cases, and it picks
        // 35, 15 or 23.
        assertEquals(listOf(35, 0), code(PlayerFailure("renderer", IllegalStateException(), 0, 1, 0)))
        assertEquals(listOf(15, 0), code(PlayerFailure("renderer", IllegalStateException(), 0, 1, 3)))
        assertEquals(listOf(23, 0), code(PlayerFailure("renderer", IllegalStateException(), 0, 1, 2)))
        // The number at the end of the decoder's diagnostic string becomes the sub code, with
        // "neg_5" read as -5.
        assertEquals(listOf(13, -5), code(cause(DecoderInitFailure("init", null, "android.media.MediaCodec.error_neg_5"))))
        assertEquals(listOf(14, 7), code(cause(DecoderFailure("decode", null, "android.media.MediaCodec.error_7"))))
        // An OutOfMemoryError gets the same code as a decoder failure, with sub code 0.
        assertEquals(listOf(14, 0), code(cause(OutOfMemoryError())))
        // Audio init and write failures pass their own codes through as sub codes.
        assertEquals(listOf(17, 3), code(cause(AudioInitFailure("init", null, 3))))
        assertEquals(listOf(18, -32), code(cause(AudioWriteFailure("write", null, -32))))
        assertEquals(listOf(PlaybackErrorEvent.ERROR_DRM_DISALLOWED_OPERATION, MediaDrm.ErrorCodes.ERROR_KEY_EXPIRED),
            code(cause(MediaCodec.CryptoException(MediaDrm.ErrorCodes.ERROR_KEY_EXPIRED, "expired"))))
        assertEquals(listOf(22, 0), code(cause(IllegalArgumentException())))
        // A PlaybackFailure with no cause and code 0 makes the mapping throw NullPointerException.
        assertThrows(NullPointerException::class.java) { code(PlaybackFailure("no cause", null, 0)) }
    }

    @Test
    fun listenerEventsFillPendingFormats() {
        val video = format(-1, -1)
        val audio = format(0, 0)
        // None of these kinds sets a pending video format, and each one throws on a null payload
        // with a null listener.
        for (kind in listOf(0, 1, 2, 3, 5, 6, 7, 8)) {
            EventDispatcher(first, kind, FrameSize(1, 1)).invoke(metrics)
            assertThrows(NullPointerException::class.java) { EventDispatcher(first, kind, null).invoke(null) }
        }
        assertNull(metrics.pendingVideoFormat)
        // No media period: nothing is stored.
        EventDispatcher(EventContext(timeline, 0, null), 9, LoadData(1, 2, video, 0)).invoke(metrics)
        assertNull(metrics.pendingVideoFormat)
        // The audio load sets the pending audio format, and the video load sets the pending video
        // format with reason 2 from its last field.
        EventDispatcher(first, 9, LoadData(1, 1, audio, 3)).invoke(metrics)
        EventDispatcher(first, 9, LoadData(1, 0, video, 2)).invoke(metrics)
        assertEquals(audio, metrics.pendingAudioFormat.format)
        // Kind 4 and unknown kinds give the pending video format its frame size, keeping reason and session.
        EventDispatcher(first, 4, FrameSize(640, 360)).invoke(metrics)
        val sized = metrics.pendingVideoFormat
        assertEquals(listOf(640, 360, 2, metrics.pendingAudioFormat.sessionId),
            listOf(sized.format.width, sized.format.height, sized.reason, sized.sessionId))
        EventDispatcher(first, 99, FrameSize(1, 1)).invoke(metrics)
        assertEquals(sized, metrics.pendingVideoFormat)
    }
}
