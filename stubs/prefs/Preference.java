// Stand-in for WorkManager's stored preference row (served only as an AAR).
package prefs;

public class Preference {
    public final String key;
    public final Long value;

    public Preference(String key, Long value) {
        this.key = key;
        this.value = value;
    }
}
