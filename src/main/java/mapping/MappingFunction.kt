package mapping

import browser.DisplayMode

/** A function picked by kind; kind 7 turns an item into its Bundle. */
class MappingFunction(private val kind: Int) {

    fun apply(t: Any?): Any? = when (kind) {
        7 -> (t as DisplayMode).toBundle()
        else -> t
    }
}
