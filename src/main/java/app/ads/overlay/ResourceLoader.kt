package app.ads.overlay

/** Turns a remote binder into its interface proxy. */
interface ResourceLoader {
    fun createFromBinder(value: Any?): Any?
}
