// Stand-in for the error monitor's gesture listener (sentry-android-core, served only as an AAR).
package io.sentry.android.core.internal.gestures;

import io.sentry.u0_2;

public class e_2 {
    /** The transaction of the current gesture. */
    public u0_2 e;
}
