package flags

/** Marks a supplier of a flag value. */
interface FlagSupplier
