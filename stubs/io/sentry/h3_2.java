// Stand-in for a crash reporter holder class, under a minified name: d is its shared instance.
package io.sentry;

public final class h3_2 {
    public static final h3_2 d = new h3_2();

    private h3_2() {
    }
}
