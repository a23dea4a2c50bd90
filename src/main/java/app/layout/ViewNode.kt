/*
 * Describes one captured view: its identity, text, bounds, type name, optional state, and optional
 * child and attribute lists.
 */
package app.layout

import android.graphics.Point
import android.graphics.Rect

class ViewNode(
    id: String, text: String?, rect: Rect, typename: String,
    isChecked: Boolean?, weight: Float?, isEnabled: Boolean?,
    children: ArrayList<*>?, attributes: ArrayList<*>?
) {
    /**
     * Actions and offset are always null and flags is always zero, because nothing here assigns
     * them.
     */
    val actions: List<*>? = null
    val flags: Int = 0
    val offset: Point? = null
    val id: String = id
    val text: String? = text
    val rect: Rect = rect
    val typename: String = typename
    val isChecked: Boolean? = isChecked
    val weight: Float? = weight
    val isEnabled: Boolean? = isEnabled
    val children: List<*>? = children
    val attributes: List<*>? = attributes
}
