/*
 * Turns one view into a ViewDescription whose skeleton shapes are in snapshot coordinates.
 * captureView picks a path with getViewType. For a plain View, it builds shapes from the
 * background and foreground drawables, scales and offsets them by viewRect, and clips them. For
 * any subclass, it draws the view into the shared ShapeRecorder and keeps the recorded shapes that
 * meet clipRect. It then adds a LayoutListener to the parent's layout transition at most once, and
 * captureResult fills in the description. The companion's scratchRect and canvasWrapper are shared
 * by every call, so captures must not run concurrently.
 */
package app.wireframe

import android.graphics.Point
import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import com.SMARTXAAS.PlayPerk.R
import com.google.android.gms.internal.auth.Helpers
import app.ui.DensityUtils
import ids.ViewIds
import model.ViewDescription
import model.ShapeShadow
import model.PositionedShape
import model.SensitiveViewChecker
import model.WidgetType
import stats.DrawStats
import capture.CaptureStats
import viewtypes.DrawableUtils
import viewtypes.ChildCapture
import viewtypes.LayoutListener
import viewtypes.ShapeRecorder
import viewtypes.IgnoreCheck
import viewtypes.WireframeDefaults

/**
 * Maps a view to a ViewDescription whose skeleton shapes are in screen coordinates and clipped to the
 * snapshot.
 */
open class WireframeMapper {
    companion object {
        init {
            WireframeDefaults()
        }

        private val scratchRect = Rect()
        var sensitiveViewChecker: SensitiveViewChecker? = null
        private val canvasWrapper = ShapeRecorder()
        /**
         * Computed once from DensityUtils.density when the companion loads. For example, at
         * density 2 the threshold is 10 pixels of elevation.
         */
        private val elevationThreshold = 5f * DensityUtils.density

        /**
         * Filters and clips the shapes in place. Shapes that miss ownerBounds are removed. The
         * snapshot rules from the comment below then apply to those that remain.
         */
        fun clipSkeletons(
            shapes: ArrayList<PositionedShape>,
            ownerBounds: Rect,
            snapshotBounds: Rect
        ) {
            // Walks from the end of the list. remove and set act on the shape that previous just
            // returned.
            val iter = shapes.listIterator(shapes.size)
            while (iter.hasPrevious()) {
                val shape = iter.previous()
                // Rect.intersect both tests for overlap and narrows shape.bounds to it, so every
                // kept shape is already cut to ownerBounds.
                if (shape.bounds.intersect(ownerBounds)) {
                    // Shapes that pass Helpers.isCroppable are cropped to the snapshot and dropped if outside
                    // it. Other shapes are never cropped.
                    if (Helpers.isCroppable(shape)) {
                        if (!shape.bounds.intersect(snapshotBounds)) {
                            iter.remove()
                        }
                    } else if (Rect.intersects(shape.bounds, snapshotBounds)) {
                        // A shape that is only partly inside becomes a non-opaque copy spanning
                        // the whole snapshot, not just the overlap. For example, owner
                        // (0,0,100,100), snapshot (0,0,50,50) and shape (40,40,80,80) give a copy
                        // with bounds (0,0,50,50). A new Rect is made so the copy does not share
                        // snapshotBounds.
                        if (!DrawStats.isInside(shape.bounds, snapshotBounds)) {
                            val bounds = Rect(snapshotBounds)
                            iter.set(shape.copy(bounds = bounds, opaque = false))
                        }
                    } else {
                        iter.remove()
                    }
                } else {
                    iter.remove()
                }
            }
        }

        /**
         * Records a view's drawing as shapes and appends those that meet clipRect to skeletons.
         * Nothing is added for views with a pending layout, views whose viewRect misses clipRect,
         * or views found not drawn. Each drawing pass updates drawCalls, shapeCount and
         * drawTimeNanos in DrawStats.
         */
        fun drawViewToCanvas(
            canvas: ShapeRecorder,
            view: View,
            viewRect: Rect,
            clipRect: Rect,
            scaleX: Float,
            scaleY: Float,
            skeletons: ArrayList<PositionedShape>
        ) {
            if (view.isLayoutRequested) return
            if (!Rect.intersects(viewRect, clipRect)) return

            // Once the reflective read fails, privateFlagsUnavailable is set, and while it is set
            // every view counts as drawn without a lookup. Only a true result is cached in the
            // view's tag. A false result is read again on the next capture.
            val isDrawn = if (CaptureStats.privateFlagsUnavailable) true
                           else {
                               val cached = view.getTag(R.id.sl_tag_is_drawn) as? Boolean
                               if (cached == true) true
                               else {
                                  // View.mPrivateFlags is read by reflection; bit 0x20 is taken as "drawn".
                                  val privateFlags = runCatching {
                                      Helpers.readField(view, "mPrivateFlags") as Int?
                                    }
                                    val bitField = privateFlags.getOrNull()
                                    if (bitField == null) {
                                        CaptureStats.privateFlagsUnavailable = true
                                        true
                                    } else {
                                        val drawn = (bitField and 0x20) > 0
                                        if (drawn) {
                                            view.setTag(R.id.sl_tag_is_drawn, drawn)
                                        }
                                        drawn
                                    }
                               }
                           }
            if (isDrawn == false) return

            DrawStats.drawCalls++
            val startCount = DrawStats.shapeCount
            val startTime = System.nanoTime()
            // save returns the depth that the finally block restores to.
            val saveCount = canvas.save()
            try {
                // The clip is the view's own area, (0,0,width,height): the canvas is translated by
                // the view's top-left and scaled, so the clip is in the view's unscaled pixels.
                scratchRect.set(0, 0, view.width, view.height)
                canvas.translate(viewRect.left.toFloat(), viewRect.top.toFloat())
                canvas.scale(view.scaleX * scaleX, view.scaleY * scaleY)
                canvas.clipRect(scratchRect)
                view.draw(canvas)

                // These are the shapes view.draw recorded into the shared recorder. They are only
                // read here and are emptied in finally.
                val buffer = canvas.shapes
                val count = buffer.size
                var idx = 0
                while (idx < count) {
                    val shape = buffer[idx]
                    // These are the same rules as clipSkeletons: shapes passing Helpers.isCroppable are cropped,
                    // and others take clipRect as bounds when only partly inside.
                    if (Helpers.isCroppable(shape)) {
                        if (shape.bounds.intersect(clipRect)) {
                            Helpers.addIfNotNull(shape, skeletons)
                        }
                    } else if (Rect.intersects(shape.bounds, clipRect)) {
                        var finalShape = shape
                        if (!DrawStats.isInside(shape.bounds, clipRect)) {
                            finalShape = shape.copy(bounds = clipRect, opaque = false)
                        }
                        Helpers.addIfNotNull(finalShape, skeletons)
                    }
                    idx++
                }

                // shapeCount grows by every shape recorded for this view, counted before any are
                // filtered out.
                DrawStats.shapeCount = startCount + canvas.shapes.size
            } finally {
                // Restoring puts back the translate, scale and clip, and clearing the buffer keeps
                // these shapes from being emitted again, so the shared canvasWrapper starts the
                // next view unchanged, also when view.draw throws.
                canvas.restoreToCount(saveCount)
                canvas.shapes.clear()
                // The elapsed time is added even when drawing throws.
                DrawStats.drawTimeNanos += (System.nanoTime() - startTime).toFloat()
            }
        }
    }

