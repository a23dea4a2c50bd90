/*
 * Presents several kinds of source as one Sequence, choosing the iterator by kind: a ViewGroup, an
 * array, an Iterable, a BufferedReader or an existing Iterator.
 */
package app.reflect

import android.view.ViewGroup
import io.SequenceIterator
import java.io.BufferedReader
import app.ui.MultiKindIterator

class SourceSequence(
  val kind: Int,
  val source: Any?
) : Sequence<Any?> {

  constructor(reader: BufferedReader) : this(3, reader)

  @Suppress("UNCHECKED_CAST")
  override fun iterator(): Iterator<Any?> = when (kind) {
    0 -> MultiKindIterator(2, source as ViewGroup)
    1 -> MultiKindIterator(source as Array<Any?>)
    2 -> (source as Iterable<Any?>).iterator()
    // Reads the wrapped reader line by line.
    3 -> SequenceIterator(this)
    else -> source as Iterator<Any?>
  }
}
