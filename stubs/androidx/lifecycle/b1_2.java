// Stand-in for AndroidX lifecycle's ViewModelStoreOwner (served only as an AAR), under its minified name.
package androidx.lifecycle;

import java.util.Map;

public interface b1_2 {
    /** The owner's view models by key. */
    Map<String, Object> getViewModelStore();
}
