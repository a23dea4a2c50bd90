/*
 * Handles the platform ScrollView as a FrameLayoutType, returning its class constant directly.
 */
package viewtypes;

import android.widget.ScrollView;

public final class ScrollViewType extends FrameLayoutType {

    // android/widget/ScrollView

    @Override public final Class getViewClass() {
        return ScrollView.class;
    }
}
