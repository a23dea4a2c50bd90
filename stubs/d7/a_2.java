// Stand-in for a minified SDK's preferences (in no published jar): the file they load from, the values by key and
// the signal that loading ended.
package d7;

import java.util.HashMap;
import java.util.Map;

public final class a_2 {
    public final FileStore a;
    public final Map<String, Object> b = new HashMap<>();
    public final Ready c = new Ready();

    public a_2(FileStore a) {
        this.a = a;
    }

    /** Drops every value. */
    public void c() {
        b.clear();
    }
}
