// Stand-in for the error monitor's scope callback (minified name, not in the jar).
package io.sentry;

public interface m2_2 {
    void g(p0_2 scope);
}
