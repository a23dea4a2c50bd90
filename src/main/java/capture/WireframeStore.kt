package capture

import android.graphics.Point
import android.view.View
import model.WindowDescription
import pipeline.FramePipeline
import java.util.Collections
import java.util.IdentityHashMap

/** The frame being built: each window root's node, in the order the roots were seen, and the shift to the root. */
class WireframeStore {
    @JvmField var timestamp = 0L
    @JvmField var orientation = 1
    @JvmField var changed = false
    @JvmField val windows = LinkedHashMap<View, WindowDescription>()
    /** The nodes already shifted; by identity, as a node's bounds change when it is shifted. */
    @JvmField val shifted: MutableSet<WindowDescription> = Collections.newSetFromMap(IdentityHashMap())
    @JvmField val offset = Point()
    @JvmField var root: WindowDescription? = null
    @JvmField val sink = FramePipeline()
}
