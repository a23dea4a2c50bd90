/*
 * Callback that receives an ErrorInfo when an operation fails.
 */
package app.platform.errors

interface ErrorCallback {
    fun onError(errorInfo: ErrorInfo)
}
