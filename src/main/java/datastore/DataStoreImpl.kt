package datastore

import java.io.File
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow

/**
 * A store kept in one file: [readData] turns the file into the stored data. Collectors of [data]
 * get the stored data once it is read.
 */
class DataStoreImpl(val produceFile: () -> File, private val readData: (File) -> Any?) {

    val stateFlow = MutableStateFlow<StoreState>(StoreEmpty)

    /** Claims the file for this store on first use. */
    private val file by lazy(DeferredAction(0, this))

    val readActor = ReadActor()

    val data: Flow<Any?> = flow { ReadFlowLambda(this@DataStoreImpl)(this) }

    /** Reads the file when the store holds no data yet; a failed read is kept as the state. */
    inner class ReadActor {
        fun offer(message: ReadMessage) = synchronized(this) {
            val state = stateFlow.value
            if (state is StoreValue<*> || state is StoreFailure) return
            if (state is StoreError && state !== message.lastState) return
            stateFlow.value = try {
                StoreValue(readData(file as File))
            } catch (e: Throwable) {
                StoreError(e)
            }
        }
    }

    companion object {
        val activeFiles = mutableSetOf<String>()
        val activeFilesLock = Any()
    }
}
