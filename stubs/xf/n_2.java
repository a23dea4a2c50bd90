// Stand-in for Markwon's MarkwonVisitorImpl (minified): a configuration, render props and the output; e visits a node
// with its visitor (or its children when none), g visits the children, d is the output's length.
package xf;

import org.commonmark.node.Node;

import java.util.Map;

public class n_2 implements l_2 {
    public final f_2 a;
    public final q_2 b;
    public final u_2 c;
    private final Map<Class<? extends Node>, k_2> visitors;

    n_2(f_2 configuration, q_2 props, u_2 builder, Map<Class<? extends Node>, k_2> visitors) {
        a = configuration;
        b = props;
        c = builder;
        this.visitors = visitors;
    }

    public int d() {
        return c.length();
    }

    public void e(Node node) {
        k_2 visitor = visitors.get(node.getClass());
        if (visitor != null) visitor.visit(this, node);
        else g(node);
    }

    public void g(Node parent) {
        Node child = parent.getFirstChild();
        while (child != null) {
            Node next = child.getNext();
            e(child);
            child = next;
        }
    }
}
