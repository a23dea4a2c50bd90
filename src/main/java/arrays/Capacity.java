package arrays;

/** Growth of array-backed builders. */
public final class Capacity {
    private Capacity() {
    }

    /** A new capacity of at least minCapacity: 1.5 times the old one plus one, or the next power of two above it. */
    public static int expand(int oldCapacity, int minCapacity) {
        int capacity = oldCapacity + (oldCapacity >> 1) + 1;
        if (capacity < minCapacity) {
            capacity = Integer.highestOneBit(minCapacity - 1) << 1;
        }
        return capacity < 0 ? Integer.MAX_VALUE : capacity;
    }
}
