/*
 * Shows the feedback panel as one tinted text view asking for a rating, built in code rather than
 * inflated from a layout.
 */
package im.crisp.client.internal.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/** The feedback panel that asks to rate the conversation. */
public final class FeedbackFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The view is made fresh on each call, so the fragment keeps no reference to it.
        TextView view = new TextView(requireContext());
        view.setText("Rate this conversation");
        view.setBackgroundColor(Color.rgb(0xFF, 0xF3, 0xE0));
        return view;
    }
}
