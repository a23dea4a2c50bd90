// Stand-in for Play services measurement's merged flag-set supplier (in no published jar).
package com.google.android.gms.internal.measurement;

import java.util.function.Supplier;

public final class ia_2 {
    public static final Supplier<Object> b = () -> ka_2.d;

    private ia_2() {
    }
}
