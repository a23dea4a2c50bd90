/*
 * Reduces a bitmap region to a grid of average colors, one cell or up to 2×2, and keeps the latest
 * result per bitmap. blurBitmap builds a key from the region, the flags, the bitmap's generationId
 * and a hash of the paint's effects, and returns the cached grid on a match. Otherwise it samples
 * through blurBitmapUncached, copying hardware bitmaps to software first. blurBitmapUncached sums
 * pixels into a pooled CellGrid, averages each cell, raises alpha where few pixels counted, and
 * can pass each color through the paint. The pool, the scratch pixel and the cache are
 * module-level and shared by every call.
 */
package viewtypes

import android.graphics.Bitmap
import android.graphics.BlendMode
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.os.Build
import android.util.SparseArray
import app.ui.ColorGrid
import pooling.SparsePool
import java.util.WeakHashMap
import kotlin.math.max

/**
 * Shared 1×1 target: each tone-mapped color is drawn here through scratchCanvas and read back.
 */
private val pixelBitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
private val scratchCanvas = Canvas(pixelBitmap)
/**
 * Holds one CellGrid per grid shape, keyed rows * 1000 + columns (1001 for 1×1, 2002 for 2×2), so
 * grids are reset and reused rather than reallocated.
 */
private val gridPool = SparsePool(29)
/**
 * Weak keys let an entry go once its bitmap is no longer referenced elsewhere; each bitmap keeps
 * only its most recent result.
 */
private val blurCache = WeakHashMap<Bitmap, BlurCacheEntry>(512)


fun blurBitmap(
    bitmap: Bitmap,
    left: Int = 0,
    top: Int = 0,
    right: Int = bitmap.width,
    bottom: Int = bitmap.height,
    disableInterpolate : Boolean = false,
    paintForToneMapping: Paint? = null,
    splitCells: Boolean = false
): ColorGrid {
    // A recycled bitmap yields an empty grid and leaves any cache entry in place.
    if (bitmap.isRecycled) return ColorGrid.EMPTY
    val cached = blurCache[bitmap]

    // hash of the paint attributes that can change the resulting colors
    var paintHash = 0
    // Without a paint the hash stays 0; with one, replacing the color or any effect object changes
    // the hash and misses the cache.
    if (paintForToneMapping != null) {
        paintHash = paintForToneMapping.color
        paintHash = paintHash * 31 + (paintForToneMapping.xfermode?.hashCode() ?: 0)
        paintHash = paintHash * 31 + (paintForToneMapping.colorFilter?.hashCode() ?: 0)
        paintHash = paintHash * 31 + (paintForToneMapping.maskFilter?.hashCode() ?: 0)
        paintHash = paintHash * 31 + (paintForToneMapping.pathEffect?.hashCode() ?: 0)
        paintHash = paintHash * 31 + (paintForToneMapping.shader?.hashCode() ?: 0)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            paintHash = paintHash * 31 + (paintForToneMapping.blendMode?.hashCode() ?: 0)
        }
    }

    // generationId changes whenever the bitmap's pixels are modified, so a redrawn bitmap misses
    // even with identical arguments.
    if (cached != null && cached.left == left && cached.top == top && cached.right == right &&
        cached.bottom == bottom && cached.disableInterpolate == disableInterpolate &&
        cached.splitCells == splitCells &&
        cached.generationId == bitmap.generationId && cached.paintHash == paintHash
    ) return cached.grid

    val grid = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && bitmap.config == Bitmap.Config.HARDWARE) {
        // hardware bitmaps can't be read pixel by pixel, so sample a software copy
        val copy: Bitmap? = try {
            bitmap.copy(Bitmap.Config.ARGB_8888, false)
        } catch (e: OutOfMemoryError) {
            null
        }
        // Whether copy returns null or runs out of memory, the stale entry is dropped and an empty
        // grid is returned, so no outdated grid stays cached.
        if (copy == null) {
            if (cached != null) blurCache.remove(bitmap)
            return ColorGrid.EMPTY
        }
        blurBitmapUncached(copy, left, top, right, bottom, disableInterpolate, paintForToneMapping, splitCells)
    } else {
        blurBitmapUncached(bitmap, left, top, right, bottom, disableInterpolate, paintForToneMapping, splitCells)
    }
    // Stored under the original bitmap, not the copy, so the next call for a hardware bitmap can
    // hit without copying again.
    blurCache[bitmap] = BlurCacheEntry(left, top, right, bottom, disableInterpolate, paintHash, splitCells,
        bitmap.generationId, grid)
    return grid
}

