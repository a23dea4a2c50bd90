/*
 * Recycles a bitmap, skipping one that is already recycled.
 */
package app.capture

import android.graphics.Bitmap

internal object BitmapRecycler {
    fun recycle(bitmap: Bitmap) {
        if (!bitmap.isRecycled) bitmap.recycle()
    }
}
