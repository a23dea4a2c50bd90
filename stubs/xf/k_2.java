// Stand-in for Markwon's MarkwonVisitor.NodeVisitor (minified): renders one kind of node.
package xf;

import org.commonmark.node.Node;

public interface k_2 {
    void visit(l_2 visitor, Node node);
}
