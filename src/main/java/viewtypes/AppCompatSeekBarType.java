package viewtypes;

import reflection.ClassLookup;

/**
 * Construction also sets SeekBarType's seekBarClass field, which getViewClass here does not
 * return.
 */
public final class AppCompatSeekBarType extends SeekBarType {

    // androidx/appcompat/widget/AppCompatSeekBar
    public final Class appCompatSeekBarClass =
            ClassLookup.find("androidx.appcompat.widget.AppCompatSeekBar");

    @Override public Class getViewClass() {
        return appCompatSeekBarClass;
    }
}
