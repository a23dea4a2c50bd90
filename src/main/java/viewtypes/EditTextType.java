/*
 * Handles the platform EditText; AutoCompleteTextViewType extends it and returns its own class.
 */
package viewtypes;

import android.widget.EditText;

public class EditTextType  extends TextViewBoundsProvider {

    // android/widget/EditText

    @Override public Class getViewClass() {
        return EditText.class;
    }
}
