package functions

/** Marks a function of one value. */
interface ValueFunction
