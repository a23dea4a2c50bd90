package io

import app.reflect.SourceSequence
import java.io.BufferedReader

/** The lines of a SourceSequence's reader, read one ahead; ends at the reader's end. */
class SequenceIterator(sequence: SourceSequence) : Iterator<Any?> {
    private val reader = sequence.source as BufferedReader
    private var next: String? = null
    private var done = false

    override fun hasNext(): Boolean {
        if (next == null && !done) {
            next = reader.readLine()
            done = next == null
        }
        return next != null
    }

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        return next.also { next = null }
    }
}
