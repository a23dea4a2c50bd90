package flutter.prefs

import java.io.File

/** A storage log message: kind 3 a failed read (value: the error), kind 4 a write (value: the bytes). */
class StorageLogMessage(private val file: File, private val kind: Int, private val value: Any?) : () -> String {
    override fun invoke(): String = when (kind) {
        3 -> "readBytes(): failed, file = ${file.name}, e = $value"
        else -> "writeBytes(): file = ${file.name}, size = ${(value as ByteArray).size}"
    }
}
