package collect;

/** An ItemSequence over the first size slots of an array, which is not copied. */
public final class ArraySequence<E> extends ItemSequence<E> {
    private final Object[] items;
    private final int size;

    ArraySequence(Object[] items, int size) {
        this.items = items;
        this.size = size;
    }

    @Override
    @SuppressWarnings("unchecked")
    public E get(int index) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + ", size " + size);
        }
        return (E) items[index];
    }

    @Override
    public int size() {
        return size;
    }
}
