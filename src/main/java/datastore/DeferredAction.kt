/*
 * Runs one of several unrelated zero-argument actions, chosen by kind, each of which casts
 * captured to the type that branch expects and fails with ClassCastException if it is something
 * else. The branches register a DataStore file path in a shared lock-guarded set, build a
 * saved-state view model, pack three version fields into one BigInteger, build log message
 * strings, fetch the job scheduler, load stored JSON preferences, configure a video encoder format
 * and list handshake certificates. Kinds 3 and 10 both go through execute(), which completes a
 * ChannelResult for kind 3 and otherwise asks an update service to complete an update.
 */
package datastore

import android.app.job.JobScheduler
import android.media.MediaCodecInfo
import android.media.MediaFormat
import android.util.Log
import androidx.lifecycle.b1_2
import androidx.lifecycle.p0_2
import androidx.lifecycle.r0_2
import io.sentry.SentryLevel
import java.io.File
import java.math.BigInteger
import java.security.cert.X509Certificate
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import kotlin.jvm.internal.Ref
import org.json.JSONException

/**
 * Zero-argument action whose behaviour is selected by [kind]; [captured]
 * holds the object the action works on.
 */
class DeferredAction(@JvmField val kind: Int, @JvmField val captured: Any?) : () -> Any? {

  /**
   * For [kind] 3 completes the pending result; otherwise asks the update
   * manager to complete a downloaded update.
   */
  fun execute() {
    // Only kind 3 takes the first branch, so kind 10 from invoke reaches the update path.
    when (kind) {
      3 -> (captured as channel.ChannelResult).success(null)
      else -> {
        val updateManager = (captured as ne.e_2).i
        // With no update manager set, nothing happens and no error is reported.
        if (updateManager != null) {
          val packageName: String = updateManager.c.packageName
          val client = updateManager.a
          val service = client.a
          // Without a bound service, the branch logs and reports code -9 instead of posting a
          // request.
          if (service == null) {
            val logger = gc.l_2.e
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
              Log.e("PlayCore", e1.v_2.f(logger.a, "onError(%d)", -9))
            }
            ei.l_2.x(ic.a_2(-9, 0))
          } else {
            gc.l_2.e.e("completeUpdate(%s)", packageName)
            val taskSource = bb.g_2()
            // The request wraps the client and package name, and the second wrapper carries it to
            // the service's handler returned by service.a().
            val request = gc.h_2(client, taskSource, taskSource, packageName, 1)
            val task = gc.h_2(service, taskSource, taskSource, request, 2)
            service.a().post(task)
          }
        }
      }
    }
  }

  override fun invoke(): Any? {
    when (kind) {
      0 -> {
        val store = captured as DataStoreImpl
        val file = store.produceFile() as File
        val absolutePath = file.absolutePath
        // Holding the lock makes the contains check and the add one atomic step, so two stores
        // opening the same path cannot both pass.
        synchronized(DataStoreImpl.activeFilesLock) {
          val activeFiles = DataStoreImpl.activeFiles
          // A second store on an already registered absolute path throws here, and the path stays
          // registered for the first store.
          if (activeFiles.contains(absolutePath)) {
            val message = "There are multiple DataStores active for the same file: " + file +
                ". You should either maintain your DataStore as a singleton or confirm that there is no two DataStore's active on the same file (by confirming that the scope is cancelled)."
            throw IllegalStateException(message)
          }
          activeFiles.add(absolutePath)
        }
        return file
      }

      1 -> {
        val owner = captured as b1_2
        return i.e_2(owner, p0_2())
            .p(r0_2::class.java, "androidx.lifecycle.internal.SavedStateHandlesVM") as r0_2
      }

      2 -> {
        val version = captured as l4.i_2
        // Fields are packed as (a shl 64) or (b shl 32) or c, so a=1, b=2, c=3 gives
        // 18446744082299486211.
        return BigInteger.valueOf(version.a.toLong()).shiftLeft(32)
            .or(BigInteger.valueOf(version.b.toLong())).shiftLeft(32)
            .or(BigInteger.valueOf(version.c.toLong()))
      }

      3 -> {
        execute()
        return Unit
      }

      4 -> {
        val encoderRef = captured as Ref.ObjectRef<*>
        return "Find avc encoder returning: encoderName = " + (encoderRef.element as MediaCodecInfo).name +
            ", encoderToString = " + encoderRef.element
      }

      5 -> {
        val systemService = (captured as x6.i_2).a.getSystemService("jobscheduler")
        return systemService as JobScheduler
      }

      6 -> return "readBytes(): file = " + (captured as File).name

      7 -> {
        val storage = (captured as d7.a_2).a
        val bytes = storage.D(storage.c)
        // Missing bytes leave json null, so parsing is skipped but the step at 121 still runs.
        val json = if (bytes != null) String(bytes, Charsets.UTF_8) else null
        val preferences = captured
        if (!json.isNullOrEmpty()) {
          synchronized(preferences.b) {
            try {
              com.google.android.gms.internal.auth.j_2.b(json, preferences.b)
            } catch (e: JSONException) {
              preferences.c()
              app.logging.Logger.forceDebug(8L, "Preferences", DeferredAction(8, e))
            }
          }
        }
        preferences.c.r()
        return Unit
      }

      8 -> return "deserializeAndFillMap(): Failed to deserialize a String due to " +
          (captured as JSONException).message + "!"

      9 -> return e7.j0_2(captured as e7.d_2)

      10 -> {
        execute()
        return Unit
      }

      11 -> return (captured as j5.a_2).c().packageName + ".flutter.share_provider"

      12 -> return (captured as io.sentry.android.replay.capture.f_2).i

      13 -> {
        // A null executor is replaced by a new single-thread scheduled executor.
        val executor = captured as ScheduledExecutorService?
        return executor ?: Executors.newSingleThreadScheduledExecutor(io.sentry.a0_2(4))
      }

      14 -> {
        val encoder = captured as io.sentry.android.replay.video.c_2
        // The configured bit rate is used as is if the capabilities query throws. Otherwise it is
        // clamped to the supported range, so 10000 against a range of 1000..5000 becomes 5000.
        var bitRate = encoder.b.e
        try {
          val videoCapabilities = encoder.d_3.codecInfo
              .getCapabilitiesForType(encoder.b.f)
              .videoCapabilities
          if (!videoCapabilities.bitrateRange.contains(bitRate)) {
            encoder.a.logger.log(
                SentryLevel.DEBUG,
                "Encoder doesn't support the provided bitRate: " + bitRate +
                    ", the value will be clamped to the closest one"
            )
            bitRate = videoCapabilities.bitrateRange.clamp(bitRate)
          }
        } catch (e: Throwable) {
          encoder.a.logger.log(SentryLevel.DEBUG, "Could not retrieve MediaCodec info", e)
        }
        val config = encoder.b
        val format = MediaFormat.createVideoFormat(config.f, config.b, config.c)
        // The surface color format lets the encoder take its frames from an input Surface.
        format.setInteger("color-format", MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface)
        format.setInteger("bitrate", bitRate)
        format.setFloat("frame-rate", encoder.b.d.toFloat())
        // MediaFormat reads this key in seconds, so a key frame is requested every 6 seconds.
        format.setInteger("i-frame-interval", 6)
        return format
      }

      else -> {
        // A missing handshake throws NullPointerException, and any entry that is not an
        // X509Certificate fails the cast.
        val handshake = (captured as ai.l_2).d!!
        return (handshake.a() as Iterable<*>).map { it as X509Certificate }
      }
    }
  }
}
