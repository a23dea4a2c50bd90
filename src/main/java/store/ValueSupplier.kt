package store

/** Supplies a value (a flag or a stored value). */
interface ValueSupplier {
    fun supply(): Any
}
