// Stand-in for androidx.webkit's WebMessage adapter (served only as an AAR).
package webkitimpl;

import android.webkit.WebMessage;

import org.chromium.support_lib_boundary.WebMessageBoundaryInterface;

public final class WebMessageAdapter {
    private WebMessageAdapter() {
    }

    public static WebMessage fromBoundaryInterface(WebMessageBoundaryInterface boundary) {
        return new WebMessage(boundary.getData());
    }
}
