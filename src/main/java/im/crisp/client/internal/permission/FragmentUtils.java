package im.crisp.client.internal.permission;

import android.app.Activity;

import androidx.fragment.app.Fragment;

/** Whether a fragment can still be worked with; true from the moment it is added, view or not. */
public final class FragmentUtils {
    public static boolean isFragmentActive(Fragment fragment) {
        Activity activity = fragment.getActivity();
        return fragment.isAdded() && activity != null && !activity.isFinishing();
    }
}
