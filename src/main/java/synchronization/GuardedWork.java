package synchronization;

/** One piece of work on the event store. */
public interface GuardedWork {
    Object execute();
}
