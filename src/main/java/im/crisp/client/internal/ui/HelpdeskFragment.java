/*
 * Shows the helpdesk as one tinted text view: reset puts back the start label, and setPayload
 * replaces it with a payload's title. Both write to the view made in onCreateView, so they must
 * only be called after it has run.
 */
package im.crisp.client.internal.ui;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import im.crisp.client.internal.model.TypingEvent.HelpdeskPayload;

/** The helpdesk: the article asked for, or its start page. */
public final class HelpdeskFragment extends Fragment {
    private TextView article;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        article = new TextView(requireContext());
        article.setBackgroundColor(Color.rgb(0xE8, 0xF5, 0xE9));
        // Runs after the field is set, so a freshly created view starts on the start label.
        reset();
        return article;
    }

    public void reset() {
        article.setText("Helpdesk");
    }

    public void setPayload(HelpdeskPayload payload) {
        article.setText(payload.getTitle());
    }
}
