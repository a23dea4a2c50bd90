/*
 * Handles the platform Spinner as a group; AppCompatSpinnerType swaps in the appcompat class.
 */
package viewtypes;

import android.widget.Spinner;
import app.wireframe.GroupViewHandler;

public class SpinnerType extends GroupViewHandler {

    // android/widget/Spinner

    @Override public Class getViewClass() {
        return Spinner.class;
    }
}
