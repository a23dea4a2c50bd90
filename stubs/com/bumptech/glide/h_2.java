// Stand-in for Markwon's MarkwonSpansFactory (minified): the span factories by node type (a).
package com.bumptech.glide;

import java.util.Map;

public class h_2 {
    public final Map a;

    public h_2(Map map) {
        a = map;
    }
}
