// Stand-in for the error monitor's Android envelope cache (sentry-android-core, served only as an AAR).
package io.sentry.android.core.cache;

import io.sentry.SentryOptions;

public class a_2 extends io.sentry.cache.c_2 {
    public static int i;

    public a_2(SentryOptions options) {
        super(options);
    }
}
