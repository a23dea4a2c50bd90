package datastore

import java.util.Collections
import kotlinx.coroutines.flow.FlowCollector

/**
 * Flow collector whose behaviour is selected by [kind]; [captured] holds the
 * downstream collector or consumer that receives the emitted values.
 */
class LambdaAdapter(
    @JvmField val kind: Int,
    @JvmField val captured: Any?,
) : FlowCollector<Any?> {

    /**
     * For [kind] 0 the value is a store state: failures are rethrown and
     * stored data is passed on. For [kind] 1 the keys of the preferences map
     * are passed on. Any other [kind] hands the value to a consumer.
     */
    override suspend fun emit(value: Any?) {
        // Each kind expects a different type in captured and value; a mismatch fails with
        // ClassCastException.
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val captured = captured as FlowCollector<Any?>

                // Error and failure states both rethrow their throwable, and an empty state is
                // treated as impossible and raises IllegalStateException.
                when (val state = value as StoreState) {
                    is StoreError -> throw state.throwable
                    is StoreFailure -> throw state.throwable
                    is StoreValue<*> -> captured.emit(state.data)
                    is StoreEmpty -> throw IllegalStateException(
                        "This is a bug in DataStore. Please file a bug at: https://issuetracker.google.com/issues/new?component=907884&template=1466542"
                    )
                    else -> throw NoWhenBranchMatchedException()
                }
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val captured = captured as FlowCollector<Any?>
                // The keys come from an unmodifiable view, so collectors cannot use them to change
                // the underlying map.
                val map = Collections.unmodifiableMap((value as c1.a_2).a)
                captured.emit(map.keys)
            }

            else -> {
                @Suppress("UNCHECKED_CAST")
                (captured as q0.a_2<Any?>).accept(value)
            }
        }
    }
}
