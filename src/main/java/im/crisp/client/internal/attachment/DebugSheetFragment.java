package im.crisp.client.internal.attachment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import im.crisp.client.internal.data.ClientConfiguration;

/** The debug sheet: shows the website the chat is configured for. */
public final class DebugSheetFragment extends BottomSheetDialogFragment {
    public static DebugSheetFragment newInstance() {
        return new DebugSheetFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(requireContext());
        view.setText("Website: " + ClientConfiguration.getInstance().getWebsiteId());
        return view;
    }
}
