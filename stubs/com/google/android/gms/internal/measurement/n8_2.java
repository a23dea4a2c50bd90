// Stand-in for Play services measurement's merged flag-set supplier (in no published jar).
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class n8_2 {
    public static final Supplier<Object> b = () -> p8_2.a;

    private n8_2() {
    }
}
