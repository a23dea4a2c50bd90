/*
 * Samples a drawable's colors into a ColorGrid. Wrappers and containers are peeled off first. A
 * ColorDrawable is then read from one pixel, a BitmapDrawable goes straight to blurBitmap, and
 * anything else is scaled down into a shared small bitmap. Every sample bumps the DrawStats count
 * and time, and because the bitmaps are shared, calls must not overlap.
 */
package viewtypes

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.DrawableContainer
import android.graphics.drawable.DrawableWrapper
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.LayerDrawable
import app.ui.ColorGrid
import render.ColorPredicate
import stats.DrawStats

/**
 * 绘制缓存的 bitmap. 由于假设不会被多个drawable同时使用, 可以复用. 使用这个类的地方, 请确保这个假设成立.
 *
 * 全局的只有这三张 bitmap.
 */
object DrawableRenderer {
    /**
     * The three bitmaps are reused on every call, so two drawables must never be sampled at the
     * same time. Each call draws through a canvas of its own: a canvas kept across calls is lost
     * when the test host resets its graphics objects between tests.
     */
    @JvmField
    val pixelBitmap: Bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)
    /**
     * Shared 6x6 target, tried first for drawables that are neither ColorDrawable nor
     * BitmapDrawable.
     */
    @JvmField
    val generalBitmap: Bitmap = Bitmap.createBitmap(6, 6, Bitmap.Config.ARGB_8888)
    /**
     * Shared 10x10 target, used only when the 6x6 pass has no pixel matching ALPHA_NON_ZERO.
     */
    @JvmField
    val fallbackBitmap: Bitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888)

    // 逐层拆开 DrawableContainer / DrawableWrapper, 取实际绘制的 drawable
    @JvmStatic
    fun unwrap(drawable: Drawable): Drawable? {
        // Returns null when a container has no current child or a wrapper holds nothing, so
        // callers must handle that result.
        if (drawable is DrawableContainer) {
            val current = drawable.current ?: return null
            return unwrap(current)
        }
        if (drawable is DrawableWrapper) {
            val inner = drawable.drawable ?: return null
            return unwrap(inner)
        }
        return drawable
    }

    /**
     * 采样 drawable 在 rect 范围内的颜色.
     * ColorDrawable 只取一个像素, BitmapDrawable 直接缩放位图, 其余绘制到小 bitmap 上再采样.
     */
    @JvmStatic
    fun sampleColor(drawable: Drawable, rect: Rect): ColorGrid {
        // The count comes before the try and the timing sits in the finally block, so early
        // returns are measured too.
        DrawStats.drawableSampleCount++
        val start = System.nanoTime()
        try {
            val target = unwrap(drawable) ?: return ColorGrid.EMPTY
            if (target is ColorDrawable) {
                val bitmap = pixelBitmap
                bitmap.setPixel(0, 0, 0) //去掉残影
                val canvas = Canvas(bitmap)
                val bounds = target.bounds
                val saveCount = canvas.save()
                // A ColorDrawable fills its bounds; shifting by its top-left corner puts that
                // corner on the single pixel.
                canvas.translate(-bounds.left.toFloat(), -bounds.top.toFloat())
                target.draw(canvas)
                canvas.restoreToCount(saveCount)
                return ColorGrid(bitmap.getPixel(0, 0))
            }
            if (target is BitmapDrawable) {
                val bitmap = target.bitmap ?: return ColorGrid.EMPTY
                return blurBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, true, target.paint, true)
            }
            var gradient = false
            if (target is GradientDrawable) {
                gradient = true
            } else if (target is LayerDrawable) {
                // Mask layers are skipped, so a LayerDrawable with only mask layers, or with none,
                // is still treated as gradient.
                var allGradients = true
                for (i in 0 until target.numberOfLayers) {
                    if (target.getId(i) == android.R.id.mask) continue
                    if (target.getDrawable(i) is GradientDrawable) continue
                    allGradients = false; break
                }
                gradient = allGradients
            }
            // If the 6x6 render shows no pixel with non-zero alpha, the drawable is drawn again
            // into the 10x10 bitmap.
            val grid = drawIntoBitmap(target, rect, generalBitmap, gradient)
                .takeIf { it.anyMatch(ColorPredicate.ALPHA_NON_ZERO) }
            return grid ?: drawIntoBitmap(target, rect, fallbackBitmap, gradient)
        } finally {
            DrawStats.drawableSampleNanos += System.nanoTime() - start
        }
    }

    @JvmStatic
    fun drawIntoBitmap(drawable: Drawable, rect: Rect, bitmap: Bitmap, gradient: Boolean): ColorGrid {
        // Example with the 6px bitmap: rect 300x100 gives 6x2; 1000x10 gives a 6x1 strip because
        // 0.06 is below 1; 100x300 gives 2x6; a square rect fills 6x6.
        var dstWidth = bitmap.width.toFloat()
        var dstHeight = 1f
        val drawableWidth = rect.width()
        val drawableHeight = rect.height()

        // 按 rect 的宽高比缩放, 长边占满 bitmap 宽度, 短边至少 1
        if (drawableWidth > drawableHeight) {
            val scaledHeight = dstWidth / drawableWidth * drawableHeight
            if (scaledHeight >= 1f) dstHeight = scaledHeight
        } else {
            val scaledWidth = dstWidth / drawableHeight * drawableWidth
            if (scaledWidth < 1f) {
                dstHeight = dstWidth
                dstWidth = 1f
            } else {
                dstHeight = dstWidth
                dstWidth = scaledWidth
            }
        }

        val scaleX = dstWidth / drawableWidth
        val scaleY = dstHeight / drawableHeight

        // Cleared first because the bitmap is shared and still holds the previous drawable's
        // pixels.
        bitmap.eraseColor(0)
        val canvas = Canvas(bitmap)
        // Scale is set before translate, so each point is first shifted by the rect's top-left
        // corner and then scaled into the bitmap.
        canvas.scale(scaleX, scaleY)
        canvas.translate(-rect.left.toFloat(), -rect.top.toFloat())
        drawable.draw(canvas)

        // Float sizes are truncated, so a 2.5px dimension samples only 2 pixels.
        return blurBitmap(bitmap, 0, 0, dstWidth.toInt(), dstHeight.toInt(), false, null, gradient)
    }

}
