// Stand-in for Markwon's RenderPropsImpl (minified): the props by key (a).
package we;

import java.util.HashMap;

public class f_2 implements xf.q_2 {
    public final HashMap<xf.o_2, Object> a = new HashMap<>();
}
