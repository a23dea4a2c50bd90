package datastore

/**
 * The read flow's dropWhile test: while the reader saw no data, the state it saw is skipped until a
 * read replaces it.
 */
class ReadStateLambda(private val lastState: StoreState) : suspend (StoreState) -> Boolean {
    override suspend fun invoke(state: StoreState): Boolean =
        if (lastState is StoreValue<*> || lastState is StoreFailure) false else state === lastState
}
