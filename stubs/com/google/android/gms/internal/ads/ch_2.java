// Stand-in for the ads SDK's merged client-flag class (in no published jar): flags with their defaults, off.
package com.google.android.gms.internal.ads;

import android.content.Context;

public final class ch_2 {
    public static final ch_2 i4 = new ch_2(false);
    public static final ch_2 j4 = new ch_2(false);

    public final Object b;

    public ch_2(Object defaultValue) {
        this.b = defaultValue;
    }

    /** Initialises the flags with the application context; no flag is read from anywhere here. */
    public static void a(Context context) {
    }
}
