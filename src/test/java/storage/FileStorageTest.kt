/*
 * Tests a file storage wrapper backed by PermanentCache. Text reads and writes go through the
 * byte-level methods, and each byte-level call logs one line under "SR_Storage". Failures return
 * null or false and log the exception instead of throwing.
 */
package storage

import cache.PermanentCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class FileStorageTest {
    @get:Rule
    val folder = TemporaryFolder()
    private val storage = FileStorage(PermanentCache())

    private fun logs() = ShadowLog.getLogsForTag("SR_Storage").map { it.msg }

    @Test
    fun writesReadsAndAppendsWithALogLinePerCall() {
        val file = folder.newFile("a.txt")
        assertTrue(storage.writeText(file, "one", false))
        // Appending "+two" to "one" produces the 7-byte content "one+two".
        assertTrue(storage.writeText(file, "+two", true))
        assertEquals("one+two", storage.readText(file))
        // The log order shows that an append first reads the existing bytes and then rewrites the
        // whole file: write 3 bytes, read, write 7 bytes, and then the final read.
        assertEquals(
            listOf("writeBytes(): file = a.txt, size = 3", "readBytes(): file = a.txt", "writeBytes(): file = a.txt, size = 7",
                "readBytes(): file = a.txt"),
            logs()
        )
    }

    @Test
    fun failuresGiveNullOrFalse() {
        val missing = File(folder.root, "none.txt")
        assertNull(storage.readBytes(missing))
        // Appending to a missing file fails at the read step, so nothing is written and the file
        // is not created, as checked below.
        assertFalse(storage.writeText(missing, "x", true))
        // A path under a nonexistent parent fails with FileNotFoundException. The log line gives
        // the file's name and the byte count.
        assertFalse(storage.writeBytes(File(missing, "x"), byteArrayOf(1)))
        assertFalse(missing.exists())
        val logs = logs()
        assertEquals(3, logs.size)
        assertTrue(logs[0].startsWith("readBytes(): failed, file = none.txt, e = java.io.FileNotFoundException"))
        assertTrue(logs[2].startsWith("writeBytes(): failed, file = x, size = 1, e = java.io.FileNotFoundException"))
    }
}
