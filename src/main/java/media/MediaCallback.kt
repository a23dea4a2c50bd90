/*
 * Two hooks: onError takes a possibly null Throwable, and cancel takes nothing.
 */
package media

interface MediaCallback {
    fun onError(e: Throwable?)
    fun cancel()
}
