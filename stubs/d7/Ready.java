// Stand-in for a minified SDK's one-shot "loaded" signal (in no published jar).
package d7;

import java.util.concurrent.CountDownLatch;

public final class Ready {
    public final CountDownLatch latch = new CountDownLatch(1);

    public void r() {
        latch.countDown();
    }
}
