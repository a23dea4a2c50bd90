/*
 * Handles the platform GridView as a plain GroupViewHandler, returning GridView.class directly.
 */
package viewtypes;

import android.widget.GridView;
import app.wireframe.GroupViewHandler;

public final class GridViewType extends GroupViewHandler {

    // android/widget/GridView

    @Override public final Class getViewClass() {
        return GridView.class;
    }
}
