// Stand-in for the error monitor's envelope cache (minified name, not in the jar): the options it writes with.
package io.sentry.cache;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import io.sentry.e4_2;

public class c_2 {
    public static final Charset g = StandardCharsets.UTF_8;
    public final e4_2 a;

    public c_2(e4_2 options) {
        a = options;
    }
}
