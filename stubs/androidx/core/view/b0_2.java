// Stand-in for AndroidX core's soft-keyboard controller before API 30 (served only as an AAR), under its minified
// name: shows the keyboard for a view through the InputMethodManager.
package androidx.core.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class b0_2 {
    protected final View view;

    public b0_2(View view) {
        this.view = view;
    }

    /** Shows the soft keyboard. */
    public void R() {
        if (view == null) return;
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, 0);
    }
}
