// Stand-in for Compose UI's ContentDrawScope (an AAR-only library): the scope that can draw the modified content.
package androidx.compose.ui.graphics.drawscope

interface ContentDrawScope {
    fun drawContent()
}
