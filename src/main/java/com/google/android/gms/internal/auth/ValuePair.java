// The program's own holder of two values, under a Play-services package name (not a Play-services class).
package com.google.android.gms.internal.auth;

public class ValuePair {
    public final Object first;
    public final Object second;

    public ValuePair(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    /** Whether first, the flags of an iteration, holds the event id. */
    public boolean hasEvent(int id) {
        return ((media.Flags) first).contains(id);
    }
}
