package load

import java.security.MessageDigest

interface CacheKeyUpdater {
    fun updateCacheKey(bs: ByteArray?, payload: Any?, digest: MessageDigest?)
}
