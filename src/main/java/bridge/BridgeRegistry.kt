package bridge

import app.ads.overlay.OverlayHelper
import app.ui.ObservableList
import java.util.concurrent.CopyOnWriteArrayList

/** The registered bridge interfaces and their listeners; each add or remove is told to every listener. */
object BridgeRegistry {
    @JvmField
    val listeners: MutableList<BridgeInterfaceListener> = CopyOnWriteArrayList()

    @JvmField
    val interfaces: MutableList<Any> = ObservableList(ArrayList(), OverlayHelper(0))
}
