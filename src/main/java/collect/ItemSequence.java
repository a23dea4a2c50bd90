/*
 * Gives an immutable list read-only iterators that start at a given index.
 */
package collect;

import java.util.AbstractList;

/** An immutable list. */
public abstract class ItemSequence<E> extends AbstractList<E> {
    @Override
    public ListCursor<E> listIterator(int index) {
        return new ListCursor<>(this, index);
    }
}
