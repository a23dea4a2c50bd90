/*
 * Runs one of several kinds of work behind a single Callable, chosen by kind when call() runs. The
 * target is cast to the type that kind expects, so a mismatched target throws ClassCastException
 * at call time rather than at construction.
 */
package app.ui

import app.internal.Unreachable
import io.appmetrica.analytics.impl.n0_2
import io.sentry.b0_2
import io.sentry.h3_2
import io.sentry.metrics.a_2
import java.net.InetAddress
import java.util.concurrent.Callable

class CallableTask(
    private val kind: Int,
    private val target: Any) : Callable<Any?> {

    override fun call(): Any? = when(kind) {
        0 -> {
            val c = target as () -> Any?
            c()
        }

        // Kind 1 wraps the failure with the current thread's name and hands a lambda that throws
        // it to ThreadUtils.runOnMainThread, then rethrows the original so this call's caller
        // still sees it.
        1 -> {
            val c = target as Callable<*>
            try {
                c.call()
            } catch (t: Throwable) {
                val exception = Exception("Exception catch in '${Thread.currentThread().name}' thread", t)
                ThreadUtils.runOnMainThread { throw exception }
                throw t
            }
        }

        2 -> (target as n0_2).p()

        // Kind 3 sets b and c only if the lookup succeeds, and always returns null.
        3 -> (target as b0_2).run {
            try {
                b = (e.call() as InetAddress).canonicalHostName
                c = System.currentTimeMillis() + a
            } finally {
                // In finally, so d is reset even when the call or the InetAddress cast throws.
                d.set(false)
            }
            null
        }

        else -> {
            (target as a_2).run {

                val buffer = StringBuilder()

                for (entry in a.entries) {
                    entry.key as Long
                    val values = (entry.value as Map<*, *>).values
                    val iterator = values.iterator()
                    if (iterator.hasNext()) {
                        Unreachable.fail(iterator.next())
                        throw NullPointerException()
                    }
                }
                h3_2.d.run {
                    buffer.toString()
                        .toByteArray(a_2.b)
                }
            }
        }
    }
}
