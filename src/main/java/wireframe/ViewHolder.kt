/*
 * Wraps a ViewDescription so it can be stacked while still pending.
 */
package wireframe

import model.ViewDescription

class ViewHolder(
    val node: ViewDescription
)