    /**
     * This base mapper reports View as its class.
     */
    open val viewClass: Class<*>?
        get() = View::class.java

    /**
     * Builds the shape lists and returns the result of captureResult. Path 2 fills only shapes, so
     * its description has a null drawable list. Any value from getViewType other than 1 or 2
     * leaves both lists empty.
     */
    open fun captureView(
        view: View,
        viewRect: Rect,
        clipRect: Rect,
        scaleX: Float,
        scaleY: Float,
        isIgnored: IgnoreCheck,
        captureChild: ChildCapture
    ): ViewDescription {
        val shapes = ArrayList<PositionedShape>(8)
        val drawableShapes = ArrayList<PositionedShape>(2)

        when (this.getViewType(view)) {
            1 -> {
                addElevationSkeletons(view, shapes)
                addDrawableSkeletons(view, drawableShapes)
                // Both lists are scaled through DrawStats.scaleRect by the view's own scale times
                // the capture scale. They are then offset by viewRect's left and top. For example,
                // with viewRect at left 100 and top 50, every shape moves right by 100 and down by
                // 50.
                val elevationScaleX = view.scaleX * scaleX
                val elevationScaleY = view.scaleY * scaleY
                run {
                    var idx = 0
                    val count = shapes.size
                    while (idx < count) {
                        val shape = shapes[idx]
                        DrawStats.scaleRect(shape.bounds, elevationScaleX, elevationScaleY)
                        shape.bounds.offset(viewRect.left, viewRect.top)
                        idx++
                    }
                }
                val drawableScaleX = view.scaleX * scaleX
                val drawableScaleY = view.scaleY * scaleY
                run {
                    var idx = 0
                    val count = drawableShapes.size
                    while (idx < count) {
                        val shape = drawableShapes[idx]
                        DrawStats.scaleRect(shape.bounds, drawableScaleX, drawableScaleY)
                        shape.bounds.offset(viewRect.left, viewRect.top)
                        idx++
                    }
                }
                // Clipping happens after the move to snapshot coordinates, so viewRect and
                // clipRect must be in those coordinates too.
                clipSkeletons(shapes, viewRect, clipRect)
                clipSkeletons(drawableShapes, viewRect, clipRect)
            }
            2 -> {
                drawViewToCanvas(
                    canvasWrapper,
                    view,
                    viewRect,
                    clipRect,
                    scaleX,
                    scaleY,
                    shapes
                )
            }
        }

        val parentGroup = view.parent as? ViewGroup
        // The parent's layout transition gets at most one LayoutListener: if one is already
        // present, none is added, so repeated captures do not stack listeners. A parent with no
        // transition gets nothing. Both branches return the same kind of captureResult.
        if (parentGroup != null) {
            val layoutTrans = parentGroup.getLayoutTransition()
            if (layoutTrans != null) {
                val hasListener = layoutTrans.getTransitionListeners()?.any { it is LayoutListener } == true
                if (hasListener) {
                    return captureResult(
                        view,
                        viewRect,
                        shapes,
                        drawableShapes
                    )
                }
                layoutTrans.addTransitionListener(LayoutListener())
            }
        }
        return captureResult(view, viewRect, shapes, drawableShapes)
    }

