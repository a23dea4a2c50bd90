package viewtypes

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.wireframe.GroupViewHandler
import reflection.lookup

/**
 * Replays every RecyclerView.ItemDecoration into a recording DrawContext, so what the decorations
 * draw is added to the overlay or decoration list.
 */
open class RecyclerViewInspector : GroupViewHandler(){

    private val recyclerClass = lookup("androidx.recyclerview.widget.RecyclerView")

    override fun getTargetClass() = recyclerClass
    final override fun getOverlayType(view: View) = 1
    private val drawBuffer = DrawContext()

    /**
     * Only onDrawOver output lands here; collectDecorations below replays onDraw into the other
     * list.
     */
    final override fun collectOverlay(root: View, decorations: ArrayList<Any?>) {
        super.collectOverlay(root, decorations)
        if (root !is RecyclerView) return

        try{
            // Private RecyclerView fields read by reflection; a null decoration list or state
            // leaves only the base class's results.
            val items =  root.reflectField("mItemDecorations") as ArrayList<*>? ?: return
            val rState =  root.reflectField("mState") as RecyclerView.State? ?: return
            for (value in items){
                try {
                    (value as RecyclerView.ItemDecoration).apply {
                        onDrawOver(drawBuffer, root, rState)
                        // The shared buffer is cleared after each decoration so nothing is copied
                        // twice into the lists.
                        decorations.addAll(drawBuffer.items)
                        drawBuffer.items.clear()
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                    // A throwing decoration ends the loop; later decorations are skipped, earlier
                    // ones stay added.
                    break
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
            return
        }
    }


    final override fun collectDecorations(root: View, decorations: ArrayList<Any?>) {
        super.collectDecorations(root, decorations)
        if (root !is RecyclerView) return

        try{
            val items =  root.reflectField("mItemDecorations") as ArrayList<*>? ?: return
            val rState =  root.reflectField("mState") as RecyclerView.State? ?: return
            for (value in items){
                try {
                    (value as RecyclerView.ItemDecoration).apply {
                        // Same replay as collectOverlay, but with onDraw.
                        onDraw(drawBuffer, root, rState)
                        decorations.addAll(drawBuffer.items)
                        drawBuffer.items.clear()
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                    break
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
            return
        }
    }


}
