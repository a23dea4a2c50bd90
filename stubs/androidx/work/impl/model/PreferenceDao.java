// Stand-in for WorkManager's preference DAO (served only as an AAR), under its minified member names, kept in memory.
package androidx.work.impl.model;

import java.util.Map;

import prefs.Preference;

public class PreferenceDao {
    private final Map<String, Long> rows;

    public PreferenceDao(Map<String, Long> rows) {
        this.rows = rows;
    }

    /** The stored value of the key, or null. */
    public Long o(String key) {
        return rows.get(key);
    }

    /** Inserts or replaces a row. */
    public void r(Preference preference) {
        rows.put(preference.key, preference.value);
    }
}
