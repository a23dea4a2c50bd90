// Stand-in for an analytics SDK's minified settings holder (in no published jar): keeps one on/off flag.
package io.appmetrica.analytics.impl;

public class Kb {
    public volatile boolean enabled;

    public static void a(Kb kb, boolean enabled) {
        kb.enabled = enabled;
    }
}
