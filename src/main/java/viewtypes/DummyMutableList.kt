/*
 * A mutable list that stays empty and ignores writes: adds, removes and clears change nothing and
 * report false, and lookups miss. Every access that needs an element, an iterator or a view throws
 * IllegalStateException.
 */
package viewtypes

class DummyMutableList : MutableList<Any?>{
    override val size: Int
        get() = 0

    override fun add(element: Any?): Boolean {
        return false
    }

    override fun add(
        index: Int,
        element: Any?
    ) {
        return
    }

    override fun contains(element: Any?): Boolean {
        return false
    }

    override fun isEmpty(): Boolean {
        return true
    }

    override fun clear() {
        return
    }

    override fun get(index: Int): Any? {
        // Throws for any index, including out-of-range ones, instead of IndexOutOfBoundsException.
        throw IllegalStateException("DummyMutableList does not support get()")
    }

    override fun indexOf(element: Any?): Int {
        return -1;
    }

    override fun lastIndexOf(element: Any?): Int {
        return -1;
    }

    /**
     * Because this throws, a for loop or any iterating extension fails on the list even though it
     * is empty.
     */
    override fun iterator(): MutableIterator<Any?> {
        throw IllegalStateException("DummyMutableList does not support iterator()")
    }

    override fun set(index: Int, element: Any?): Any? {
        throw IllegalStateException("DummyMutableList does not support set(Int, E)")
    }

    override fun removeAt(index: Int): Any? {
        throw IllegalStateException("DummyMutableList does not support removeAt(Int)")
    }

    /**
     * Elements passed in are dropped, and the call reports the list as unchanged.
     */
    override fun addAll(elements: Collection<Any?>): Boolean {
        return false;
    }

    override fun listIterator(): MutableListIterator<Any?> {
        throw IllegalStateException("DummyMutableList does not support listIterator()")
    }

    override fun addAll(index: Int, elements: Collection<Any?>): Boolean{
        return false;
    }

    override fun listIterator(index: Int): MutableListIterator<Any?> {
        throw IllegalStateException("DummyMutableList does not support listIterator(Int)")
    }

    override fun remove(element: Any?): Boolean {
        return false
    }

    override fun subList(
        fromIndex: Int,
        toIndex: Int
    ): MutableList<Any?> {
        throw IllegalStateException("DummyMutableList does not support subList(Int, Int)")
    }

    /**
     * Returns false even for an empty collection, unlike a normal empty list.
     */
    override fun containsAll(elements: Collection<Any?>): Boolean {
        return false
    }

    override fun removeAll(elements: Collection<Any?>): Boolean {
        return false
    }

    /**
     * Always reports unchanged, since there is nothing to remove.
     */
    override fun retainAll(elements: Collection<Any?>): Boolean {
        return false
    }

}
