/*
 * Records drawing instead of painting it: each draw call is reduced to a box in device pixels with
 * a colour grid and corner radius, then handed to record, which clips it and adds it to
 * recordedElements(). Transform calls fold into one matrix and clip calls into a list of
 * device-pixel rectangles. save pushes copies of both and restore pops them, so calls must pair as
 * on a real canvas. fill uses getClipBounds, which maps the clip back through the inverse matrix.
 */
package viewtypes

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Matrix
import android.graphics.NinePatch
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.Region
import app.ui.ColorGrid
import app.ui.RectRegion
import model.ShapeShadow
import model.PositionedShape
import render.ColorPredicate
import kotlin.math.max
import kotlin.math.min

/**
 * A canvas that paints nothing: every draw call becomes a PositionedShape in device pixels, taken
 * through the canvas's own matrix and clip (kept here, saved and restored like a canvas's), with the
 * colour the paint would give. Shapes that fall outside the clip or draw nothing are not kept.
 */
open class ShapeRecorder : Canvas() {
    /**
     * Default destination of recordedElements(); a subclass that overrides that method sends
     * shapes elsewhere and leaves this list untouched.
     */
    @JvmField
    val shapes = ArrayList<PositionedShape>()

    /**
     * Maps the caller's local coordinates to device pixels; transform calls change it in place,
     * which is why save stores a copy.
     */
    private var matrix = Matrix()
    /**
     * Clip as device-pixel rectangles; the single starting rectangle reaching BIG each way means
     * no clip, and an empty list means nothing can be seen.
     */
    private var clip = RectRegion().apply { rectangles.add(Rect(-BIG, -BIG, BIG, BIG)) }
    /**
     * Matrix and clip copies pushed by save; its size is the depth that save, getSaveCount and
     * restoreToCount count with.
     */
    private val saved = ArrayList<Pair<Matrix, RectRegion>>()
    private val scratch = RectF()

    /** Where the recorded shapes go. */
    open fun recordedElements(): MutableList<in PositionedShape> = shapes

    /**
     * Deep-copies the matrix and each clip rectangle, since later calls edit the live ones in
     * place. Returns the depth after the push: the first save gives 1, and restoreToCount(1) pops
     * it again.
     */
    override fun save(): Int {
        val copy = RectRegion()
        clip.rectangles.mapTo(copy.rectangles) { Rect(it) }
        saved.add(Matrix(matrix) to copy)
        return saved.size
    }

    override fun save(saveFlags: Int) = save()
    override fun saveLayer(l: Float, t: Float, r: Float, b: Float, paint: Paint?, saveFlags: Int) = save()
    override fun saveLayerAlpha(l: Float, t: Float, r: Float, b: Float, alpha: Int, saveFlags: Int) = save()
    override fun getSaveCount() = saved.size + 1

    override fun restore() {
        val state = saved.removeLastOrNull() ?: return
        matrix = state.first
        clip = state.second
    }

    override fun restoreToCount(saveCount: Int) {
        // Pops until fewer than saveCount entries remain: with two saves, restoreToCount(2) pops
        // one. A count of 0 or below is treated as 1 and pops everything; restore on an empty
        // stack does nothing.
        while (saved.size >= max(saveCount, 1)) restore()
    }

    /**
     * Pre-multiplying applies each step in the caller's current coordinates: scale(2, 2) then
     * translate(10, 0) sends local x 0 to device x 20.
     */
    override fun translate(dx: Float, dy: Float) {
        matrix.preTranslate(dx, dy)
    }

    override fun scale(sx: Float, sy: Float) {
        matrix.preScale(sx, sy)
    }

    override fun rotate(degrees: Float) {
        matrix.preRotate(degrees)
    }

    override fun skew(sx: Float, sy: Float) {
        matrix.preSkew(sx, sy)
    }

    override fun concat(m: Matrix?) {
        if (m != null) matrix.preConcat(m)
    }

    override fun getMatrix(ctm: Matrix) = ctm.set(matrix)

