package render

import android.graphics.Canvas
import android.view.TextureView
import android.view.View
import app.bridge.ViewStateHolder
import app.reflect.ReflectiveCallable
import app.ui.CountingBarrier
import app.ui.ThreadUtils
import common.TreeWalker
import ids.ViewIds
import model.WindowDescription

/** For each TextureView of a window, counts one more on the barrier and draws its frame on the main thread at the
 * view's place in the window's bitmap. */
class DrawVisitor(
    private val window: WindowDescription,
    private val barrier: CountingBarrier,
    private val canvas: Canvas,
    private val holder: ViewStateHolder,
) : (View) -> Unit {
    override fun invoke(view: View) {
        if (view !is TextureView) return
        val found = TreeWalker.find(window, ViewIds.idOf(view)) ?: return
        val rect = android.graphics.Rect(found.rect).apply { offset(-window.rect.left, -window.rect.top) }
        barrier.add(1)
        ThreadUtils.runOnMainThread(ReflectiveCallable(view, canvas, found.copy(rect = rect), holder, barrier))
    }
}
