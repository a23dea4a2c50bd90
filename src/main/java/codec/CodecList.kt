/*
 * Lists the device's media codecs by index, up to the count, and asks about secure decoders,
 * secure playback and required features.
 */
package codec

import android.media.MediaCodecInfo

/** The device's media codecs. */
interface CodecList {
    fun getCodecCount(): Int
    fun getCodecInfoAt(index: Int): MediaCodecInfo?
    fun hasExplicitSecureDecoders(): Boolean
    fun isSecurePlaybackSupported(mime: String?, name: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean
    fun isFeatureRequired(mime: String?, capabilities: MediaCodecInfo.CodecCapabilities?): Boolean
}
