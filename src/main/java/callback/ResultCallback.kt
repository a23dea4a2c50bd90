/*
 * Receives one result as a Boolean, which may be null.
 */
package callback

interface ResultCallback {
    fun onResult(value: Boolean?)
}
