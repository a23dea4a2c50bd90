/*
 * Tags a Compose node with an optional id and sensitivity flag through a draw modifier that draws
 * content unchanged. Its companion resolves Compose's nextDrawNode function once, when the class
 * initializes.
 */
package wireframe

import androidx.compose.ui.draw.DrawModifier
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import java.lang.reflect.AccessibleObject

internal data class SessionReplayDrawModifier(
    val id: String?,
    val isSensitive: Boolean?
) : DrawModifier {

    override fun ContentDrawScope.draw() {
        drawContent()
    }

    companion object {
        // Compose keeps nextDrawNode internal, so it is looked up and opened reflectively.
        private val nextDrawNodeMethod: AccessibleObject? = try {
            Class.forName("androidx.compose.ui.node.DelegatableNode").run {
                Class.forName("androidx.compose.ui.node.LayoutNodeDrawScopeKt").getDeclaredMethod("nextDrawNode", this)
            }
        } catch (ignored: ReflectiveOperationException) {
            null
        }?.apply { isAccessible = true }
    }
}
