package cache

import java.io.File

/** Keeps byte content in files by path. Reads and writes throw on failure. */
class PermanentCache {
    fun read(path: String): ByteArray = File(path).readBytes()

    fun write(path: String, bytes: ByteArray) = File(path).writeBytes(bytes)
}
