package load

import java.io.File

/** Writes a payload to a file; false when it could not. */
interface Encoder {
    fun writeByteBuffer(payload: Any, file: File?, options: Options?): Boolean
}
