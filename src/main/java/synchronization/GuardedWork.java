package synchronization;

/** Work run inside the store's transaction. */
public interface GuardedWork {
    Object execute();
}
