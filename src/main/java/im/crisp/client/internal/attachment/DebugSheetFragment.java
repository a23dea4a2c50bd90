package im.crisp.client.internal.attachment;

import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/** The debug sheet (its button stays hidden, so nothing opens it). */
public final class DebugSheetFragment extends BottomSheetDialogFragment {
    public static DebugSheetFragment newInstance() {
        return new DebugSheetFragment();
    }
}