    private fun captureResult(
        view: View,
        viewRect: Rect,
        shapes: ArrayList<PositionedShape>,
        drawableShapes: ArrayList<PositionedShape>
    ): ViewDescription {
        val id = ViewIds.idOf(view)
        val typeName = view.javaClass.simpleName
        val role = this.getViewRole(view)
        val typeFullName = view.javaClass.name
        val hasFocus = view.hasFocus()
        val offset = getScrollOffset(view)
        val alpha = view.alpha
        // Empty lists become null in the description.
        val skeletonList = if (shapes.isEmpty()) null else shapes
        val drawableList = if (drawableShapes.isEmpty()) null else drawableShapes
        val typeHint = Helpers.viewName(view)
        val skeletonless = this.hasNoVisuals(view)
        val checker = sensitiveViewChecker
        // With no registered checker, every view counts as not sensitive.
        val isSensitive = checker != null && checker.isViewSensitive(view)

        return ViewDescription(
            id,
            typeName,
            viewRect,
            role,
            typeFullName,
            hasFocus,
            offset,
            alpha,
            skeletonList,
            drawableList,
            null,
            typeHint,
            skeletonless,
            isSensitive,
            null
        )
    }

    /**
     * Adds at most one shape, built without a shadow from the drawable that
     * CaptureStats.foregroundOf returns. Nothing is added when there is no such drawable or
     * toSkeleton yields null.
     */
    open fun addDrawableSkeletons(view: View, result: ArrayList<PositionedShape>) {
        val drawable = CaptureStats.foregroundOf(view)
        val recorder = drawable?.let { DrawableUtils.toSkeleton(it, null) }
        Helpers.addIfNotNull(recorder, result)
    }

    /**
     * Scroll containers always get a Point, even when they cannot scroll right now. Other views
     * get one only if they can scroll in some direction, and null otherwise.
     */
    open fun getScrollOffset(view: View): Point? {
        if (!view.isScrollContainer) {
            val canScroll = view.canScrollVertically(1) || view.canScrollVertically(-1) ||
                    view.canScrollHorizontally(1) || view.canScrollHorizontally(-1)
            if (!canScroll) return null
        }
        return Point(view.scrollX, view.scrollY)
    }

    /**
     * Adds at most one shape, for the background. For example, at density 2 the threshold is 10,
     * so elevation 12 passes ShapeShadow(2) to toSkeleton, while elevation 4 passes no shadow.
     */
    open fun addElevationSkeletons(view: View, result: ArrayList<PositionedShape>) {
        val elev = view.elevation
        var shadow: ShapeShadow? = null
        // A shadow is passed only for elevation at or above the threshold.
        if (elev >= elevationThreshold) {
            shadow = ShapeShadow(2)
        }
        val bg = view.getBackground()
        val recorder = bg?.let { DrawableUtils.toSkeleton(it, shadow) }
        Helpers.addIfNotNull(recorder, result)
    }

    open fun getViewRole(view: View): WidgetType? {
        // Any clickable view is reported as a button, whatever its class.
        return if (view.isClickable) WidgetType.BUTTON else null
    }

    open fun getViewType(view: View): Int {
        // Only an instance of exactly View takes path 1. Any subclass, even one that adds nothing,
        // returns 2 and is drawn.
        if (view::class != View::class) return 2
        return 1
    }

    /**
     * Returns false as soon as the background or the foreground drawable draws something. A view
     * with neither drawable, or with only ones that draw nothing, has no visuals.
     */
    open fun hasNoVisuals(view: View): Boolean {
        val bg = view.getBackground()
        if (bg != null && !DrawableUtils.drawsNothing(bg)) return false
        val drawable = CaptureStats.foregroundOf(view)
        if (drawable != null && !DrawableUtils.drawsNothing(drawable)) return false
        return true
    }
}
