// Stand-in for AndroidX's ActivityResultLauncher (minified): launches a result contract's intent for a fragment.
package f;

import android.content.Intent;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.Fragment;

import app.result.ResultContract;

public final class c_2 {
    private final Fragment fragment;
    private final ResultContract contract;
    private final ActivityResultCallback callback;

    public c_2(Fragment fragment, ResultContract contract, ActivityResultCallback callback) {
        this.fragment = fragment;
        this.contract = contract;
        this.callback = callback;
    }

    /** Launches the contract's intent; the activity hands the answer back through {@link #deliver}. */
    public void a(Object input) {
        fragment.requireActivity().launch(this, contract.createIntent(fragment.requireContext(), input));
    }

    public void deliver(int resultCode, Intent data) {
        callback.onActivityResult(contract.parseResult(resultCode, data));
    }
}
