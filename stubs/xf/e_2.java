// Stand-in for Markwon's MarkwonConfiguration.Builder (minified): theme, image loader, syntax highlight, link resolver,
// image destination processor, image size resolver and spans factory.
package xf;

public class e_2 {
    public yf.f_2 a;
    public io.noties.markwon.image.b_2 b;
    public xa.c0_2 c;
    public xa.b0_2 d;
    public xa.b0_2 e;
    public io.noties.markwon.image.k_2 f;
    public com.bumptech.glide.h_2 g;
}
