// Stand-in for Markwon's Markwon.Builder (minified): the context, the plugins used (a adds one), the text buffer type
// and whether empty output falls back to the raw input.
package xf;

import android.content.Context;
import android.widget.TextView;

import java.util.ArrayList;

public class d_2 {
    public final Context a;
    public final ArrayList<a_2> b = new ArrayList<>();
    public TextView.BufferType c = TextView.BufferType.SPANNABLE;
    public boolean d = true;

    public d_2(Context context) {
        a = context;
    }

    public d_2 a(a_2 plugin) {
        b.add(plugin);
        return this;
    }
}
