/*
 * Three calls: create returns any value or null, while clear and release return nothing.
 */
package noop

interface NoOpProvider {
    fun create(): Any?
    fun clear()
    fun release()
}
