// Stand-in for androidx.webkit's WebMessage adapter (served only as an AAR).
package webkitimpl;

import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;

import webkit.WebMessage;

public final class WebMessageAdapter {
    private WebMessageAdapter() {
    }

    public static WebMessage fromBoundaryInterface(WebMessageBoundaryInterface boundary) {
        return new WebMessage(boundary.getData());
    }
}
