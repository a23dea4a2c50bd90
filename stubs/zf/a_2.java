// Stand-in for Markwon's image span factory base (minified).
package zf;

public abstract class a_2 implements xf.r_2 {
    public a_2(int flags) {
    }
}
