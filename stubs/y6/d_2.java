// Stand-in for a minified SDK's logger (in no published jar): a debug line under a tag; the mask is not used here.
package y6;

import android.util.Log;

import kotlin.jvm.functions.Function0;

public final class d_2 {
    private d_2() {
    }

    public static void g(long mask, String tag, Function0<?> message) {
        Log.d(tag, String.valueOf(message.invoke()));
    }
}
