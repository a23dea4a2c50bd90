// Stand-in for the error monitor's with-transaction callback of a scope (minified name, not in the jar).
package io.sentry;

public interface k2_2 {
    void a(u0_2 transaction);
}
