package app.ui

/** Attribute values by key, in insertion order; a value may be a sentinel such as DefaultCacheEntry.INSTANCE. */
class AttributeStore(flag: Boolean) {
    val values: MutableMap<String, Any?> = LinkedHashMap()

    fun put(key: String, value: String) {
        values[key] = value
    }
}
