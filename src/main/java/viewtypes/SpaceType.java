/*
 * Maps the platform Space widget, extending WireframeMapper directly rather than GroupViewHandler.
 */
package viewtypes;

import android.widget.Space;
import app.wireframe.WireframeMapper;

public final class SpaceType extends WireframeMapper {

    // android/widget/Space

    @Override public Class getViewClass() {
        return Space.class;
    }
}
