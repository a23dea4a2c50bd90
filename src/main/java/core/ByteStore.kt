package core

import java.io.File

/** Reads and writes a whole file. */
interface ByteStore {
    fun readBytes(file: File): ByteArray
    fun writeBytes(file: File, content: ByteArray)
}