    /** Op codes as in RegionAlignSwitchMaps: 1 intersect, 2 difference; other ops leave the clip. */
    private fun clip(l: Float, t: Float, r: Float, b: Float, op: Int): Boolean {
        // The mapped bounding box is used, so under rotation the clip is the axis-aligned box. It
        // is rounded to the nearest pixel, while record rounds outward.
        scratch.set(l, t, r, b)
        matrix.mapRect(scratch)
        val rect = Rect()
        scratch.round(rect)
        when (op) {
            1 -> clip.keepIntersecting(rect)
            2 -> clip.subtract(rect)
        }
        return clip.rectangles.isNotEmpty()
    }

    /**
     * Looks the op's ordinal up in a table; a code other than 1 or 2 leaves the clip as it is but
     * still reports whether it is empty.
     */
    private fun opCode(op: Region.Op) = RegionAlignSwitchMaps.regionOpCodes[op.ordinal]

    override fun clipRect(rect: RectF, op: Region.Op) = clip(rect.left, rect.top, rect.right, rect.bottom, opCode(op))
    override fun clipRect(rect: Rect, op: Region.Op) = clipRect(RectF(rect), op)
    override fun clipRect(l: Float, t: Float, r: Float, b: Float, op: Region.Op) = clip(l, t, r, b, opCode(op))
    override fun clipRect(rect: RectF) = clip(rect.left, rect.top, rect.right, rect.bottom, 1)
    override fun clipRect(rect: Rect) = clipRect(RectF(rect))
    override fun clipRect(l: Float, t: Float, r: Float, b: Float) = clip(l, t, r, b, 1)
    override fun clipRect(l: Int, t: Int, r: Int, b: Int) = clip(l.toFloat(), t.toFloat(), r.toFloat(), b.toFloat(), 1)
    override fun clipOutRect(rect: RectF) = clip(rect.left, rect.top, rect.right, rect.bottom, 2)
    override fun clipOutRect(rect: Rect) = clipOutRect(RectF(rect))
    override fun clipOutRect(l: Float, t: Float, r: Float, b: Float) = clip(l, t, r, b, 2)
    override fun clipOutRect(l: Int, t: Int, r: Int, b: Int) = clip(l.toFloat(), t.toFloat(), r.toFloat(), b.toFloat(), 2)

    /** A path clip keeps the path's bounds; a path cut out is ignored. */
    override fun clipPath(path: Path) = path.bounds().let { clip(it.left, it.top, it.right, it.bottom, 1) }
    /**
     * With an op, only code 1 narrows the clip to the path's bounds; every other op leaves it
     * unchanged.
     */
    override fun clipPath(path: Path, op: Region.Op) = if (opCode(op) == 1) clipPath(path) else !clip.rectangles.isEmpty()
    override fun clipOutPath(path: Path) = clip.rectangles.isNotEmpty()

    /** The clip, in the coordinates of the current matrix; drawing code asks it, e.g. to pick the text lines to draw. */
    override fun getClipBounds(bounds: Rect): Boolean {
        // Unions the clip rectangles, maps that box back through the inverse matrix and rounds
        // outward. With translate(10, 10) and a clip of (10, 10, 110, 60) it gives (0, 0, 100,
        // 50). An empty clip, or a matrix that cannot be inverted such as after scale(0, 0), gives
        // empty bounds and false.
        val inverse = Matrix()
        val union = Rect()
        clip.rectangles.forEach { union.union(it) }
        if (union.isEmpty || !matrix.invert(inverse)) {
            bounds.setEmpty()
            return false
        }
        scratch.set(union)
        inverse.mapRect(scratch)
        scratch.roundOut(bounds)
        return true
    }

    private fun Path.bounds() = RectF().also { computeBounds(it, true) }

