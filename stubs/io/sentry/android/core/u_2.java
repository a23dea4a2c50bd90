// Stand-in for the error monitor's hint of an ANR report (sentry-android-core, served only as an AAR).
package io.sentry.android.core;

public class u_2 {
    private final Long timestamp;

    public u_2(Long timestamp) {
        this.timestamp = timestamp;
    }

    /** When the ANR happened, in epoch milliseconds. */
    public Long b() {
        return timestamp;
    }
}
