// Stand-in for Markwon's ImageProps (minified): the render props of an image (i destination, j whether it is a block
// link, k its size; l a fourth prop that no renderer sets here).
package com.bumptech.glide;

import xf.o_2;

public final class d_2 {
    public static final o_2 i = new o_2("image-destination");
    public static final o_2 j = new o_2("image-replacement-text-is-link");
    public static final o_2 k = new o_2("image-size");
    public static final o_2 l = new o_2("image-extra");
}
