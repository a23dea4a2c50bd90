// The program's own merged holder of two values (R8-merged under a Play-services package name, in no published jar).
package com.google.android.gms.internal.auth;

public class n_2 {
    public final Object b;
    public final Object c;

    public n_2(Object b, Object c) {
        this.b = b;
        this.c = c;
    }

    /** Whether b, the flags of an iteration, holds the event id. */
    public boolean q(int id) {
        return ((media.Flags) b).contains(id);
    }
}
