/*
 * Builds the channels panel in code: a vertical layout on a light cyan background with one
 * TextView per channel, showing its name, in list order.
 */
package im.crisp.client.internal.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import im.crisp.client.internal.channel.ChannelModel.ChannelItem;

import java.util.List;

/** The channels panel: a line per channel the conversation can go on in. */
public final class ChannelsFragment extends Fragment {
    /**
     * Passed through the constructor, not in the arguments. The same list object is iterated each
     * time onCreateView runs, so changes made to it later show up the next time the view is built.
     */
    private final List<ChannelItem> channels;

    public ChannelsFragment(List<ChannelItem> channels) {
        this.channels = channels;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.rgb(0xE0, 0xF7, 0xFA));
        // An empty list leaves the panel as a bare coloured area.
        for (ChannelItem channel : channels) {
            TextView line = new TextView(layout.getContext());
            line.setText(channel.getName());
            layout.addView(line);
        }
        return layout;
    }
}
