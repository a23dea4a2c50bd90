/*
 * Handles the platform TableRow as a LinearLayoutType, returning its class constant directly.
 */
package viewtypes;

import android.widget.TableRow;

public final class TableRowType extends LinearLayoutType {

    // android/widget/TableRow

    @Override public final Class getViewClass() {
        return TableRow.class;
    }
}
