// Stand-in for the error monitor's scope interface (minified name, not in the jar).
package io.sentry;

public interface p0_2 {
}
