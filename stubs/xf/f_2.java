// Stand-in for Markwon's MarkwonConfiguration (minified): what the builder held, fixed.
package xf;

/**
 * Copies fields as is, whereas Markwon's build fills null ones with defaults.
 */
public class f_2 {
    public final yf.f_2 a;
    public final io.noties.markwon.image.b_2 b;
    public final xa.c0_2 c;
    public final xa.b0_2 d;
    public final xa.b0_2 e;
    public final io.noties.markwon.image.k_2 f;
    public final com.bumptech.glide.h_2 g;

    public f_2(e_2 builder) {
        a = builder.a;
        b = builder.b;
        c = builder.c;
        d = builder.d;
        e = builder.e;
        f = builder.f;
        g = builder.g;
    }
}
