// Stand-in for a minified crash-reporter thread factory (not in the io.sentry jar): daemon threads, numbered.
package io.sentry;

import java.util.concurrent.ThreadFactory;

public final class a0_2 implements ThreadFactory {
    private final int kind;
    private int count;

    public a0_2(int kind) {
        this.kind = kind;
    }

    @Override
    public synchronized Thread newThread(Runnable r) {
        Thread thread = new Thread(r, "SentryExecutorServiceThreadFactory-" + kind + "-" + count++);
        thread.setDaemon(true);
        return thread;
    }
}
