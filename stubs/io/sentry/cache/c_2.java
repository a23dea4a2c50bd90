// Stand-in for the error monitor's envelope cache (minified name, not in the jar): the options it writes with.
package io.sentry.cache;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

import io.sentry.SentryOptions;

public class c_2 {
    public static final Charset g = StandardCharsets.UTF_8;
    public final SentryOptions a;

    public c_2(SentryOptions options) {
        a = options;
    }
}
