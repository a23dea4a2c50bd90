package media;

/** The ids of the events that happened in one player iteration, in the order they first came. */
public final class Flags {
    private final int[] ids;

    public Flags(int... ids) {
        this.ids = ids;
    }

    public int size() {
        return ids.length;
    }

    public int get(int index) {
        return ids[index];
    }

    public boolean contains(int id) {
        for (int flag : ids) {
            if (flag == id) {
                return true;
            }
        }
        return false;
    }
}
