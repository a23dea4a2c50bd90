/*
 * Base handler for the platform RelativeLayout; TextInputTimePickerViewType extends it with a
 * looked-up class.
 */
package viewtypes;

import android.widget.RelativeLayout;
import app.wireframe.GroupViewHandler;

public class RelativeLayoutType extends GroupViewHandler {

    // android/widget/RelativeLayout

    @Override public Class getViewClass() {
        return RelativeLayout.class;
    }
}
