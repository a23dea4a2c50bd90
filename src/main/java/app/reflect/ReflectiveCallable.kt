/*
 * Packages one of two deferred actions as a no-argument function, chosen by which constructor set
 * kind. Kind 0 carries a method lookup's details and, when invoked, throws NoSuchMethodException
 * naming the found and expected return types. Kind 1 draws a TextureView's current bitmap into the
 * described rectangle with the held paint, then releases a counting barrier. Each constructor
 * fills only its own fields and leaves the rest null, and invoke's non-null assertions rely on
 * that split.
 */
package app.reflect

import android.graphics.Canvas
import android.graphics.Paint
import android.view.TextureView
import android.view.View
import app.bridge.ViewStateHolder
import java.lang.reflect.Method
import model.ViewDescription
import app.ui.CountingBarrier

class ReflectiveCallable private constructor(
  private val kind: Int,
  private val method: Method?,
  private val type: Class<*>?,
  private val methodName: String?,
  private val argsTypes: Array<out Class<*>>?,
  private val returnType: Class<*>?,
  private val view: View?,
  private val canvas: Canvas?,
  private val viewDescription: ViewDescription?,
  private val paintStateHolder: ViewStateHolder?,
  private val countingBarrier: CountingBarrier?
) : () -> Unit {

  constructor(
    method: Method,
    type: Class<*>,
    methodName: String,
    argsTypes: Array<out Class<*>>,
    returnType: Class<*>
  ) : this(0, method, type, methodName, argsTypes, returnType, null, null, null, null, null)

  constructor(
    view: View,
    canvas: Canvas,
    viewDescription: ViewDescription,
    paintStateHolder: ViewStateHolder,
    countingBarrier: CountingBarrier,
  ) : this(1, null, null, null, null, null, view, canvas, viewDescription, paintStateHolder, countingBarrier)

  override fun invoke() {
    // Any kind other than 0 takes the drawing path.
    when (kind) {
      0 -> throw NoSuchMethodException(
        "Method '${method!!.returnType} ${type!!.name}.$methodName(${argsTypes!!.joinToString(
          separator = ",", transform = ClassNameLookup
        )})' found with different return type. Expected '${returnType!!.name}'."
      )
      else -> {
        // Copies the texture view's current frame onto the canvas. The barrier is released whether
        // or not a frame was available, so its waiter never hangs.
        try {
          (view as TextureView).bitmap?.let { bitmap ->
            canvas!!.drawBitmap(bitmap, null, viewDescription!!.rect, paintStateHolder!!.value as Paint)
          }
        } finally {
          countingBarrier!!.release()
        }
      }
    }
  }
}
