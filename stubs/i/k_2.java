// Stand-in for AppCompat's AlertDialog.Builder (minified): s positive button, r negative button, e create.
package i;

import android.content.Context;
import android.content.DialogInterface;

public class k_2 {
    public final g_2 c;

    public k_2(Context context) {
        c = new g_2(context);
    }

    public k_2 s(CharSequence text, DialogInterface.OnClickListener listener) {
        c.g = text;
        c.h = listener;
        return this;
    }

    public k_2 r(CharSequence text, DialogInterface.OnClickListener listener) {
        c.i = text;
        c.j = listener;
        return this;
    }

    public l_2 e() {
        return new l_2(c);
    }
}
