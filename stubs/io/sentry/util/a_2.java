// Stand-in for the error monitor's consumer callback (minified name, not in the jar).
package io.sentry.util;

public interface a_2 {
    void accept(Object value);
}
