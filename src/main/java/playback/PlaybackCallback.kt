/*
 * An interface whose implementers are told to pause and to resume.
 */
package playback

interface PlaybackCallback {
    fun pause()
    fun resume()
}
