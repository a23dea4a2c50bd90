package collect;

import java.util.Comparator;

/** An ordering of values. */
public final class Ranking<T> implements Comparator<T> {
    private final Comparator<T> order;

    public Ranking(Comparator<T> order) {
        this.order = order;
    }

    @Override
    public int compare(T first, T second) {
        return order.compare(first, second);
    }
}
