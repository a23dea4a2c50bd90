/*
 * Holds shared scan counters and helpers for null checks and for copying or filtering lists.
 */
package util

/** Small helpers of the frame capture and its scan counters. */
object CaptureUtils {
    @JvmField
    var scanNanos = 0L

    @JvmField
    var scanCount = 0

    fun requireValue(value: Any?) {
        if (value == null) throw NullPointerException("Cannot return null from a non-null provider")
    }

    fun <T> toArrayList(items: Collection<T>): ArrayList<T> = ArrayList(items)

    /**
     * The unchecked cast lets removeAll take a predicate on Any? whatever the list's element type.
     */
    @Suppress("UNCHECKED_CAST")
    fun removeWhere(list: MutableList<*>, predicate: (Any?) -> Boolean) {
        (list as MutableList<Any?>).removeAll(predicate)
    }
}
