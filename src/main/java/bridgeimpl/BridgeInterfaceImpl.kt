package bridgeimpl

import bridgeapi.BridgeInterface

/** A bridge interface; ready once its page has set it up. */
open class BridgeInterfaceImpl : BridgeInterface {
    @Volatile
    var ready = false
}
