/*
 * Treats the Material FloatingActionButton as an ImageButtonBaseType directly, not through the
 * appcompat image button handler, with its class looked up by name.
 */
package viewtypes;

import reflection.ClassLookup;

public final class FloatingActionButtonType extends ImageButtonBaseType {

    // com/google/android/material/floatingactionbutton/FloatingActionButton
    public final Class floatingActionButtonClass =
            ClassLookup.find("com.google.android.material.floatingactionbutton.FloatingActionButton");

    @Override public Class getViewClass() {
        return floatingActionButtonClass;
    }
}
