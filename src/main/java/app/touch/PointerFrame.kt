/*
 * Bundles a timestamp, pointer ids, an optional pointer list and legacy gesture data.
 */
package app.touch

import gesture.LegacyGestureData

class PointerFrame(
    val timestamp: Long,
    val slPointerIds: IntArray,
    val pointers: ArrayList<*>?,
    val legacyData: LegacyGestureData
)
