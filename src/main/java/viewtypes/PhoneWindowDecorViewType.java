/*
 * Handles the nested PhoneWindow$DecorView as a FrameLayoutType, while DecorViewType handles the
 * policy-package DecorView as a plain group.
 */
package viewtypes;

import reflection.ClassLookup;

public final class PhoneWindowDecorViewType extends FrameLayoutType {

    // com/android/internal/policy/impl/PhoneWindow$DecorView
    public final Class phoneWindowDecorViewClass =
            ClassLookup.find("com.android.internal.policy.impl.PhoneWindow$DecorView");

    @Override public Class getViewClass() {
        return phoneWindowDecorViewClass;
    }
}
