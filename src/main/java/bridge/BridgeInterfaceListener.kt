package bridge

import bridgeapi.BridgeInterface

/** Told when a bridge interface is registered or dropped. */
interface BridgeInterfaceListener {
    fun onBridgeInterfaceAdded(bridge: BridgeInterface)
    fun onBridgeInterfaceRemoved(bridge: BridgeInterface)
}
