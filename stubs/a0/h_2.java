// Stand-in for a minified image-library helper: releases a Glide request; null or any other value is left alone.
package a0;

public final class h_2 {
    public static void r(Object value) {
        if (value instanceof e8.a_2) ((e8.a_2) value).clear();
    }
}
