/*
 * Turns a click into a host action chosen by an int code given at construction; only code 2 does
 * anything, opening the host's debug sheet with the clicked view.
 */
package im.crisp.client.internal.ui;

import android.view.View;

/** A host's click action, picked by its code. */
final class DebugClickListener implements View.OnClickListener {
    private final int code;
    private final ChatHostFragment host;

    DebugClickListener(int code, ChatHostFragment host) {
        this.code = code;
        this.host = host;
    }

    @Override
    public void onClick(View view) {
        if (code == 2) {
            ChatHostFragment.callOpenDebugSheet(host, view);
        }
    }
}
