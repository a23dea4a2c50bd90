/*
 * Shows Cancel and Confirm buttons; a click dismisses the dialog and then tells the callback, as
 * does cancelling the dialog.
 */
package im.crisp.client.internal.attachment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;

/** Asks to confirm: confirm and cancel (a button, or cancelling the dialog) go to the callback. */
public final class ConfirmDialogFragment extends DialogFragment {
    private ConfirmCallback callback;

    public interface ConfirmCallback {
        void onConfirm();

        void onCancel();
    }

    /**
     * Create through this factory, as the callback field is set only here.
     */
    public static ConfirmDialogFragment newInstance(ConfirmCallback callback) {
        ConfirmDialogFragment dialog = new ConfirmDialogFragment();
        dialog.callback = callback;
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LinearLayout layout = new LinearLayout(requireContext());
        // Added in this order, so Cancel sits before Confirm.
        addButton(layout, "Cancel", false);
        addButton(layout, "Confirm", true);
        return layout;
    }

    private void addButton(LinearLayout layout, String text, boolean confirm) {
        Button button = new Button(layout.getContext());
        button.setText(text);
        // The click dismisses first, then reports; the confirm flag captured per button picks
        // onConfirm or onCancel.
        button.setOnClickListener(v -> {
            dismiss();
            if (confirm) callback.onConfirm(); else callback.onCancel();
        });
        layout.addView(button);
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        // Cancelling the dialog itself, such as with back, reports the same onCancel as the Cancel
        // button.
        callback.onCancel();
    }
}
