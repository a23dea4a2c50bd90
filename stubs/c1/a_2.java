// Stand-in for AndroidX DataStore's Preferences (served only as an AAR), under its minified name: the stored map.
package c1;

import java.util.Map;

public final class a_2 {
    public final Map<Object, Object> a;

    public a_2(Map<Object, Object> a) {
        this.a = a;
    }
}
