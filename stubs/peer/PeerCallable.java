// Stand-in for androidx.webkit's merged peer factory (served only as an AAR): kind 1 makes the reply proxy of a boundary.
package peer;

import java.util.concurrent.Callable;

import org.chromium.support_lib_boundary.JsReplyProxyBoundaryInterface;

import webkitimpl.ReplyProxy;

public class PeerCallable implements Callable<Object> {
    private final Object boundary;

    public PeerCallable(int kind, Object boundary) {
        this.boundary = boundary;
    }

    @Override
    public Object call() {
        return new ReplyProxy((JsReplyProxyBoundaryInterface) boundary);
    }
}
