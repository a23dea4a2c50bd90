// Stand-in for the ads SDK's flag reader (served only as an AAR): no flag is overridden here, so each reads its default.
package adsclient;

import com.google.android.gms.internal.ads.ch_2;

public class FlagValues {
    public Object a(Object flag) {
        return ((ch_2) flag).b;
    }
}
