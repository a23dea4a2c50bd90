// Stand-in for Markwon's SpanFactory (minified): the span (or array of spans) for a node from the render props.
package xf;

public interface r_2 {
    Object getSpans(f_2 config, q_2 props);
}
