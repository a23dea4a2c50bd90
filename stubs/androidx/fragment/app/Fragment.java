// Stand-in for AndroidX's Fragment (served only as an AAR): a part of a screen with its own view and child fragments.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResultCallback;

import app.result.ResultContract;

/**
 * Covers only the lifecycle callbacks and lookups shown, with no onAttach, arguments or saved
 * state, unlike AndroidX's Fragment.
 */
public class Fragment {
    FragmentManager mFragmentManager;
    FragmentManager mChildFragmentManager;
    int mContainerId;
    String mTag;
    boolean mHidden;
    boolean mRemoving;
    /** 0 not created, 1 view created, 2 started, 3 resumed. */
    int mState;
    View mView;

    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onStart() {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onStop() {
    }

    public void onDestroyView() {
    }

    public void onDestroy() {
    }

    /** Makes the view; a dialog fragment puts it in its dialog instead. */
    View createView(LayoutInflater inflater, ViewGroup container) {
        return onCreateView(inflater, container, null);
    }

    public final FragmentManager getParentFragmentManager() {
        if (mFragmentManager == null) {
            throw new IllegalStateException("Fragment " + this + " not associated with a fragment manager.");
        }
        return mFragmentManager;
    }

    public final FragmentManager getChildFragmentManager() {
        if (mFragmentManager == null) {
            throw new IllegalStateException("Fragment " + this + " has not been attached yet.");
        }
        if (mChildFragmentManager == null) {
            mChildFragmentManager = new FragmentManager(null, this);
        }
        return mChildFragmentManager;
    }

    public final FragmentActivity getActivity() {
        return mFragmentManager == null ? null : mFragmentManager.getActivity();
    }

    public final FragmentActivity requireActivity() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public final Context requireContext() {
        return requireActivity();
    }

    public View getView() {
        return mView;
    }

    public final boolean isAdded() {
        return mFragmentManager != null && !mRemoving;
    }

    public final boolean isVisible() {
        // Unlike AndroidX, this does not also require the view to be attached to a window.
        return isAdded() && !mHidden && mView != null && mView.getVisibility() == View.VISIBLE;
    }

    /** The launcher asks through the contract once this fragment sits in an activity. */
    public final <I, O> f.c_2 registerForActivityResult(ResultContract<I, O> contract, ActivityResultCallback<O> callback) {
        return new f.c_2(this, contract, callback);
    }
}
