package listener

/** A listener that a TouchTracker can hold. */
interface TouchListener
