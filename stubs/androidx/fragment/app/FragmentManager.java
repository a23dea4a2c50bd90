// Stand-in for AndroidX's FragmentManager (served only as an AAR): adds, removes, hides and shows fragments in their
// containers, moves them through their host's lifecycle, keeps a back stack and passes fragment results.
package androidx.fragment.app;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Transactions run in a posted task, as in AndroidX, but this stub has no saved-state restore and
 * no pending fragment results.
 */
public class FragmentManager {
    final FragmentActivity mActivity;
    final Fragment mParent;
    final ArrayList<Fragment> mAdded = new ArrayList<>();
    private final ArrayList<BackStackRecord> mBackStack = new ArrayList<>();
    private final HashMap<String, FragmentResultListener> mResultListeners = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    int mState;
    boolean mStateSaved;

    FragmentManager(FragmentActivity activity, Fragment parent) {
        mActivity = activity;
        mParent = parent;
        mState = parent != null ? parent.mState : 0;
    }

    FragmentActivity getActivity() {
        return mParent != null ? mParent.getActivity() : mActivity;
    }

    public Fragment findFragmentById(int id) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (mAdded.get(i).mContainerId == id) return mAdded.get(i);
        }
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            if (tag != null && tag.equals(mAdded.get(i).mTag)) return mAdded.get(i);
        }
        return null;
    }

    /** Whether the host's state has been saved (isStateSaved). */
    public boolean P() {
        return mStateSaved || (mParent != null && mParent.mFragmentManager != null && mParent.mFragmentManager.P());
    }

    public void setFragmentResult(String requestKey, Bundle result) {
        FragmentResultListener listener = mResultListeners.get(requestKey);
        // With no listener, the result is dropped; AndroidX keeps it until a listener is set.
        if (listener != null) listener.onFragmentResult(requestKey, result);
    }

    public void setFragmentResultListener(String requestKey, Fragment owner, FragmentResultListener listener) {
        // The owner is ignored; AndroidX removes the listener when the owner is destroyed.
        mResultListeners.put(requestKey, listener);
    }

    public int getBackStackEntryCount() {
        return mBackStack.size();
    }

    /** Undoes the last back-stack entry; false when there is none. */
    public boolean popBackStack() {
        // Undoes the entry at once and returns whether there was one, like AndroidX's
        // popBackStackImmediate; AndroidX's popBackStack is void and queued.
        if (mBackStack.isEmpty()) return false;
        BackStackRecord record = mBackStack.remove(mBackStack.size() - 1);
        for (int i = record.mOps.size() - 1; i >= 0; i--) {
            Fragment fragment = record.mFragments.get(i);
            switch (record.mOps.get(i)) {
                case BackStackRecord.OP_ADD: remove(fragment); break;
                case BackStackRecord.OP_REMOVE: add(fragment); break;
                case BackStackRecord.OP_HIDE: setHidden(fragment, false); break;
                case BackStackRecord.OP_SHOW: setHidden(fragment, true); break;
            }
        }
        return true;
    }

    void enqueue(BackStackRecord record) {
        // Queues the record even after the state is saved; AndroidX's commit throws then.
        mHandler.post(() -> execute(record));
    }

    private void execute(BackStackRecord record) {
        for (int i = 0; i < record.mOps.size(); i++) {
            Fragment fragment = record.mFragments.get(i);
            switch (record.mOps.get(i)) {
                case BackStackRecord.OP_ADD:
                    fragment.mContainerId = record.mContainerIds.get(i);
                    fragment.mTag = record.mTags.get(i);
                    add(fragment);
                    break;
                case BackStackRecord.OP_REMOVE: remove(fragment); break;
                case BackStackRecord.OP_HIDE: setHidden(fragment, true); break;
                case BackStackRecord.OP_SHOW: setHidden(fragment, false); break;
            }
        }
        if (record.mAddToBackStack) mBackStack.add(record);
        for (Runnable runnable : record.mCommitRunnables) runnable.run();
    }

    private void add(Fragment fragment) {
        if (mAdded.contains(fragment)) return;
        fragment.mFragmentManager = this;
        fragment.mRemoving = false;
        mAdded.add(fragment);
        move(fragment, mState);
    }

    private void remove(Fragment fragment) {
        if (!mAdded.remove(fragment)) return;
        fragment.mRemoving = true;
        move(fragment, 0);
        fragment.mFragmentManager = null;
        fragment.mRemoving = false;
    }

    private static void setHidden(Fragment fragment, boolean hidden) {
        fragment.mHidden = hidden;
        if (fragment.mView != null) fragment.mView.setVisibility(hidden ? View.GONE : View.VISIBLE);
    }

    void dispatch(int state) {
        mState = state;
        for (Fragment fragment : new ArrayList<>(mAdded)) move(fragment, state);
    }

    private void move(Fragment fragment, int state) {
        if (fragment.mState < 1 && state >= 1) {
            // Creation passes null saved state and skips onAttach and onViewCreated, which
            // AndroidX calls.
            fragment.onCreate(null);
            ViewGroup container = container(fragment.mContainerId);
            Context context = getActivity();
            fragment.mState = 1;
            fragment.mView = fragment.createView(LayoutInflater.from(context), container);
            if (fragment.mView != null && container != null) {
                if (fragment.mHidden) fragment.mView.setVisibility(View.GONE);
                container.addView(fragment.mView);
            }
            if (fragment.mChildFragmentManager != null) fragment.mChildFragmentManager.dispatch(1);
        }
        if (fragment.mState < 2 && state >= 2) {
            fragment.mState = 2;
            fragment.onStart();
            if (fragment.mChildFragmentManager != null) fragment.mChildFragmentManager.dispatch(2);
        }
        if (fragment.mState < 3 && state >= 3) {
            fragment.mState = 3;
            fragment.onResume();
            if (fragment.mChildFragmentManager != null) fragment.mChildFragmentManager.dispatch(3);
        }
        if (fragment.mState > 2 && state <= 2) {
            if (fragment.mChildFragmentManager != null) fragment.mChildFragmentManager.dispatch(2);
            fragment.onPause();
            fragment.mState = 2;
        }
        if (fragment.mState > 1 && state <= 1) {
            if (fragment.mChildFragmentManager != null) fragment.mChildFragmentManager.dispatch(1);
            fragment.onStop();
            fragment.mState = 1;
        }
        if (fragment.mState > 0 && state <= 0) {
            if (fragment.mChildFragmentManager != null) fragment.mChildFragmentManager.dispatch(0);
            fragment.onDestroyView();
            if (fragment.mView != null && fragment.mView.getParent() instanceof ViewGroup) {
                ((ViewGroup) fragment.mView.getParent()).removeView(fragment.mView);
            }
            fragment.mView = null;
            fragment.onDestroy();
            fragment.mState = 0;
        }
    }

    private ViewGroup container(int id) {
        if (id == 0) return null;
        View root = mParent != null ? mParent.mView : null;
        View container = root != null ? root.findViewById(id) : mActivity != null ? mActivity.findViewById(id) : null;
        return container instanceof ViewGroup ? (ViewGroup) container : null;
    }
}
