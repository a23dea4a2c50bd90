// Stand-in for a Flutter plugin binding (the engine is not served as a jar), under its minified name: the app context.
package j5;

import android.content.Context;

public final class a_2 {
    private final Context context;

    public a_2(Context context) {
        this.context = context;
    }

    public Context c() {
        return context;
    }
}
