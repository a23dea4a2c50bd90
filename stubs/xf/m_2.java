// Stand-in for Markwon's MarkwonVisitorImpl.BuilderImpl (minified): the node visitors by node type (a sets one), and
// with a configuration, the factory of visitors (b).
package xf;

import org.commonmark.node.Node;

import java.util.HashMap;

public class m_2 implements j_2 {
    final HashMap<Class<? extends Node>, k_2> visitors;
    private final f_2 configuration;

    public m_2() {
        visitors = new HashMap<>();
        configuration = null;
    }

    public m_2(m_2 builder, f_2 configuration) {
        visitors = new HashMap<>(builder.visitors);
        this.configuration = configuration;
    }

    public m_2 a(Class<? extends Node> type, k_2 visitor) {
        visitors.put(type, visitor);
        return this;
    }

    public n_2 b() {
        return new n_2(configuration, new we.f_2(), new u_2(), visitors);
    }
}
