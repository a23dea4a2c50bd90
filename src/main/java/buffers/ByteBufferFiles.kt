package buffers

import java.io.File
import java.io.IOException
import java.io.RandomAccessFile
import java.nio.ByteBuffer

object ByteBufferFiles {

    /** Writes the whole buffer to the file, then rewinds the buffer. */
    @JvmStatic
    @Throws(IOException::class)
    fun writeToFile(buffer: ByteBuffer, file: File?) {
        buffer.position(0)
        RandomAccessFile(file, "rw").use { raf ->
            raf.channel.write(buffer)
            raf.channel.force(false)
        }
        buffer.rewind()
    }
}
