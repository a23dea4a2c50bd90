/*
 * Handles the platform CheckBox via CompoundButtonBaseType; the appcompat and Material check box
 * handlers extend it.
 */
package viewtypes;

import android.widget.CheckBox;

public class CheckBoxType extends CompoundButtonBaseType {
    @Override public Class getViewClass() {
        return CheckBox.class;
    }
}
