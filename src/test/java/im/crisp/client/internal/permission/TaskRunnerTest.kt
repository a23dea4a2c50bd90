/*
 * Checks TaskRunner's executors and main-thread posting. Five runInBackground tasks finish in
 * submission order and, since three distinct threads are seen in all, that queue ran them one at a
 * time on a single thread. The secondary and cached pools each add a further thread, and none of
 * these is the test thread. post and postDelayed both go to the main looper and return true once
 * queued.
 */
package im.crisp.client.internal.permission

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class TaskRunnerTest {
    @Test
    fun queuesRunInOrderOffTheMainThreadAndPostsRunOnIt() {
        val order = mutableListOf<Int>()
        val threads = mutableSetOf<Thread>()
        (1..5).map { n -> TaskRunner.runInBackground { order += n; threads += Thread.currentThread() } }.forEach { it.get() }
        TaskRunner.runOnSecondary { threads += Thread.currentThread() }.get()
        TaskRunner.runOnCachedPool { threads += Thread.currentThread() }.get()
        assertEquals(listOf(1, 2, 3, 4, 5), order)
        assertTrue(Thread.currentThread() !in threads)
        assertEquals(3, threads.size)

        val ran = mutableListOf<String>()
        assertTrue(TaskRunner.post { ran += "post:" + (Looper.myLooper() == Looper.getMainLooper()) })
        assertTrue(TaskRunner.postDelayed({ ran += "later" }, 100))
        // idle runs only what is due now; the 100 ms task waits until idleFor advances the clock.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("post:true"), ran)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        assertEquals(listOf("post:true", "later"), ran)
    }
}
