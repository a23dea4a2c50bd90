package collect;

/** Makes immutable lists. */
public final class FixedList {
    public static final ArraySequence empty = new ArraySequence<>(new Object[0], 0);

    private FixedList() {
    }

    /** A list of the first size elements of the array; the array must not change afterwards. */
    @SuppressWarnings("unchecked")
    public static <E> ItemSequence<E> fromArray(int size, Object[] items) {
        return size == 0 ? empty : new ArraySequence<>(items, size);
    }
}
