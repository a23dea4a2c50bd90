// Stand-in for a crash reporter holder class, R8-named: d is its shared instance.
package io.sentry;

public final class h3_2 {
    public static final h3_2 d = new h3_2();

    private h3_2() {
    }
}
