// Stand-in for a minified crash-reporter interface (not in the io.sentry jar) that hands out its no-op instance.
package io.sentry;

public interface h2_2 {
    g2_2 N();
}
