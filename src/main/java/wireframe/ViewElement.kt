package wireframe

import model.BitmapBounds

/**
 * Root-level wireframe entry wrapping bounds that had no parent when closed.
 */
class ViewElement(
    val node: BitmapBounds
) : WireframeElement
