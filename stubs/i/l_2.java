// Stand-in for AppCompat's AlertDialog (minified): title, message and two MaterialButtons; f(which) gives a button.
package i;

import android.app.Dialog;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

/**
 * Both buttons are always added and shown, even without text, and f gives null for the neutral
 * button, unlike AppCompat's AlertDialog, which hides a button with no text.
 */
public class l_2 extends Dialog {
    private final MaterialButton positive;
    private final MaterialButton negative;

    l_2(g_2 params) {
        super(params.a);
        setCancelable(params.k);
        LinearLayout layout = new LinearLayout(params.a);
        layout.setOrientation(LinearLayout.VERTICAL);
        if (params.d != null) setTitle(params.d);
        TextView message = new TextView(params.a);
        message.setText(params.f);
        layout.addView(message);
        positive = button(layout, params.g, params.h, DialogInterface.BUTTON_POSITIVE);
        negative = button(layout, params.i, params.j, DialogInterface.BUTTON_NEGATIVE);
        setContentView(layout);
    }

    private MaterialButton button(LinearLayout layout, CharSequence text, DialogInterface.OnClickListener listener, int which) {
        MaterialButton button = new MaterialButton(getContext());
        button.setText(text);
        button.setOnClickListener(v -> {
            if (listener != null) listener.onClick(this, which);
            dismiss();
        });
        layout.addView(button);
        return button;
    }

    public MaterialButton f(int which) {
        return which == DialogInterface.BUTTON_POSITIVE ? positive : which == DialogInterface.BUTTON_NEGATIVE ? negative : null;
    }
}
