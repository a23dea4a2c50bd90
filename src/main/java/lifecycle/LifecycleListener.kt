/*
 * A listener with two hooks, start and stop, both taking and returning nothing.
 */
package lifecycle

interface LifecycleListener {
    fun start()
    fun stop()
}
