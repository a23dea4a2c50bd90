/*
 * Handles the platform CheckedTextView through TextViewBoundsProvider, returning its class
 * constant directly.
 */
package viewtypes;

import android.widget.CheckedTextView;

public class CheckedTextViewType extends TextViewBoundsProvider {

    // android/widget/CheckedTextView

    @Override public Class getViewClass() {
        return CheckedTextView.class;
    }
}
