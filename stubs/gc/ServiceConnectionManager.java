// Stand-in for Play Core's service connection manager (served only as an AAR): the handler its requests run on.
package gc;

import android.os.Handler;

public final class ServiceConnectionManager {
    private final Handler handler;

    public ServiceConnectionManager(Handler handler) {
        this.handler = handler;
    }

    public Handler a() {
        return handler;
    }
}
