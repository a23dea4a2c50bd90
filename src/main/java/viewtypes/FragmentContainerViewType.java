/*
 * Gives FrameLayoutType the androidx fragment FragmentContainerView class, which is resolved by
 * name per instance and returned from getViewClass.
 */
package viewtypes;

import reflection.ClassLookup;

public final class FragmentContainerViewType extends FrameLayoutType {

    // androidx/fragment/app/FragmentContainerView
    public final Class fragmentContainerViewClass =
            ClassLookup.find("androidx.fragment.app.FragmentContainerView");

    @Override public Class getViewClass() {
        return fragmentContainerViewClass;
    }
}
