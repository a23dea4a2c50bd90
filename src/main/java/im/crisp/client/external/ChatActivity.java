package im.crisp.client.external;

import android.app.Activity;

/** The launcher: shows the chat screen. */
public class ChatActivity extends Activity {
    public void refresh() {
    }
}
