/*
 * Copies a stream into another with a given buffer size, returning bytes copied.
 */
package streams

import java.io.InputStream
import java.io.OutputStream

object StreamUtils {
    fun copy(input: InputStream, output: OutputStream, bufferSize: Int): Long = input.copyTo(output, bufferSize)
}
