// Stand-in for WorkManager's database (served only as an AAR), under its minified member names: an in-memory store
// whose transactions roll back unless marked successful.
package androidx.work.impl;

import java.util.HashMap;
import java.util.Map;

import androidx.work.impl.model.PreferenceDao;

public class WorkDatabase {
    private final Map<String, Long> rows = new HashMap<>();
    private final PreferenceDao dao = new PreferenceDao(rows);
    private Map<String, Long> snapshot;
    private boolean successful;

    /** Begins a transaction. */
    public void c() {
        snapshot = new HashMap<>(rows);
        successful = false;
    }

    /** Marks the transaction successful. */
    public void h() {
        successful = true;
    }

    /** Ends the transaction, rolling back unless it was marked successful. */
    public void f() {
        if (!successful && snapshot != null) {
            rows.clear();
            rows.putAll(snapshot);
        }
        snapshot = null;
    }

    /** The preference DAO. */
    public PreferenceDao j() {
        return dao;
    }
}
