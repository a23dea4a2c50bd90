// Stand-in for the crash reporter's replay capture state (Android part, served only as an AAR): its field i.
package io.sentry.android.replay.capture;

public final class f_2 {
    public Object i;
}
