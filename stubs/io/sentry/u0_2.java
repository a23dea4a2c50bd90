// Stand-in for the error monitor's transaction interface (minified name, not in the jar).
package io.sentry;

public interface u0_2 {
}