    /** [stroke] is the width of a stroked outline (it widens the bounds), or negative for a fill. */
    private fun record(l: Float, t: Float, r: Float, b: Float, paint: Paint?, type: Int = PositionedShape.RECT,
                       radius: Float = 0f, color: ColorGrid? = null,
                       stroke: Float = if (paint != null && paint.style != Paint.Style.FILL) paint.strokeWidth else -1f) {
        // Sorting the corners lets reversed coordinates, such as a line drawn right to left, still
        // give a positive box.
        scratch.set(min(l, r), min(t, b), max(l, r), max(t, b))
        // A stroke adds half its width on each side, with a minimum width of 1, so a width-0
        // hairline counts as 1. A 4-pixel stroke on 0..10 gives -2..12.
        if (stroke >= 0) scratch.inset(-max(stroke, 1f) / 2, -max(stroke, 1f) / 2)
        matrix.mapRect(scratch)
        val bounds = Rect()
        scratch.roundOut(bounds)
        // Only what lies inside the clip is seen.
        val visible = Rect()
        // Each clip rectangle cuts its own piece of the box and the pieces are unioned, so the
        // shape shrinks to the box around its visible parts; with no overlap the shape is dropped.
        clip.rectangles.forEach { val part = Rect(bounds); if (part.intersect(it)) visible.union(part) }
        if (visible.isEmpty) return
        // A given grid wins (from a bitmap or drawColor); otherwise one colour comes from the
        // paint's effective colour, or 0 with no paint, and a grid with no non-zero alpha is
        // skipped.
        val colors = color ?: ColorGrid(paint?.getEffectiveColor() ?: 0)
        if (!colors.anyMatch(ColorPredicate.ALPHA_NON_ZERO)) return
        val tone = paint?.getShadowTone() ?: 0
        // The radius is scaled by the matrix, so radius 8 under scale(2, 2) is stored as 16; a
        // positive tone from the paint adds a ShapeShadow.
        recordedElements().add(
            PositionedShape(type, visible, colors, matrix.mapRadius(radius), if (tone > 0) ShapeShadow(tone) else null)
        )
    }

    /** Fills the whole clip. */
    private fun fill(paint: Paint?, color: ColorGrid?) {
        val bounds = Rect()
        // getClipBounds gives local coordinates and record maps them forward again, so the shape
        // covers the clip in device pixels, up to rounding. stroke = -1 makes it a fill even for a
        // stroking paint.
        if (getClipBounds(bounds)) record(bounds.left.toFloat(), bounds.top.toFloat(), bounds.right.toFloat(),
            bounds.bottom.toFloat(), paint, color = color, stroke = -1f)
    }

    private fun text(x: Float, y: Float, width: Float, paint: Paint) {
        // Code 2 centres the box on x and code 3 ends it at x; any other code starts it at x. So
        // width 100 at x 50 starts at 0 or at -50.
        val left = when (RegionAlignSwitchMaps.paintAlignCodes[paint.textAlign.ordinal]) {
            2 -> x - width / 2
            3 -> x - width
            else -> x
        }
        // ascent() is negative, so the box runs from above the baseline y to the descent below it.
        record(left, y + paint.ascent(), left + width, y + paint.descent(), paint, PositionedShape.TEXT)
    }

    override fun drawRect(rect: RectF, paint: Paint) = record(rect.left, rect.top, rect.right, rect.bottom, paint)
    override fun drawRect(r: Rect, paint: Paint) = drawRect(RectF(r), paint)
    override fun drawRect(l: Float, t: Float, r: Float, b: Float, paint: Paint) = record(l, t, r, b, paint)
    override fun drawRoundRect(rect: RectF, rx: Float, ry: Float, paint: Paint) =
        record(rect.left, rect.top, rect.right, rect.bottom, paint, radius = rx)
    override fun drawRoundRect(l: Float, t: Float, r: Float, b: Float, rx: Float, ry: Float, paint: Paint) =
        record(l, t, r, b, paint, radius = rx)
    override fun drawOval(oval: RectF, paint: Paint) = drawOval(oval.left, oval.top, oval.right, oval.bottom, paint)
    /**
     * Half the shorter side becomes the radius: a 100 by 40 oval gets 20. drawArc ignores its
     * angles and records the whole oval.
     */
    override fun drawOval(l: Float, t: Float, r: Float, b: Float, paint: Paint) =
        record(l, t, r, b, paint, radius = min(r - l, b - t) / 2)
    override fun drawCircle(cx: Float, cy: Float, radius: Float, paint: Paint) =
        record(cx - radius, cy - radius, cx + radius, cy + radius, paint, radius = radius)
    override fun drawArc(oval: RectF, startAngle: Float, sweepAngle: Float, useCenter: Boolean, paint: Paint) =
        drawOval(oval, paint)
    override fun drawArc(l: Float, t: Float, r: Float, b: Float, start: Float, sweep: Float, useCenter: Boolean, paint: Paint) =
        drawOval(l, t, r, b, paint)
    override fun drawPath(path: Path, paint: Paint) = path.bounds().let { record(it.left, it.top, it.right, it.bottom, paint) }
    /**
     * A line is always widened by the paint's width, whatever its style, so a zero-height line
     * still has thickness: (0, 5) to (100, 5) at width 2 gives -1..101 by 4..6.
     */
    override fun drawLine(x0: Float, y0: Float, x1: Float, y1: Float, paint: Paint) =
        record(x0, y0, x1, y1, paint, stroke = paint.strokeWidth)
    override fun drawPaint(paint: Paint) = fill(paint, null)
    override fun drawColor(color: Int) = fill(null, ColorGrid(color))

