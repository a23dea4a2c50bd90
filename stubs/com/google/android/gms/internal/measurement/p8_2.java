// Stand-in for Play services measurement's merged remote-flag class (in no published jar): its flag reads false.
package com.google.android.gms.internal.measurement;

public final class p8_2 {
    public static final p8_2 a = new p8_2(false);

    private final Object value;

    public p8_2(Object value) {
        this.value = value;
    }

    /** The flag's value. */
    public Object a() {
        return value;
    }
}
