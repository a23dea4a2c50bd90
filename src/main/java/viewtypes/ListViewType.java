/*
 * Handles the platform ListView as a group; DropDownListViewType builds on it.
 */
package viewtypes;

import android.widget.ListView;
import app.wireframe.GroupViewHandler;

public class ListViewType extends GroupViewHandler {

    // android/widget/ListView

    @Override public Class getViewClass() {
        return ListView.class;
    }
}
