// Stand-in for Compose UI's DrawModifier (an AAR-only library): a modifier that draws around its content.
package androidx.compose.ui.draw

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

interface DrawModifier {
    fun ContentDrawScope.draw()
}
