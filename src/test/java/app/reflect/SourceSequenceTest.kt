/*
 * Checks SourceSequence over each source it accepts. Kind 0 walks a view group's children, kind 1
 * an array including nulls, kind 2 a list, and kind 4 an iterator. The reader constructor yields
 * lines in order and keeps empty ones.
 */
package app.reflect

import android.view.View
import android.widget.FrameLayout
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.BufferedReader
import java.io.StringReader

@RunWith(RobolectricTestRunner::class)
class SourceSequenceTest {
    @Test
    fun eachKindYieldsItsSourceInOrder() {
        val group = FrameLayout(RuntimeEnvironment.getApplication())
        val children = List(2) { View(group.context).also(group::addView) }
        assertEquals(children, SourceSequence(0, group).toList())
        assertEquals(listOf(1, null), SourceSequence(1, arrayOf<Any?>(1, null)).toList())
        assertEquals(listOf("a"), SourceSequence(2, listOf("a")).toList())
        assertEquals(listOf("x", "", "y"), SourceSequence(BufferedReader(StringReader("x\n\ny\n"))).toList())
        val once = SourceSequence(4, listOf(1, 2).iterator())
        assertEquals(listOf(1, 2), once.toList())
        // The first pass consumes the iterator, so a second pass yields nothing.
        assertEquals(emptyList<Any?>(), once.toList())
    }
}
