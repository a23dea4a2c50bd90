// Stand-in for Markwon's plugin registry (minified): the plugins in use, each once, in the order they came (b).
package xf;

import java.util.ArrayList;
import java.util.List;

public class p_2 {
    public final ArrayList<a_2> b;

    public p_2(List<a_2> plugins) {
        b = new ArrayList<>(plugins.size());
    }

    public void a(a_2 plugin) {
        if (!b.contains(plugin)) b.add(plugin);
    }
}
