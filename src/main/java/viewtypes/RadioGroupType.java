/*
 * Handles the platform RadioGroup as a LinearLayoutType, returning its class constant directly.
 */
package viewtypes;

import android.widget.RadioGroup;

public final class RadioGroupType extends LinearLayoutType {

    // android/widget/RadioGroup

    @Override public final Class getViewClass() {
        return RadioGroup.class;
    }
}
