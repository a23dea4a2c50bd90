package app.factory

/** The flag readers' shared list; reading it loads the holder first. */
object ListHolder {
    @JvmField
    val items = ArrayList<Any?>()
}
