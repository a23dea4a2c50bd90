// Stand-in for the crash reporter's host-name cache, under a minified name: the name, when it expires, and the lookup
// that refreshes it.
package io.sentry;

import java.net.InetAddress;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public class b0_2 {
    /** How long a looked-up name stays valid, in milliseconds. */
    public final long a;
    public volatile String b;
    public volatile long c;
    public final AtomicBoolean d = new AtomicBoolean(false);
    public final Callable<InetAddress> e;

    public b0_2(long a, Callable<InetAddress> e) {
        this.a = a;
        this.e = e;
    }
}
