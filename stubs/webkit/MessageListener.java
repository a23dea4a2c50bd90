// Stand-in for androidx.webkit's WebMessageListener (served only as an AAR).
package webkit;

import android.net.Uri;
import android.webkit.WebMessage;
import android.webkit.WebView;

import webkitimpl.ReplyProxy;

public interface MessageListener {
    void onPostMessage(WebView view, WebMessage message, Uri sourceOrigin, boolean isMainFrame, ReplyProxy replyProxy);
}
