package functions

/** Marker of the SDK's function objects. */
interface HandlerFunction
