// Stand-in for Markwon's MarkwonTheme.Builder (minified): a link colour, b block margin, c block-quote width, d
// block-quote colour, e list stroke width, f/g inline/block code text colour, h/i inline/block code background, j code
// block margin, k thematic break height, l heading break height.
package yf;

public class e_2 {
    public int a, b, c, d, e, f, g, h, i, j, k, l;
}
