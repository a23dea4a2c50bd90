/*
 * Base of track selections holding a group, its track indices and type.
 */
package tracks

abstract class BaseSelection(val group: Any?, val tracks: IntArray, val type: Int) : Selection
