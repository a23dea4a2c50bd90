/*
 * Shows a dialog whose whole view is one line of text announcing the connection; there are no
 * arguments or state, so newInstance just returns a fresh fragment.
 */
package im.crisp.client.internal.attachment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

/** The start dialog, shown while the chat session is being joined. */
public final class ConnectingDialogFragment extends DialogFragment {
    public static ConnectingDialogFragment newInstance() {
        return new ConnectingDialogFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is built in code, so the inflater and container go unused.
        TextView view = new TextView(requireContext());
        view.setText("Connecting to the chat…");
        return view;
    }
}
