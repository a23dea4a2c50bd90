// Stand-in for Markwon's RenderProps (minified); we.f_2 is the one in use.
package xf;

public interface q_2 {
}
