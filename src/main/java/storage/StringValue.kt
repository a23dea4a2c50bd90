/*
 * A StoreValue holding one string; equality and hashing follow it.
 */
package storage

data class StringValue(val value: String) : StoreValue
