package app.ui

/** The sentinel entry that stands for a kept null value. */
class DefaultCacheEntry private constructor() {
    companion object {
        @JvmField
        val INSTANCE = DefaultCacheEntry()
    }
}
