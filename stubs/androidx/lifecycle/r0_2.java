// Stand-in for AndroidX lifecycle's SavedStateHandlesVM (served only as an AAR): the saved-state handles by key.
package androidx.lifecycle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class r0_2 {
    public final Map<String, Object> a = new LinkedHashMap<>();
}
