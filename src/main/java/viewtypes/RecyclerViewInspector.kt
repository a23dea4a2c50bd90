package viewtypes

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.wireframe.GroupViewHandler
import com.google.android.gms.internal.auth.Helpers
import model.PositionedShape
import reflection.ClassLookup

/**
 * Replays every RecyclerView.ItemDecoration into a recording ShapeRecorder, so what the decorations
 * draw is added to the overlay or decoration list.
 */
open class RecyclerViewInspector : GroupViewHandler(){

    private val recyclerClass = ClassLookup.find("androidx.recyclerview.widget.RecyclerView")

    override val viewClass: Class<*>? get() = recyclerClass
    final override fun getViewType(view: View) = 1
    private val drawBuffer = ShapeRecorder()

    /**
     * Only onDrawOver output lands here; addElevationSkeletons below replays onDraw into the other
     * list.
     */
    final override fun addDrawableSkeletons(root: View, decorations: ArrayList<PositionedShape>) {
        super.addDrawableSkeletons(root, decorations)
        if (root !is RecyclerView) return

        try{
            // Private RecyclerView fields read by reflection; a null decoration list or state
            // leaves only the base class's results.
            val itemDecorations =  Helpers.readField(root, "mItemDecorations") as ArrayList<*>? ?: return
            val state =  Helpers.readField(root, "mState") as RecyclerView.State? ?: return
            for (decoration in itemDecorations){
                try {
                    (decoration as RecyclerView.ItemDecoration).apply {
                        onDrawOver(drawBuffer, root, state)
                        // The shared buffer is cleared after each decoration so nothing is copied
                        // twice into the lists.
                        decorations.addAll(drawBuffer.shapes)
                        drawBuffer.shapes.clear()
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                    // A throwing decoration ends the loop; later decorations are skipped, earlier
                    // ones stay added, and what it drew before throwing is dropped.
                    drawBuffer.shapes.clear()
                    break
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
            return
        }
    }


    final override fun addElevationSkeletons(root: View, decorations: ArrayList<PositionedShape>) {
        super.addElevationSkeletons(root, decorations)
        if (root !is RecyclerView) return

        try{
            val itemDecorations =  Helpers.readField(root, "mItemDecorations") as ArrayList<*>? ?: return
            val state =  Helpers.readField(root, "mState") as RecyclerView.State? ?: return
            for (decoration in itemDecorations){
                try {
                    (decoration as RecyclerView.ItemDecoration).apply {
                        // Same replay as addDrawableSkeletons, but with onDraw.
                        onDraw(drawBuffer, root, state)
                        decorations.addAll(drawBuffer.shapes)
                        drawBuffer.shapes.clear()
                    }
                }catch (e:Exception){
                    e.printStackTrace()
                    drawBuffer.shapes.clear()
                    break
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
            return
        }
    }


}
