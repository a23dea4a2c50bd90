// Stand-in for the error monitor's next-value reader of JSON (minified name, not in the jar).
package io.sentry;

public interface d1_2 {
    Object c();
}
