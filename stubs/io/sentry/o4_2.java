// Stand-in for the error monitor's tracer, a transaction (minified name, not in the jar).
package io.sentry;

public class o4_2 implements u0_2 {
}
