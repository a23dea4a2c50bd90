// Stand-in for a minified library's holder of the app context (in no published jar).
package x6;

import android.content.Context;

public final class i_2 {
    public final Context a;

    public i_2(Context a) {
        this.a = a;
    }
}
