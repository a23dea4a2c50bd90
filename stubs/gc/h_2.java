// Stand-in for Play Core's merged service tasks (served only as an AAR), under its minified name. Kind 2 runs a request
// once the service is bound; kind 1 is the completeUpdate call, which fails here: there is no Play Store (-9).
package gc;

import bb.g_2;

public final class h_2 implements Runnable {
    private final g_2 errorSource;
    private final Object argument;
    private final int kind;

    public h_2(Object target, g_2 source, g_2 errorSource, Object argument, int kind) {
        this.errorSource = errorSource;
        this.argument = argument;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 2) {
            ((Runnable) argument).run();
        } else {
            l_2.e.e("onError(%d)", -9);
            errorSource.setException(new ic.a_2(-9, 0));
        }
    }
}
