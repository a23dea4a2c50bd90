package viewtypes

/** A handler kept in SharedHandlers.extraHandlers. */
class StoreValue
