// Stand-in for Markwon's MarkwonVisitor.Builder (minified); m_2 is the one in use.
package xf;

public interface j_2 {
}
