package tracks

/** Always the one given track. */
class FixedSelection(track: Int, type: Int, group: Any?) : BaseSelection(group, intArrayOf(track), type)
