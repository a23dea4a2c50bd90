// Stand-in for Markwon's MarkwonVisitor (minified); n_2 is the one in use.
package xf;

public interface l_2 {
}
