// Stand-in for Markwon's MarkwonTheme (minified): the builder's values, fixed (see e_2 for each).
package yf;

public class f_2 {
    public final int a, b, c, d, e, f, g, h, i, j, k, l;

    public f_2(e_2 builder) {
        a = builder.a;
        b = builder.b;
        c = builder.c;
        d = builder.d;
        e = builder.e;
        f = builder.f;
        g = builder.g;
        h = builder.h;
        i = builder.i;
        j = builder.j;
        k = builder.k;
        l = builder.l;
    }
}
