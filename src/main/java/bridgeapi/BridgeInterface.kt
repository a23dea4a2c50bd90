package bridgeapi

/** An interface that a web page's script talks to. */
interface BridgeInterface
