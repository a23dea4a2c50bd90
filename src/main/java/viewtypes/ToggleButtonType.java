/*
 * Handles the platform ToggleButton through CompoundButtonBaseType, returning its class constant
 * directly.
 */
package viewtypes;

import android.widget.ToggleButton;

public class ToggleButtonType extends CompoundButtonBaseType {

    // android/widget/ToggleButton

    @Override public Class getViewClass() {
        return ToggleButton.class;
    }
}
