// Stand-in for AndroidX's FragmentResultListener (served only as an AAR): receives a result posted under a key.
package androidx.fragment.app;

import android.os.Bundle;

public interface FragmentResultListener {
    void onFragmentResult(String requestKey, Bundle result);
}
