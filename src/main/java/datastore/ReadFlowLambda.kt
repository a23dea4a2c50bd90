package datastore

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile

/**
 * Body of the store's read flow: requests a read while no value is cached,
 * then forwards the state flow to the collector.
 */
class ReadFlowLambda(
    @JvmField val store: DataStoreImpl,
) {
    suspend operator fun invoke(data: FlowCollector<Any?>) {
        val lastState = store.stateFlow.value

        // Only a state without a cached value leads to a read request. A cached value is forwarded
        // straight from the state flow.
        if (lastState !is StoreValue<*>) {
            store.readActor.offer(ReadMessage(lastState))
        }

        store.stateFlow.dropWhile(ReadStateLambda(lastState)).collect(LambdaAdapter(0, data))
    }
}
