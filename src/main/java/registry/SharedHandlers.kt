package registry

/** Handlers shared with other parts of the SDK. */
object SharedHandlers {
    @JvmField
    val extraHandlers = ArrayList<Any>()
}
