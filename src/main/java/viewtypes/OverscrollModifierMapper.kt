/*
 * Visits Compose modifier elements. For an element whose class is exactly the overscroll element
 * class, it reads the overscrollEffect field and passes a non-null effect to ComposeViewHandler.
 */
package viewtypes

import android.content.Context
import androidx.compose.ui.Modifier
import compose.ComposeClasses

class OverscrollModifierMapper(val host: ComposeViewHandler, val context: Context) : (Modifier.Element) -> Boolean {

    override fun invoke(element: Modifier.Element): Boolean {
        if (element.javaClass == ComposeClasses.overscrollElementClass()) {
            val effect = com.google.android.gms.internal.auth.Helpers.readField(element, "overscrollEffect")
            if (effect != null) ComposeViewHandler.onOverscrollEffect(host, context, effect)
        }
        return true // 这里一定要返回 true
    }
}