    /** Modes as in PorterDuffModeSwitchMaps: CLEAR (1) and DST (3) leave nothing new to see. */
    override fun drawColor(color: Int, mode: PorterDuff.Mode) {
        when (PorterDuffModeSwitchMaps.porterDuffModeCodes[mode.ordinal]) {
            1, 3 -> return
            else -> fill(null, ColorGrid(color))
        }
    }

    /**
     * record gets a null paint, so a bitmap never gains a stroke or shadow; the paint goes only to
     * blurBitmap, whose grid gives the colours.
     */
    override fun drawBitmap(bitmap: Bitmap, left: Float, top: Float, paint: Paint?) =
        record(left, top, left + bitmap.width, top + bitmap.height, null, color = blurBitmap(bitmap, paintForToneMapping = paint))
    override fun drawBitmap(bitmap: Bitmap, src: Rect?, dst: RectF, paint: Paint?) {
        // A null source means the whole bitmap; only the source part feeds the colours, and the
        // box is dst.
        val part = src ?: Rect(0, 0, bitmap.width, bitmap.height)
        record(dst.left, dst.top, dst.right, dst.bottom, null,
            color = blurBitmap(bitmap, part.left, part.top, part.right, part.bottom, paintForToneMapping = paint))
    }
    override fun drawBitmap(bitmap: Bitmap, src: Rect?, dst: Rect, paint: Paint?) = drawBitmap(bitmap, src, RectF(dst), paint)
    override fun drawBitmap(bitmap: Bitmap, m: Matrix, paint: Paint?) {
        // The bitmap's own matrix places it in local coordinates first, then record applies the
        // canvas matrix.
        val r = RectF(0f, 0f, bitmap.width.toFloat(), bitmap.height.toFloat())
        m.mapRect(r)
        record(r.left, r.top, r.right, r.bottom, null, color = blurBitmap(bitmap, paintForToneMapping = paint))
    }
    override fun drawPatch(patch: NinePatch, dst: RectF, paint: Paint?) = drawBitmap(patch.bitmap, null, dst, paint)
    override fun drawPatch(patch: NinePatch, dst: Rect, paint: Paint?) = drawBitmap(patch.bitmap, null, RectF(dst), paint)

    /**
     * Only the given range is measured; drawTextRun ignores its context range and direction.
     */
    override fun drawText(text: CharArray, index: Int, count: Int, x: Float, y: Float, paint: Paint) =
        text(x, y, paint.measureText(text, index, count), paint)
    override fun drawText(text: String, x: Float, y: Float, paint: Paint) = text(x, y, paint.measureText(text), paint)
    override fun drawText(text: String, start: Int, end: Int, x: Float, y: Float, paint: Paint) =
        text(x, y, paint.measureText(text, start, end), paint)
    override fun drawText(text: CharSequence, start: Int, end: Int, x: Float, y: Float, paint: Paint) =
        text(x, y, paint.measureText(text, start, end), paint)
    override fun drawTextRun(text: CharArray, index: Int, count: Int, contextIndex: Int, contextCount: Int, x: Float,
                             y: Float, isRtl: Boolean, paint: Paint) = text(x, y, paint.measureText(text, index, count), paint)
    override fun drawTextRun(text: CharSequence, start: Int, end: Int, contextStart: Int, contextEnd: Int, x: Float,
                             y: Float, isRtl: Boolean, paint: Paint) = text(x, y, paint.measureText(text, start, end), paint)

    /**
     * BIG is 1 shl 24, that is 16,777,216, taken each way from the origin for the starting clip.
     */
    companion object {
        /** The reach of an unclipped recorder, in pixels. */
        private const val BIG = 1 shl 24
    }
}
