/*
 * Wraps a MutableList and reports each element added or removed through its own methods to an
 * ItemListener. Unlisted members go straight to the delegate.
 */
package app.ui

import java.util.ArrayList

open class ObservableList<T>(
    private val delegate: MutableList<T>,
    private val observer: ItemListener<T>
) : MutableList<T> by delegate {

    override fun add(element: T): Boolean =
        delegate.add(element).also { observer.onAdded(element) }

    override fun addAll(elements: Collection<T>): Boolean {
        // Goes through add so each element is reported. The result is true for any non-empty
        // input.
        elements.forEach { add(it) }
        return elements.isNotEmpty()
    }

    override fun add(index: Int, element: T) {
        delegate.add(index, element)
        observer.onAdded(element)
    }

    override fun addAll(index: Int, elements: Collection<T>): Boolean {
        val list = elements.toList()
        // Offset each insertion so the elements keep their order
        for (i in list.indices) {
            // Offsets each insert: index 2 with [a, b] puts a at 2 and b at 3.
            add(index + i, list[i])
        }
        return elements.isNotEmpty()
    }

    override fun clear() {
        // Copies before clearing so the observer is told of each removed element once the list is
        // already empty.
        val removed = ArrayList(this)
        delegate.clear()
        removed.forEach(observer::onRemoved)
    }

    /**
     * Iterators and subList come from the delegate, so removals made through them are not
     * reported; retainAll reports its own removals for that reason.
     */
    override fun iterator(): MutableIterator<T> = listIterator()

    override fun listIterator(): MutableListIterator<T> = delegate.listIterator()

    override fun listIterator(index: Int): MutableListIterator<T> = delegate.listIterator(index)

    /**
     * The observer hears only of a removal that happened; remove drops just the first equal
     * element.
     */
    override fun remove(element: T): Boolean =
        (if (delegate.remove(element)) {
            true
        } else {
            false
        }).also {
            if (it) observer.onRemoved(element)
        }

    override fun removeAt(index: Int): T =
        delegate.removeAt(index).also(observer::onRemoved)

    override fun removeAll(elements: Collection<T>): Boolean {
        var removed = false
        elements.forEach {
            // One removal per given element, so duplicates in elements remove that many
            // occurrences.
            if (remove(it)) {
                removed = true
            }
        }
        return removed
    }

    override fun retainAll(elements: Collection<T>): Boolean {
        val iterator = iterator()
        var removed = false
        while (iterator.hasNext()) {
            val item = iterator.next()
            if (item !in elements) {
                iterator.remove()
                observer.onRemoved(item)
                removed = true
            }
        }
        return removed
    }

    /**
     * A replacement is reported as the old value removed, then the new one added.
     */
    override fun set(index: Int, element: T): T =
        delegate.set(index, element).also { observer.onRemoved(it); observer.onAdded(element) }

    override fun subList(fromIndex: Int, toIndex: Int): MutableList<T> =
        delegate.subList(fromIndex, toIndex)

    override fun toString(): String = delegate.toString()
}
