// Stand-in for a media player listener event (the engine is not served as a jar).
package player

/** A player event and the flag value it carries. */
class ListenerEvent(val kind: Int, val value: Boolean)
