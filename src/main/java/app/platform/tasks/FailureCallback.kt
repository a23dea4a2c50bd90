/*
 * Callback that receives the Exception with which a task failed.
 */
package app.platform.tasks

interface FailureCallback {
    fun onFailure(exception: Exception)
}
