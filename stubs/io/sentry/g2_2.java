// Stand-in for a minified crash-reporter type (not in the io.sentry jar): the type of its shared no-op instance.
package io.sentry;

public interface g2_2 {
}
