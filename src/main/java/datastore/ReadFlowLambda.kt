package datastore

import com.google.android.gms.internal.ads.jj0
import kotlinx.coroutines.flow.FlowCollector

/**
 * Body of the store's read flow: requests a read while no value is cached,
 * then forwards the state flow to the collector.
 */
class ReadFlowLambda(
    @JvmField val store: DataStoreImpl,
) {
    suspend operator fun invoke(data: FlowCollector<Any?>) {
        val lastState = store.stateFlow.c() as StoreState

        // Only a state without a cached value leads to a read request. A cached value is forwarded
        // straight from the state flow.
        if (lastState !is StoreValue<*>) {
            store.readActor.offer(ReadMessage(lastState))
        }

        jj0(sf.o_2(store.stateFlow, ReadStateLambda(lastState, null), 4), 0).b(data)
    }
}
