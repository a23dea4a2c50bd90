package viewtypes

import app.ui.ColorGrid

/** The last blurBitmap result for a bitmap, with what it was sampled from. */
data class BlurCacheEntry(
    val left: Int, val top: Int, val right: Int, val bottom: Int, val disableInterpolate: Boolean, val paintHash: Int,
    val splitCells: Boolean, val generationId: Int, val grid: ColorGrid,
)
