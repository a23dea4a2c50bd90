/*
 * Builds the chat header in code: a vertical bar in the theme's primary colour holding a title, a
 * status line and a row of two toggle buttons. The buttons do not change the header itself; they
 * dispatch chat events through the shared ChatEvents instance, and other listeners react to them.
 * The public setters rewrite the title or the status line, so the status shows whichever of tab
 * name, waiting or online was set last.
 */
package im.crisp.client.internal.ui;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import im.crisp.client.internal.bus.ChatEvents;
import im.crisp.client.internal.media.MediaEvent;
import im.crisp.client.internal.theme.ThemeUtils;

/**
 * The chat header in the theme's primary colour: the title, the state line (tab, waiting, online) and
 * the toggles of the media and feedback panels, which go out as chat events.
 */
public final class HeaderFragment extends Fragment {
    public enum Tab { CHAT, HELPDESK }

    /**
     * Both text fields stay null until onCreateView runs, so selectTab, setTitle, showWaiting and
     * showOnline throw NullPointerException if called before the view exists.
     */
    private TextView title;
    private TextView status;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Context context = requireContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(ThemeUtils.getPrimaryColor(context));
        title = new TextView(context);
        title.setText("Chat");
        title.setTextColor(Color.WHITE);
        title.setTextSize(20);
        layout.addView(title);
        status = new TextView(context);
        status.setTextColor(Color.WHITE);
        layout.addView(status);
        LinearLayout toggles = new LinearLayout(context);
        layout.addView(toggles);
        // Each press sends a new MediaEvent to the listeners, while the feedback toggle below
        // sends onUpdateRequested with no value.
        addToggle(toggles, "Media", v -> ChatEvents.getInstance().dispatch(l -> l.onMediaEvent(new MediaEvent())));
        addToggle(toggles, "Feedback", v -> ChatEvents.getInstance().dispatch(ChatEvents.Listener::onUpdateRequested));
        // This must come after status is created above, and it makes the status line start as
        // "Chat".
        selectTab(Tab.CHAT);
        return layout;
    }

    private static void addToggle(LinearLayout toggles, String text, View.OnClickListener listener) {
        Button button = new Button(toggles.getContext());
        button.setText(text);
        button.setOnClickListener(listener);
        toggles.addView(button);
    }

    /**
     * The same line is shared with showWaiting and showOnline, so selecting a tab overwrites
     * either state message.
     */
    public void selectTab(Tab tab) {
        status.setText(tab == Tab.CHAT ? "Chat" : "Helpdesk");
    }

    public void setTitle(String text) {
        title.setText(text);
    }

    public void showWaiting() {
        status.setText("Waiting for a reply");
    }

    public void showOnline() {
        status.setText("Online");
    }
}
