package input

import android.view.View
import app.touch.PointerData

/** Receives each tracked pointer of a touch, with the view that consumed the touch or null. */
fun interface TouchCallback {
    fun onTouch(pointer: PointerData, target: View?)
}
