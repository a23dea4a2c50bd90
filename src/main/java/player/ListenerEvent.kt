package player

/** A player event and the flag value it carries. */
class ListenerEvent(val kind: Int, val value: Boolean)
