package scheduling;

import persistence.SqlEventStore;

/** Uploads stored events: the store of the events and the store that counts dropped ones. */
public final class UploadWorker {
    public final SqlEventStore eventStore;
    public final SqlEventStore healthCounter;

    public UploadWorker(SqlEventStore eventStore, SqlEventStore healthCounter) {
        this.eventStore = eventStore;
        this.healthCounter = healthCounter;
    }
}