fun blurBitmapUncached(
    bitmap: Bitmap,
    left: Int,
    top: Int,
    right: Int,
    bottom: Int,
    disableInterpolate: Boolean,
    paintForToneMapping: Paint?,
    splitCells: Boolean
): ColorGrid {
    val width = right - left
    val height = bottom - top
    var startX = left
    var startY = top
    val stride: Int
    // Example: width 140 and height 70 give stride 20 and a start of left + 10, sampling x at 10,
    // 30 … 130 past left.
    if (disableInterpolate) {
        // sample about seven points along the longer side, starting half a stride in
        stride = max((if (width > height) width else height) / 7, 1)
        startX = stride / 2 + left
        startY = stride / 2 + top
    } else {
        stride = 1
    }
    // splitCells splits the region into up to 2×2 cells; a side of 1 pixel keeps one cell
    // on that axis.
    val columns = if (splitCells && width > 1) 2 else 1
    val rows = if (splitCells && height > 1) 2 else 1

    val key = rows * 1000 + columns
    @Suppress("UNCHECKED_CAST")
    val grids = gridPool.entries as SparseArray<CellGrid>
    var grid: CellGrid? = grids.get(key)
    if (grid == null) {
        grid = CellGrid(columns, rows)
        grids.put(key, grid)
    } else {
        // A reused grid still holds the previous call's sums, so every cell is zeroed first.
        for (cell in grid.cells) {
            cell.alphaSum = 0
            cell.redSum = 0
            cell.greenSum = 0
            cell.blueSum = 0
            cell.count = 0
        }
    }

    val cells = grid.cells
    val rowCount = grid.height
    val columnCount = grid.width
    // sampled counts every visited pixel, counted only those accumulated; their ratio drives the
    // alpha adjustment below.
    var sampled = 0
    var counted = 0
    for (y in startY until bottom step stride) {
        for (x in startX until right step stride) {
            val pixel = bitmap.getPixel(x, y)
            val alpha = Color.alpha(pixel)
            sampled++
            // nearly transparent pixels are not accumulated
            if (alpha >= 16) {
                val red = Color.red(pixel)
                val green = Color.green(pixel)
                val blue = Color.blue(pixel)
                // The cell row is rowCount * y / bottom truncated, and the column is computed the
                // same way with right; since y < bottom and x < right, the index stays in range.
                // Example: 2 rows, bottom 100, y 60 gives 1.2, so row 1.
                val cell = cells[((rowCount * y).toFloat() / bottom).toInt() * columnCount +
                        ((columnCount * x).toFloat() / right).toInt()]
                cell.alphaSum += alpha
                cell.redSum += red
                cell.greenSum += green
                cell.blueSum += blue
                cell.count++
                counted++
            }
        }
    }

    // If no pixel reached alpha 16, including an empty region, the result is ColorGrid.EMPTY.
    if (counted > 0) {
        // Example: 50 of 100 counted gives uncovered 0.5 and coverage 0.75; a cell averaging alpha
        // 200 becomes 255 − 55 × 0.75 = 213.75, stored as 213.
        val uncovered = 1f - counted.toFloat() / sampled
        val coverage = 1f - uncovered * uncovered
        val result = ColorGrid(columnCount, rowCount, *IntArray(rowCount * columnCount))
        val colors = result.colors
        for (i in colors.indices) {
            val cell = cells[i]
            val count = cell.count
            // A cell that got no pixels averages to 0, so it ends as black with alpha 255 × (1 −
            // coverage).
            val color = if (count == 0) 0 else Color.argb(
                cell.alphaSum / count, cell.redSum / count, cell.greenSum / count, cell.blueSum / count
            )
            // Keeps the averaged RGB and replaces only the alpha.
            colors[i] = (color and 0xffffff) or ((255 - (255 - Color.alpha(color)) * coverage).toInt() shl 24)
        }
        if (paintForToneMapping != null) {
            var hasEffects = false
            // Blend modes are checked only from Q up; SRC, SRC_IN, SRC_OUT and SRC_OVER count as
            // no effect.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val blendMode = paintForToneMapping.blendMode
                hasEffects = blendMode != null && blendMode != BlendMode.SRC && blendMode != BlendMode.SRC_IN &&
                        blendMode != BlendMode.SRC_OUT && blendMode != BlendMode.SRC_OVER
            }
            if (!hasEffects) {
                hasEffects = paintForToneMapping.colorFilter != null || paintForToneMapping.maskFilter != null ||
                        paintForToneMapping.pathEffect != null || paintForToneMapping.shader != null
            }
            if (hasEffects) {
                // run each color through the paint's effects by drawing it onto a single pixel
                for (i in colors.indices) {
                    // Clearing the pixel makes each result depend only on this color and the
                    // paint, not on the previous draw.
                    pixelBitmap.setPixel(0, 0, 0)
                    // The caller's paint is borrowed: its color is swapped in for the draw and put
                    // back afterwards.
                    val previousColor = paintForToneMapping.color
                    paintForToneMapping.color = colors[i]
                    scratchCanvas.drawPaint(paintForToneMapping)
                    paintForToneMapping.color = previousColor
                    colors[i] = pixelBitmap.getPixel(0, 0)
                }
            }
        }
        return result
    }
    return ColorGrid.EMPTY
}
