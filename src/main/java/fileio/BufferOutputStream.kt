package fileio

import java.io.ByteArrayOutputStream

/** A byte buffer stream whose array can be read without a copy. */
class BufferOutputStream : ByteArrayOutputStream() {
    fun rawBuffer(): ByteArray = buf
}
