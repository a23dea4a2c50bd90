/*
 * Base handler for the platform LinearLayout; the button bar, action menu, tab, table row and
 * radio group handlers extend it.
 */
package viewtypes;

import android.widget.LinearLayout;
import app.wireframe.GroupViewHandler;

public class LinearLayoutType extends GroupViewHandler {

    // android/widget/LinearLayout

    @Override public Class getViewClass() {
        return LinearLayout.class;
    }
}
