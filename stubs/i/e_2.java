// Stand-in for AndroidX lifecycle's ViewModelProvider (served only as an AAR), under its minified name: the owner's
// view model under a key, made by the factory when missing.
package i;

import androidx.lifecycle.b1_2;
import androidx.lifecycle.p0_2;

import java.util.Map;

public final class e_2 {
    private final b1_2 owner;
    private final p0_2 factory;

    public e_2(b1_2 owner, p0_2 factory) {
        this.owner = owner;
        this.factory = factory;
    }

    public Object p(Class<?> modelClass, String key) {
        Map<String, Object> store = owner.getViewModelStore();
        Object model = store.get(key);
        if (!modelClass.isInstance(model)) {
            model = factory.create(modelClass);
            store.put(key, model);
        }
        return model;
    }
}
