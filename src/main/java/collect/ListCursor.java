/*
 * Walks an ItemSequence both ways by holding one position between elements; reads go through get
 * and every change throws.
 */
package collect;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/** A read-only cursor over an ItemSequence. */
public final class ListCursor<E> implements ListIterator<E> {
    private final ItemSequence<E> items;
    /**
     * The gap before the element next returns, from zero to the list's size.
     */
    private int position;

    ListCursor(ItemSequence<E> items, int position) {
        // A position equal to size is allowed: the cursor then sits after the last element.
        if (position < 0 || position > items.size()) {
            throw new IndexOutOfBoundsException("index " + position);
        }
        this.items = items;
        this.position = position;
    }

    @Override
    public boolean hasNext() {
        return position < items.size();
    }

    @Override
    public E next() {
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        // Reads then advances; previous steps back then reads, so at position 2 next and then
        // previous both return element 2.
        return items.get(position++);
    }

    @Override
    public boolean hasPrevious() {
        return position > 0;
    }

    @Override
    public E previous() {
        if (!hasPrevious()) {
            throw new NoSuchElementException();
        }
        return items.get(--position);
    }

    @Override
    public int nextIndex() {
        return position;
    }

    @Override
    public int previousIndex() {
        return position - 1;
    }

    @Override
    public void remove() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void set(E e) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void add(E e) {
        throw new UnsupportedOperationException();
    }
}
