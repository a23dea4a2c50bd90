// Stand-in for a crash reporter's merged hint class (in no published jar).
package io.sentry.hints;

public class i_2 {
    public i_2(int a) {
    }
}
