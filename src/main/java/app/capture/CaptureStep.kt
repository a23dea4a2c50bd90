/*
 * Runs one session step chosen by kind. Kind 0 tears the session down: it recycles every window
 * capture's bitmaps, empties the list, recycles any cached bitmap, clears that bitmap and marks
 * the session released, then returns Unit. Other kinds try an allocation and return true, or false
 * when it runs out of memory.
 */
package app.capture

internal class CaptureStep : () -> Any {

    val session: CaptureSession
    val kind: Int

    constructor(session: CaptureSession, kind: Int) {
        this.session = session
        this.kind = kind
    }

    override operator fun invoke(): Any {
        return when (kind) {
            0 -> {
                val captures = session.windowCaptures
                val lastIndex = captures.lastIndex
                var i = 0
                while (i <= lastIndex) {
                    val capture = captures[i]
                    capture.releaseBitmaps()
                    ++i
                }
                captures.clear()

                val cachedBitmap = session.cachedBitmap
                if (cachedBitmap != null) {
                    BitmapRecycler.recycle(cachedBitmap)
                }

                session.cachedBitmap = null
                session.released = true
                Unit
            }
            else -> {
                return try {
                    CaptureSession.tryAllocate(session)
                    true
                } catch (_: OutOfMemoryError) {
                    false
                }
            }
        }
    }
}
