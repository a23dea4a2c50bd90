/*
 * Shows a bottom sheet with camera, photo and file buttons and reports the user's choice to the
 * parent fragment. Each button press, and cancelling the sheet, puts an int code into a Bundle
 * under RESULT_EXTRA. It posts that Bundle to the parent fragment manager under
 * ATTACHMENT_REQUEST_CODE. The buttons also dismiss the sheet. When shown, the sheet is forced
 * fully open.
 */
package im.crisp.client.internal.attachment;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

import im.crisp.client.R;

/**
 * Attachment Dialog Fragment.
 * Select attachments from Camera, Photo gallery or File manager.
 */
public final class AttachmentDialogFragment extends BottomSheetDialogFragment {
    /**
     * The result goes to the parent fragment manager, so the listener must be registered there
     * under ATTACHMENT_REQUEST_CODE; an undelivered result under that key is replaced by a newer
     * one.
     */
    private void sendResult(int result) {
        Bundle bundle = new Bundle();
        bundle.putInt(RESULT_EXTRA, result);
        getParentFragmentManager().setFragmentResult(ATTACHMENT_REQUEST_CODE, bundle);
    }

    // Results
    public static final int RESULT_CANCELED = 0;
    /**
     * Choices are negative and cancel is zero, so a receiver can separate a cancel from any choice
     * by comparing with zero.
     */
    public static final int RESULT_PHOTO = -1;
    public static final int RESULT_FILE = -2;
    public static final int RESULT_CAMERA = -3;

    // Constants
    public static final String ATTACHMENT_REQUEST_CODE = "im.crisp.client.internal.ui.fragment.dialog.AttachmentDialogFragment.ATTACHMENT_REQUEST_CODE"; //$NON-NLS-1$
    public static final String RESULT_EXTRA = "im.crisp.client.internal.ui.fragment.dialog.AttachmentDialogFragment.RESULT_EXTRA"; //$NON-NLS-1$

    public static AttachmentDialogFragment newInstance() {
        return new AttachmentDialogFragment();
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);

        // Back press or a tap outside lands here; the buttons call dismiss instead, which does not
        // trigger onCancel, so each interaction posts one result.
        sendResult(RESULT_CANCELED);
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        // Expansion waits for the show callback, when the sheet view exists, so the sheet opens
        // fully instead of stopping at its peek height.
        dialog.setOnShowListener(AttachmentDialogFragment::expandBottomSheet);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View layout = inflater.inflate(R.layout.crisp_sdk_fragment_dialog_attachment, container, false);
        layout.findViewById(R.id.crisp_sdk_button_attachment_camera).setOnClickListener(this::selectCamera);
        layout.findViewById(R.id.crisp_sdk_button_attachment_photo).setOnClickListener(this::selectPhoto);
        layout.findViewById(R.id.crisp_sdk_button_attachment_file).setOnClickListener(this::selectFile);
        return layout;
    }

    private static void expandBottomSheet(DialogInterface dialog) {
        // The cast relies on the base class returning a BottomSheetDialog; design_bottom_sheet is
        // the Material container holding the inflated layout.
        FrameLayout bottomSheet = ((BottomSheetDialog) dialog).findViewById(com.SMARTXAAS.PlayPerk.R.id.design_bottom_sheet);
        BottomSheetBehavior<FrameLayout> behaviour = BottomSheetBehavior.from(bottomSheet);
        behaviour.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    private void selectPhoto(View view) {
        sendResult(RESULT_PHOTO);
        // The result is posted before dismiss, while the fragment is still attached to its parent
        // manager.
        dismiss();
    }

    private void selectCamera(View view) {
        sendResult(RESULT_CAMERA);
        dismiss();
    }

    private void selectFile(View view) {
        sendResult(RESULT_FILE);
        dismiss();
    }
}
