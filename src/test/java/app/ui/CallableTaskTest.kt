package app.ui

import android.os.Looper
import io.appmetrica.analytics.impl.n0_2
import io.sentry.b0_2
import io.sentry.metrics.a_2
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.util.concurrent.Callable

@RunWith(RobolectricTestRunner::class)
class CallableTaskTest {
    @Test
    fun eachKindRunsItsTarget() {
        assertEquals(7, CallableTask(0, { 7 }).call())
        assertEquals("v", CallableTask(2, n0_2("v")).call())

        val failure = IllegalStateException("boom")
        assertThrows(IllegalStateException::class.java) { CallableTask(1, Callable<Any> { throw failure }).call() }
        val onMain = assertThrows(Exception::class.java) { shadowOf(Looper.getMainLooper()).idle() }
        assertTrue(onMain.message!!.startsWith("Exception catch in '") && onMain.cause === failure)

        val cache = b0_2(1000L) { InetAddress.getLoopbackAddress() }.apply { d.set(true) }
        assertEquals(null, CallableTask(3, cache).call())
        assertEquals(InetAddress.getLoopbackAddress().canonicalHostName, cache.b)
        assertTrue(cache.c > System.currentTimeMillis() && !cache.d.get())

        assertArrayEquals(ByteArray(0), CallableTask(4, a_2(mapOf(1L to emptyMap<Any, Any>()))).call() as ByteArray)
        assertThrows(IllegalStateException::class.java) { CallableTask(4, a_2(mapOf(1L to mapOf("k" to 1)))).call() }
    }
}
