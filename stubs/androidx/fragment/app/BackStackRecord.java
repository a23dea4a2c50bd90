// Stand-in for AndroidX's BackStackRecord (served only as an AAR), public here, under the minified member names the
// code calls: i hide, j remove, k show, f commit.
package androidx.fragment.app;

import java.util.ArrayList;

public class BackStackRecord {
    static final int OP_ADD = 1;
    static final int OP_REMOVE = 3;
    static final int OP_HIDE = 4;
    static final int OP_SHOW = 5;

    final FragmentManager mManager;
    final ArrayList<Integer> mOps = new ArrayList<>();
    final ArrayList<Fragment> mFragments = new ArrayList<>();
    final ArrayList<Integer> mContainerIds = new ArrayList<>();
    final ArrayList<String> mTags = new ArrayList<>();
    final ArrayList<Runnable> mCommitRunnables = new ArrayList<>();
    private boolean mCommitted;
    public boolean mAllowAddToBackStack = true;
    public boolean mAddToBackStack;
    public String mName;

    public BackStackRecord(FragmentManager manager) {
        mManager = manager;
    }

    public void doAddOp(int containerViewId, Fragment fragment, String tag, int opcmd) {
        mOps.add(opcmd);
        mFragments.add(fragment);
        mContainerIds.add(containerViewId);
        mTags.add(tag);
    }

    public BackStackRecord i(Fragment fragment) {
        doAddOp(0, fragment, null, OP_HIDE);
        return this;
    }

    public BackStackRecord j(Fragment fragment) {
        doAddOp(0, fragment, null, OP_REMOVE);
        return this;
    }

    public BackStackRecord k(Fragment fragment) {
        doAddOp(0, fragment, null, OP_SHOW);
        return this;
    }

    public BackStackRecord runOnCommit(Runnable runnable) {
        mCommitRunnables.add(runnable);
        return this;
    }

    /** Commits: the operations run soon after on the main thread, then the on-commit runnables. */
    public int f() {
        if (mCommitted) throw new IllegalStateException("commit already called");
        mCommitted = true;
        mManager.enqueue(this);
        return -1;
    }
}
