// Stand-in for the WebView support library's script reply-proxy boundary interface (served only as an AAR).
package org.chromium.support_lib_boundary;

public interface JsReplyProxyBoundaryInterface extends IsomorphicObjectBoundaryInterface {
    void postMessage(String message);
}
