/*
 * A StoreValue holding a map; equality and hashing follow that map.
 */
package storage

data class StringMapValue(val value: Map<*, *>) : StoreValue
