/*
 * Builds TextView skeletons. Each non-null compound drawable that yields a skeleton is placed at
 * its edge inside the padding. Then one shape per text line is collected from the layout, or from
 * the hint layout when the text is empty. Horizontal scrolling is detected by API level, either
 * from isHorizontallyScrollable or from the layout width, and it shifts both the reported scroll
 * offset and the line positions. Layout work is counted and timed in DrawStats.
 */
package viewtypes

import android.graphics.Point
import android.os.Build
import android.text.Layout
import android.view.View
import android.widget.TextView
import kotlin.jvm.internal.Ref
import app.reflect.ReflectUtils
import model.PositionedShape
import model.WidgetType
import stats.DrawStats
import app.wireframe.WireframeMapper

/**
 * ## 实现 TextView Drawable 部分的处理, 也就是 Left, Top, Right, Bottom 位置上的 drawable, 以及文本行的区域
 */
open class TextViewBoundsProvider : WireframeMapper() {
    override val viewClass: Class<*>? get() = TextView::class.java
    final override fun getViewType(view: View): Int = 1

    /**
     * Returns the scroll position only for horizontally scrollable text; otherwise it returns
     * null, even if the view is scrolled vertically.
     */
    final override fun getScrollOffset(view: View): Point? {
        if (view is TextView) {
            val horizontallyScrollable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                view.isHorizontallyScrollable
            } else {
                // 水平滚动时 layout 宽度为 1048576
                val layout = view.layout
                layout != null && layout.width == 1048576
            }
            if (horizontallyScrollable) return Point(view.scrollX, view.scrollY)
        }
        return null
    }

    override fun addElevationSkeletons(view: View, result: ArrayList<PositionedShape>) {
        super.addElevationSkeletons(view, result)
        if (view !is TextView) return

        //NULL for no drawable on that edge.
        val drawables = view.compoundDrawables
        // getCompoundDrawables orders its entries left, top, right, bottom, and the index cases
        // below rely on that order.
        for ((index, drawable) in drawables.withIndex()) {
            if (drawable == null) continue
            val shape = DrawableUtils.toSkeleton(drawable, null) ?: continue
            val bounds = shape.bounds
            when (index) {
                0 -> { // left
                    val x = view.paddingLeft
                    // Centers the drawable in the area between the compound paddings: height 100,
                    // paddings 20 and 10 and a drawable 24 tall give y = 35 + 20 - 12 = 43.
                    val y = (view.height - view.compoundPaddingTop - view.compoundPaddingBottom) / 2 + view.compoundPaddingTop - bounds.height() / 2
                    bounds.offset(x, y)
                    result.add(shape)
                }
                2 -> { // right
                    // Right-aligned against paddingRight, not against the compound padding.
                    val x = view.width - view.paddingRight - bounds.width()
                    val y = (view.height - view.compoundPaddingTop - view.compoundPaddingBottom) / 2 + view.compoundPaddingTop - bounds.height() / 2
                    bounds.offset(x, y)
                    result.add(shape)
                }
                1 -> { // top
                    val x = (view.width - view.compoundPaddingLeft - view.compoundPaddingRight) / 2 + view.compoundPaddingLeft - bounds.width() / 2
                    val y = view.paddingTop
                    bounds.offset(x, y)
                    result.add(shape)
                }
                3 -> { // bottom
                    val x = (view.width - view.compoundPaddingLeft - view.compoundPaddingRight) / 2 + view.compoundPaddingLeft - bounds.width() / 2
                    // The bottom edge sits on paddingBottom; x is centered between the compound
                    // left and right paddings.
                    val y = view.height - view.paddingBottom - bounds.height()
                    bounds.offset(x, y)
                    result.add(shape)
                }
            }
        }

        // Both branches can return early inside try, and the finally block still adds the elapsed
        // time.
        if (view.text.isEmpty()) {
            DrawStats.textLayoutCount++
            val start = System.nanoTime()
            try {
                // getHintLayout is reached by reflection; any failure is printed and the hint
                // lines are skipped.
                try {
                    // 没有文本时使用 hint 的 layout
                    val hintLayout = ReflectUtils.findMethod(view.javaClass, "getHintLayout", Layout::class.java)
                        .invoke(view) as? Layout ?: return
                    addLineBounds(view, hintLayout, result)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } finally {
                DrawStats.textLayoutNanos += System.nanoTime() - start
            }
        } else {
            DrawStats.textLayoutCount++
            val start = System.nanoTime()
            try {
                val layout = view.layout ?: return
                addLineBounds(view, layout, result)
            } finally {
                DrawStats.textLayoutNanos += System.nanoTime() - start
            }
        }
    }

    override fun getViewRole(view: View): WidgetType? {
        // Any clickable TextView is reported as a button.
        return if (view.isClickable) WidgetType.BUTTON else WidgetType.TEXT
    }

    final override fun hasNoVisuals(view: View): Boolean {
        // 有一个非空的 compound drawable 就不算无内容
        if (!super.hasNoVisuals(view) || view !is TextView) return false
        // Views that are not TextViews return false here, even when the base check finds nothing.
        return view.compoundDrawables.all { it == null || DrawableUtils.drawsNothing(it) }
    }

    companion object {

        @JvmStatic
        fun addLineBounds(view: TextView, layout: Layout, shapes: ArrayList<PositionedShape>) {
            // Scroll detection reads view.layout even when the hint layout was passed in.
            val horizontallyScrollable = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                view.isHorizontallyScrollable
            } else {
                val viewLayout = view.layout
                viewLayout != null && viewLayout.width == 1048576
            }
            val scrollX = if (horizontallyScrollable) view.scrollX else 0
            // Lines start at the compound left padding and move left by scrollX only when the text
            // scrolls horizontally.
            val x = view.compoundPaddingLeft - scrollX
            val y = Ref.IntRef()
            y.element = view.compoundPaddingTop
            // 竖直对齐位: 0 居中, 64 底部, 其余不偏移
            when (view.gravity and 0x60) {
                // Example: height 100, compound paddings 10 and 10 and a layout height of 40 give
                // a centered y = 10 + 30 = 40 and a bottom y = 10 + 40 = 50, while top gravity
                // stays at 10.
                0 -> {
                    y.element += (view.height - view.compoundPaddingTop - view.compoundPaddingBottom - layout.height) /
                            2
                }

                64 -> {
                    y.element += view.height - view.compoundPaddingTop - view.compoundPaddingBottom - layout.height
                }
            }
            // y is handed over as an IntRef holder rather than as a copied int.
            TextLayoutUtils.forEachLine(layout, view.maxLines, LineBoundsCollector(x, y, shapes))
        }
    }
}
