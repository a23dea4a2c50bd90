/*
 * Shows the media panel as one tinted text view labelled "Media", built in code each time the view
 * is created.
 */
package im.crisp.client.internal.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

/** The media panel (smileys and GIFs to send). */
public final class MediaFragment extends Fragment {
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView view = new TextView(requireContext());
        view.setText("Media");
        view.setBackgroundColor(Color.rgb(0xF3, 0xE5, 0xF5));
        return view;
    }
}
