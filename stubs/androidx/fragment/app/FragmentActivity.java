// Stand-in for AndroidX's FragmentActivity (served only as an AAR): an activity whose fragments follow its lifecycle.
// Fragments are not kept across a recreation; the activity adds them again in onCreate.
package androidx.fragment.app;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.HashMap;

import app.result.RequestPermissionsContract;

/**
 * Extends the platform Activity, not ComponentActivity as AndroidX does, and tracks result
 * launchers itself by request code.
 */
public class FragmentActivity extends Activity {
    final FragmentManager mFragments = new FragmentManager(this, null);
    private final HashMap<Integer, f.c_2> mLaunched = new HashMap<>();
    private int mNextRequestCode = 1;

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragments.dispatch(1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        mFragments.mStateSaved = false;
        mFragments.dispatch(2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        mFragments.mStateSaved = false;
        mFragments.dispatch(3);
    }

    @Override
    protected void onPause() {
        mFragments.dispatch(2);
        super.onPause();
    }

    @Override
    protected void onStop() {
        mFragments.dispatch(1);
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mFragments.mStateSaved = true;
    }

    @Override
    protected void onDestroy() {
        mFragments.dispatch(0);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        if (!mFragments.popBackStack()) {
            super.onBackPressed();
        }
    }

    /** A permission request goes to the system prompt; any other intent is started for a result. */
    public void launch(f.c_2 launcher, Intent intent) {
        int requestCode = mNextRequestCode++;
        // The launcher is kept only in this instance, so a result that arrives after recreation is
        // dropped; AndroidX's result registry survives recreation.
        mLaunched.put(requestCode, launcher);
        if (RequestPermissionsContract.ACTION_REQUEST_PERMISSIONS.equals(intent.getAction())) {
            requestPermissions(intent.getStringArrayExtra(RequestPermissionsContract.EXTRA_PERMISSIONS), requestCode);
        } else {
            startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        f.c_2 launcher = mLaunched.remove(requestCode);
        if (launcher != null) {
            launcher.deliver(resultCode, data);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        onActivityResult(requestCode, RESULT_OK, new Intent(RequestPermissionsContract.ACTION_REQUEST_PERMISSIONS)
                .putExtra(RequestPermissionsContract.EXTRA_PERMISSIONS, permissions)
                .putExtra(RequestPermissionsContract.EXTRA_PERMISSION_GRANT_RESULTS, grantResults));
    }
}
