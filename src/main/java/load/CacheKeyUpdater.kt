/*
 * One method taking bytes, a payload and a MessageDigest, all nullable.
 */
package load

import java.security.MessageDigest

interface CacheKeyUpdater {
    fun updateCacheKey(bytes: ByteArray?, payload: Any?, digest: MessageDigest?)
}
