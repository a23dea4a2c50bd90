// Stand-in for the crash reporter's metrics batch, under a minified name: a holds the buckets by timestamp, b the text
// encoding.
package io.sentry.metrics;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Map;

public class a_2 {
    public static final Charset b = StandardCharsets.UTF_8;
    public final Map<?, ?> a;

    public a_2(Map<?, ?> a) {
        this.a = a;
    }
}
