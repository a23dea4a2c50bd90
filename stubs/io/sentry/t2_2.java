// Stand-in for the error monitor's options configuration callback (minified name, not in the jar).
package io.sentry;

public interface t2_2 {
    void b(SentryOptions options);
}
