/*
 * Bundles a timestamp, pointer count, an optional pointer list and legacy gesture data.
 */
package app.touch

import gesture.LegacyGestureData

class PointerSnapshot(
    val timestamp: Long,
    val pointerCount: Int,
    val pointers: ArrayList<*>?,
    val legacyData: LegacyGestureData
)
