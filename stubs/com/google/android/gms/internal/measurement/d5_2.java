// Stand-in for a Play-services merged holder of three values (in no published jar).
package com.google.android.gms.internal.measurement;

public class d5_2 {
    public final Object a;
    public final int b;
    public final Object c;

    public d5_2(Object a, int b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
