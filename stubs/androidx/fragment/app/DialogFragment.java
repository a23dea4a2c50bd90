// Stand-in for AndroidX's DialogFragment (served only as an AAR): a fragment shown in its own dialog.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * Behaves like AndroidX's DialogFragment except that its dialog is a plain, unthemed Dialog, and
 * there is no showsDialog or cancelable setting.
 */
public class DialogFragment extends Fragment implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {
    private Dialog mDialog;
    private boolean mDismissed;

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext());
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public void show(FragmentManager manager, String tag) {
        mDismissed = false;
        BackStackRecord transaction = new BackStackRecord(manager);
        transaction.doAddOp(0, this, tag, BackStackRecord.OP_ADD);
        transaction.f();
    }

    /** Closes the dialog and removes this fragment from its manager. */
    public void dismiss() {
        if (mDismissed) return;
        mDismissed = true;
        if (mDialog != null) mDialog.dismiss();
        if (mFragmentManager != null) new BackStackRecord(mFragmentManager).j(this).f();
    }

    @Override
    View createView(LayoutInflater inflater, ViewGroup container) {
        mDismissed = false;
        // Always passes null, where AndroidX passes the fragment's saved instance state to
        // onCreateDialog.
        mDialog = onCreateDialog(null);
        View view = super.createView(LayoutInflater.from(mDialog.getContext()), null);
        if (view != null) mDialog.setContentView(view);
        mDialog.setOnCancelListener(this);
        mDialog.setOnDismissListener(this);
        return view;
    }

    @Override
    public void onStart() {
        super.onStart();
        if (mDialog != null) mDialog.show();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (mDialog != null) mDialog.hide();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mDialog != null) {
            mDismissed = true;
            mDialog.dismiss();
            mDialog = null;
        }
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dismiss();
    }
}
