// Stand-in for AndroidX's ActivityResultCallback (served only as an AAR): receives the output of a result contract.
package androidx.activity.result;

public interface ActivityResultCallback<O> {
    void onActivityResult(O result);
}
