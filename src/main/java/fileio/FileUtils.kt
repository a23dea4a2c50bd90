/*
 * Replaces a file's whole content with the given bytes.
 */
package fileio

import java.io.File

object FileUtils {
    fun writeBytes(file: File, content: ByteArray) = file.writeBytes(content)
}
