package tracks

import collect.FixedList
import collect.ItemList

/** Switches between the tracks as bandwidth allows, waiting the given times before a change. */
class AdaptiveSelection(
    group: Any?,
    tracks: IntArray,
    type: Int,
    val minDurationForQualityIncreaseMs: Long,
    val maxDurationForQualityDecreaseMs: Long,
    val checkpoints: ItemList,
) : BaseSelection(group, tracks, type) {

    companion object {
        /** The adaptation checkpoints of each adaptive definition (more than one track), null for the others. */
        @JvmStatic
        fun adaptationCheckpoints(definitions: Array<SelectionDefinition?>?): List<Any?> =
            definitions.orEmpty().map { if (it != null && it.tracks.size > 1) FixedList.empty else null }
    }
}
