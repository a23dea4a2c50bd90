/*
 * Adapts a no-argument Kotlin lambda to Runnable by calling it from run().
 */
package app.ui

class RunnableTask(
    private val kind: Int,
    private val task: () -> Unit) : Runnable {

    override fun run() = task()
}
