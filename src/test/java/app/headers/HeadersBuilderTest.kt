/*
 * Checks HeadersBuilder both as a header list and as a lookup of conversion targets. add trims
 * values and rejects a name containing a space or a value containing a line break. removeAll
 * matches names ignoring case, so both Accept entries go and only x-id is built. While no
 * conversion is registered, getTargetClasses returns the requested target itself.
 */
package app.headers

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class HeadersBuilderTest {
    @Test
    fun buildsCheckedTrimmedHeadersAndRemovesByNameIgnoringCase() {
        val builder = HeadersBuilder()
        builder.add("Accept", " text/plain ")
        builder.addLenient("x-id", "1")
        builder.add("ACCEPT", "*/*")
        assertThrows(IllegalArgumentException::class.java) { builder.add("bad name", "v") }
        assertThrows(IllegalArgumentException::class.java) { builder.add("n", "line\nbreak") }
        builder.removeAll("accept")
        val headers = builder.build()
        assertEquals(1, headers.size)
        assertEquals("x-id" to "1", headers.name(0) to headers.value(0))
    }

    @Test
    fun targetClassesComeFromTheFittingConversions() {
        val builder = HeadersBuilder()
        assertEquals(listOf(CharSequence::class.java), builder.getTargetClasses(String::class.java, CharSequence::class.java))
        builder.namesAndValues.addAll(listOf(
            ConversionEntry(Number::class.java, String::class.java),
            ConversionEntry(Int::class.javaObjectType, String::class.java),
            ConversionEntry(String::class.java, StringBuilder::class.java),
        ))
        // The Number and Integer sources both fit Integer and map to String, which is listed only
        // once; the String source does not fit.
        assertEquals(listOf(String::class.java), builder.getTargetClasses(Int::class.javaObjectType, CharSequence::class.java))
    }
}
