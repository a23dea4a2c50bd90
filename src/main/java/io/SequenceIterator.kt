package io

import app.reflect.SourceSequence
import java.io.BufferedReader

/** The lines of a SourceSequence's reader, read lazily; ends at the reader's end. */
class SequenceIterator(sequence: SourceSequence) :
    Iterator<Any?> by (sequence.source as BufferedReader).lineSequence().iterator()
