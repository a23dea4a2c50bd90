package mapping

/** A handler of a library type that is not a view mapper. */
interface ViewTypeHandler
