package app.ui

/** A count that waiters block on until it falls to 0; each finished unit releases one. */
class CountingBarrier(count: Int) {
    val monitor = Object()

    var count: Int = count
        set(value) {
            synchronized(monitor) {
                field = value
                if (value <= 0) monitor.notifyAll()
            }
        }

    fun add(units: Int) {
        synchronized(monitor) { count += units }
    }

    fun release() {
        synchronized(monitor) { count-- }
    }

    fun await() {
        synchronized(monitor) { while (count > 0) monitor.wait() }
    }
}
