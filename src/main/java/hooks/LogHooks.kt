package hooks

import java.util.concurrent.CopyOnWriteArrayList

/** Receives the log entries that Logger diverts from logcat and hands each to the registered hooks. */
object LogHooks {
    val hooks = CopyOnWriteArrayList<(Any?) -> Unit>()

    fun dispatch(entry: Any?) = hooks.forEach { it(entry) }
}
