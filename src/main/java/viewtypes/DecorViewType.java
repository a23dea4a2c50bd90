/*
 * Handles the internal policy DecorView as a GroupViewHandler; PhoneWindowDecorViewType covers the
 * nested PhoneWindow$DecorView name separately.
 */
package viewtypes;

import reflection.ClassLookup;
import app.wireframe.GroupViewHandler;

public final class DecorViewType extends GroupViewHandler {

    // com/android/internal/policy/DecorView
    public final Class decorViewClass =
            ClassLookup.find("com.android.internal.policy.DecorView");

    @Override public Class getViewClass() {
        return decorViewClass;
    }
}
