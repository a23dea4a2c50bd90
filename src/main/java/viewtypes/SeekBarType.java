/*
 * Handles the platform SeekBar; AppCompatSeekBarType extends it but returns its own class instead.
 */
package viewtypes;

import android.widget.SeekBar;

public class SeekBarType extends SeekBarBoundsProvider {

    // android/widget/SeekBar
    public final Class seekBarClass = SeekBar.class;

    @Override public Class getViewClass() {
        return seekBarClass;
    }
}
