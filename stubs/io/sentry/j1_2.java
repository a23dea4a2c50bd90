// Stand-in for the error monitor's JSON deserializer (minified name, not in the jar).
package io.sentry;

public class j1_2 {
}
