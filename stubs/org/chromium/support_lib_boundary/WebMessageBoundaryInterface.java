// Stand-in for the WebView support library's web-message boundary interface (served only as an AAR).
package org.chromium.support_lib_boundary;

public interface WebMessageBoundaryInterface {
    String getData();
}
