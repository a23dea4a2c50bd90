/*
 * Wraps a ViewDescription that was closed as a root wireframe element.
 */
package wireframe

import model.ViewDescription

class ViewElement(
    val node: ViewDescription
) : WireframeElement
