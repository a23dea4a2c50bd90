/*
 * Checks Logger's output as captured by Robolectric's ShadowLog. Tagged calls log under the tag
 * prefixed with SR_, long text is split per line into pieces of at most 4000 characters, and
 * format-string calls use TagConfig's default tag.
 */
package app.logging

import android.util.Log
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

@RunWith(RobolectricTestRunner::class)
class LoggerTest {
    private fun logs() = ShadowLog.getLogs()
        .filter { it.tag.startsWith("SR_") || it.tag == TagConfig().defaultTag }
        .map { Triple(it.type, it.tag, it.msg) }

    @Test
    fun longMessagesAreSplitPerLineInto4000CharacterPieces() {
        // The 9000-character line splits into 4000, 4000 and 1000 characters, the next line
        // becomes its own piece, and the trailing newline adds no empty entry.
        Logger.debug(1L, "T") { "a".repeat(9000) + "\nshort\n" }
        assertEquals(listOf(4000, 4000, 1000, 5), ShadowLog.getLogsForTag("SR_T").map { it.msg.length })
    }

    @Test
    fun maskLevelsTagsAndForcedMessages() {
        ShadowLog.clear()
        // The call with mask 64 is dropped and the one with mask 33 is kept.
        Logger.warn(64L, "T") { "dropped" }
        Logger.warn(33L, "T") { "kept" }
        // A forced call with a null message logs nothing, while the forced debug call logs 42 as
        // text.
        Logger.forceVerbose(8L, "Storage") { null }
        Logger.forceDebug(8L, "Storage") { 42 }
        Logger.debug("Looking for %s in APK %s...", "lib/x86/libfoo.so", "base.apk")
        // A Log.ASSERT call comes out at ERROR level.
        Logger.logInternal(1L, false, Log.ASSERT, "T", { "assert" }, null)
        assertEquals(
            listOf(
                Triple(Log.WARN, "SR_T", "kept"),
                Triple(Log.DEBUG, "SR_Storage", "42"),
                Triple(Log.DEBUG, TagConfig().defaultTag, "Looking for lib/x86/libfoo.so in APK base.apk..."),
                Triple(Log.ERROR, "SR_T", "assert"),
            ),
            logs()
        )
    }
}
