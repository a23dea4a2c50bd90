package wireframe

import app.wireframe.WireframeMapper
import viewtypes.NullTargetFilter

object RuleFilters {
    /** The rules whose class is not on the class path. */
    @JvmField
    val removable: (WireframeMapper) -> Boolean = NullTargetFilter
}
