package wireframe

/** An entry a WireframeBuilder records: a shape or a closed view element. */
interface WireframeElement
