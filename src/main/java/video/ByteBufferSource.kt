/*
 * Serves reads from a ByteBuffer at absolute positions, sized by its limit, without moving the
 * buffer's own position.
 */
package video

import android.media.MediaDataSource
import java.nio.ByteBuffer

/** Media data read from memory. */
class ByteBufferSource(private val buffer: ByteBuffer) : MediaDataSource() {

    override fun readAt(position: Long, buffer: ByteArray, offset: Int, size: Int): Int {
        // A position at or past the limit reports end of data with -1.
        if (position >= this.buffer.limit()) return -1
        val source = this.buffer.duplicate()
        source.position(position.toInt())
        // Example: limit 100, position 90, size 20 copies 10 bytes.
        val count = minOf(size, source.remaining())
        source.get(buffer, offset, count)
        return count
    }

    override fun getSize(): Long = buffer.limit().toLong()

    override fun close() = Unit
}
