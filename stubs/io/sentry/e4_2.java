// Stand-in for the error monitor's options under their minified name (the jar's SentryOptions holds the real work).
package io.sentry;

public class e4_2 extends SentryOptions {
}
