// Stand-in for an ads SDK (Play services) focus monitor, under a minified name: b() posts its check k on a main-thread
// handler i.
package com.google.android.gms.internal.ads;

import android.os.Handler;
import android.os.Looper;

public final class hy0 {
    public static Handler i;
    public static final Runnable k = () -> {
    };

    private hy0() {
    }

    public static void b() {
        if (i == null) i = new Handler(Looper.getMainLooper());
        i.post(k);
    }
}
