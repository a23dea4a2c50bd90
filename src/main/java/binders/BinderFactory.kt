package binders

/** Turns a binder into its interface proxy. */
interface BinderFactory {
    fun apply(value: Any?): Any?
}
