// Stand-in for Play Core's log-line formatter (served only as an AAR), under its minified name.
package e1;

import java.util.Locale;

public final class v_2 {
    private v_2() {
    }

    public static String f(String tag, String format, Object... args) {
        return tag + " : " + String.format(Locale.US, format, args);
    }
}
