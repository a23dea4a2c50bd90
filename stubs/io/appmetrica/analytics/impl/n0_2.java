// Stand-in for an analytics SDK (AppMetrica) value provider, under a minified name: p() gives the value it was made
// with.
package io.appmetrica.analytics.impl;

public class n0_2 {
    private final Object value;

    public n0_2(Object value) {
        this.value = value;
    }

    public Object p() {
        return value;
    }
}
