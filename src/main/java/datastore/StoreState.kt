package datastore

/** What a data store holds: nothing read yet, data, a read error, or a final failure. */
sealed class StoreState

object StoreEmpty : StoreState()

class StoreValue<T>(val data: T) : StoreState()

/** A read failed; a later read may succeed. */
class StoreError(val throwable: Throwable) : StoreState()

/** The store is closed for good. */
class StoreFailure(val throwable: Throwable) : StoreState()
