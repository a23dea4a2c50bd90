package tracks

/** The tracks of a group to select from, and the selection type. */
class SelectionDefinition(@JvmField val group: Any?, @JvmField val tracks: IntArray, @JvmField val type: Int)
