/*
 * Reuses EditTextType handling for the platform AutoCompleteTextView, referenced directly by its
 * class.
 */
package viewtypes;

import android.widget.AutoCompleteTextView;

public class AutoCompleteTextViewType extends EditTextType {
    @Override public Class getViewClass() {
        return AutoCompleteTextView.class;
    }
}
