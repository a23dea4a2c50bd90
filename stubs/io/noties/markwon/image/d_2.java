// Stand-in for Markwon's no-op AsyncDrawableLoader (minified): loads nothing.
package io.noties.markwon.image;

public class d_2 implements b_2 {
    @Override
    public void a(a_2 drawable) {
    }
}
