package binders

/** Turns a remote binder into its interface proxy. */
interface BinderFactory {
    fun createFromBinder(value: Any?): Any?
}
