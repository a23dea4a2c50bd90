// Stand-in for Play services measurement's merged remote-flag class (in no published jar): flags read their default,
// false.
package com.google.android.gms.internal.measurement;

public final class ka_2 {
    public static final ka_2 d = new ka_2(false);
    public static final ka_2 e = new ka_2(false);
    public static final ka_2 h = new ka_2(false);

    private final Object value;

    public ka_2(Object value) {
        this.value = value;
    }

    /** The flag's value. */
    public Object a() {
        return value;
    }
}
