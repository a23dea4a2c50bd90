/*
 * Turns one value, possibly null, into another value.
 */
package http

interface CallHook {
    fun transform(value: Any?): Any?
}
