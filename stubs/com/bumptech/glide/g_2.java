// Stand-in for Markwon's MarkwonSpansFactory.Builder (minified): the span factory by node type (a sets one).
package com.bumptech.glide;

import org.commonmark.node.Node;

import java.util.HashMap;
import java.util.Map;

public class g_2 implements xf.i_2 {
    public final Map<Class<? extends Node>, xf.r_2> a;

    public g_2(int capacity) {
        a = new HashMap<>(capacity);
    }

    public g_2 a(Class<? extends Node> type, xf.r_2 factory) {
        a.put(type, factory);
        return this;
    }
}
