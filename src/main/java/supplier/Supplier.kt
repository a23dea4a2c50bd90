/*
 * An interface for anything that hands out a non-null value on request.
 */
package supplier

interface Supplier {
    fun get(): Any
}
