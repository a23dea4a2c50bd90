/*
 * Six record kinds each follow one pattern: an abstract base, a concrete subclass with no members
 * of its own, and an encoder whose private constructor leaves the companion's INSTANCE as its only
 * shared object.
 */
package telemetry

// The telemetry record types, their value classes, and the encoder of each.

abstract class BatchRecord
/**
 * Adds nothing; it only makes the abstract base instantiable.
 */
class BatchRecordValue : BatchRecord()
class BatchRecordEncoder private constructor() {
    companion object {
        /**
         * Created once when the companion initializes; other code cannot construct another
         * encoder.
         */
        @JvmField val INSTANCE = BatchRecordEncoder()
    }
}

abstract class RequestRecord
class RequestRecordValue : RequestRecord()
class RequestRecordEncoder private constructor() {
    companion object {
        @JvmField val INSTANCE = RequestRecordEncoder()
    }
}

abstract class ClientRecord
class ClientRecordValue : ClientRecord()
class ClientRecordEncoder private constructor() {
    companion object {
        @JvmField val INSTANCE = ClientRecordEncoder()
    }
}

abstract class DeviceRecord
class DeviceRecordValue : DeviceRecord()
class DeviceRecordEncoder private constructor() {
    companion object {
        @JvmField val INSTANCE = DeviceRecordEncoder()
    }
}

abstract class EventRecord
class EventRecordValue : EventRecord()
class EventRecordEncoder private constructor() {
    companion object {
        @JvmField val INSTANCE = EventRecordEncoder()
    }
}

abstract class NetworkRecord
class NetworkRecordValue : NetworkRecord()
class NetworkRecordEncoder private constructor() {
    companion object {
        @JvmField val INSTANCE = NetworkRecordEncoder()
    }
}
